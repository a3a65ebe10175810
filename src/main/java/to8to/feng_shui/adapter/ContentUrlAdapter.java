/*
 * Feeds a list view with ContentUrl rows, each showing a text and, when the item's url is not
 * empty, an image loaded through BitmapManager. A new row is inflated once, and its two child
 * views are cached in a Model stored as the view tag. A recycled row reads that Model back and is
 * refilled for the new position. The adapter reads the caller's list directly on every call rather
 * than keeping a copy.
 */
package to8to.feng_shui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import to8to.feng_shui.bean.ContentUrl;
import to8to.feng_shui.ctivity.R;
import to8to.feng_shui.util.BitmapManager;

public class ContentUrlAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ContentUrl> objects;

    public ContentUrlAdapter(Activity activity,List<ContentUrl> objects) {
        inflater = LayoutInflater.from(activity);
        this.objects = objects;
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
        // Row ids are just positions, so an id does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ContentUrl contentUrl = objects.get(position);

        Model model;

        // Only a new row is inflated and searched for its views; a recycled row already carries
        // its Model in the tag.
        if (convertView == null) {

            model = new Model();
            convertView = inflater.inflate(R.layout.contenturl_item, null);
            model.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            model.iv = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(model);

        }else{
            model = (Model) convertView.getTag();
        }
        model.tv_content.setText(contentUrl.content);

        // Only an exact empty string hides the image; any other url value, null included, is
        // handed to BitmapManager.
        if("".equals(contentUrl.url)){
            model.iv.setVisibility(View.GONE);
        }else{
            // a recycled view may have been hidden for an item without image
            model.iv.setVisibility(View.VISIBLE);
            BitmapManager.getinstance().loadBitmap(contentUrl.url,model.iv);
        }

        return convertView;
    }

    public static class Model{

        public TextView tv_content;

        public ImageView iv;

    }
}
