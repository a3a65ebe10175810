/*
 * Shows FengShui records in a list view, each row giving the title, a view-count line, a time line
 * and a head image loaded through BitmapManager. A new row is inflated once, and its four views
 * are cached in a Model stored as the view tag. A recycled row reads that Model back and has every
 * view refilled, so nothing from the item it showed before carries over.
 */
package to8to.feng_shui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import to8to.feng_shui.bean.FengShui;
import to8to.feng_shui.ctivity.R;
import to8to.feng_shui.util.BitmapManager;

public class FengshuiAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * The caller's list, read on every getCount, getItem and getView call.
     */
    private List<FengShui> fengShui_list;

    private Bitmap autobitmap;

    public FengshuiAdapter(Context mcontext, List<FengShui> fengShui_list) {
        inflater = LayoutInflater.from(mcontext);
        this.fengShui_list = fengShui_list;
    }

    @Override
    public int getCount() {
        return this.fengShui_list.size();
    }

    @Override
    public Object getItem(int position) {
        return fengShui_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FengShui fengShui = fengShui_list.get(position);

        Model model;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.fengshui_adapter, null);

            model = new Model();

            model.tv_biaoti = (TextView) convertView.findViewById(R.id.tv_biaoti);

            model.tv_renqi = (TextView) convertView.findViewById(R.id.tv_renqi);

            model.tv_time = (TextView) convertView.findViewById(R.id.tv_time);

            model.iv_fengshui_head = (ImageView) convertView.findViewById(R.id.iv_fengshui_head);

            convertView.setTag(model);

        }else{
            model = (Model) convertView.getTag();
        }

        model.tv_biaoti.setText(fengShui.title);
        // The count and the time are shown as received strings after fixed label prefixes, with no
        // formatting.
        model.tv_renqi.setText("人气:"+fengShui.viewnum);
        model.tv_time.setText("时间:"+fengShui.puttime);
        // The image is cleared in both branches, so a recycled row never keeps the previous item's
        // picture. Only a non-null image value is passed to BitmapManager.
        if(fengShui.image==null){
            model.iv_fengshui_head.setImageBitmap(null);
        }else{
            model.iv_fengshui_head.setImageBitmap(null);
            BitmapManager.getinstance().loadBitmap(fengShui.image, model.iv_fengshui_head);
        }

        return convertView;
    }

    public static class Model{

        public TextView tv_biaoti;

        public TextView tv_renqi;

        public TextView tv_time;

        public ImageView iv_fengshui_head;

    }


}
