/*
 * Renders a mixed list in which each entry is either a ContentUrl, shown as text with an optional
 * image, or a TitleKid, shown as a tappable title. Every row inflates the same layout and then
 * removes whichever of its two sub-layouts the entry does not use. Because a row loses part of its
 * layout, rows are never reused across positions. Tapping a title opens XianGuanActivity through
 * ScreenSwitch, passing the entry's kid and title in a Bundle, from the activity given to the
 * constructor.
 */
package to8to.feng_shui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import to8to.feng_shui.bean.ContentUrl;
import to8to.feng_shui.bean.TitleKid;
import to8to.feng_shui.ctivity.R;
import to8to.feng_shui.ctivity.XianGuanActivity;
import to8to.feng_shui.util.BitmapManager;
import to8to.feng_shui.util.ScreenSwitch;

public class ObejctAdapter extends BaseAdapter {
    /**
     * Kept for the click handlers, which need it to post to the UI thread and to start the next
     * screen.
     */
    private Activity cActivity;
    private LayoutInflater inflater;

    /**
     * Must hold only ContentUrl and TitleKid instances, because getView casts every entry that is
     * not a ContentUrl to TitleKid.
     */
    private List<Object> objects;

    public ObejctAdapter(Activity activity, List<Object> objects) {
        inflater = LayoutInflater.from(activity);
        this.objects = objects;
        this.cActivity = activity;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Object object = objects.get(position);

        Model model = new Model();

        // a fresh view every time, since one of the two layouts gets removed below
        convertView = inflater.inflate(R.layout.titlekid_item, null);

        model.group_layout = (RelativeLayout) convertView.findViewById(R.id.group_layout);

        model.content_layout = (RelativeLayout) convertView.findViewById(R.id.content_layout);

        model.title_layout = (RelativeLayout) convertView.findViewById(R.id.title_layout);

        model.tv_content = (TextView) convertView.findViewById(R.id.tv_content);

        model.tv_title = (TextView) convertView.findViewById(R.id.tv_title);

        model.iv = (ImageView) convertView.findViewById(R.id.iv);
        convertView.setTag(model);

        if (object instanceof ContentUrl) {
            ContentUrl contentUrl = (ContentUrl) object;
            model.tv_content.setText(contentUrl.content);

            // An empty url hides the image, and no branch sets it visible again. This needs no
            // reset because every row is freshly inflated.
            if ("".equals(contentUrl.url)) {
                model.iv.setVisibility(View.GONE);
            } else {
                BitmapManager.getinstance().loadBitmap(contentUrl.url, model.iv);
            }

            // Removes the title block, so only the content block remains in this row.
            model.group_layout.removeView(model.title_layout);
        } else {
            // Declared final so the click listener below can capture it.
            final TitleKid titleKid = (TitleKid) object;
            model.tv_title.setText(titleKid.title);
            model.tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The target screen receives the Bundle keys kid and title.
                            Bundle bundle = new Bundle();
                            bundle.putString("kid", titleKid.kid);
                            bundle.putString("title", titleKid.title);
                            ScreenSwitch.switchActivity(cActivity, XianGuanActivity.class, bundle);
                        }
                    });

                }
            });
            // Removes the content block, so only the title remains in this row.
            model.group_layout.removeView(model.content_layout);
        }

        return convertView;
    }

    public static class Model {

        public RelativeLayout content_layout;

        public RelativeLayout title_layout;

        public RelativeLayout group_layout;

        public TextView tv_content;

        public TextView tv_title;

        public ImageView iv;

    }
}
