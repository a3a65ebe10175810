/*
 * Renders one text-and-image block of an info article as a list row: it inflates the row from a
 * layout and binds the entity's image and text into it, caching the view lookups on the row.
 */
package com.lorvelia.fengshui.activity.info;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.fengshui.adapter.ListItem;
import com.lorvelia.fengshui.network.entity.TContentEntity;
import com.lorvelia.fengshui.util.ImageLoaderUtil;

import to8to.feng_shui.ctivity.R;

public class ContentItem implements ListItem {


    private TContentEntity content;

    public ContentItem(TContentEntity content) {
        this.content = content;
    }

    @Override
    public int getViewType() {
        // This returns 0 while RelatedItem returns 1, so the two row kinds report different view
        // types.
        return 0; //CONTENT
    }

    @Override
    public View createView(Context context) {
        return View.inflate(context, R.layout.home_info_content_view, null);
    }

    @Override
    public void bindView(View itemView) {
        // The holder is stored as the view's tag, so findViewById runs only the first time a row
        // view is bound, and reused views skip it.
        ContentViewHolder holder = (ContentViewHolder) itemView.getTag();
        if (holder == null) {
            holder = new ContentViewHolder();
            holder.contentImage = (ImageView) itemView.findViewById(R.id.img_content);
            holder.contentText = (TextView) itemView.findViewById(R.id.txt_content);
            itemView.setTag(holder);
        }
        // TextUtils.isEmpty treats both a null URL and an empty URL as no image, and the image
        // view is then hidden entirely.
        if (TextUtils.isEmpty(content.getImgUrl())) {
            holder.contentImage.setVisibility(View.GONE);
        } else {
            holder.contentImage.setVisibility(View.VISIBLE);
            //设置图片bg
            holder.contentImage.setImageDrawable(new ColorDrawable(0xffeeeeee));
            ImageLoaderUtil.displayImage(content.getImgUrl(), holder.contentImage);
        }
        holder.contentText.setText(content.getContent());
    }

    static class ContentViewHolder{
        private ImageView contentImage;
        private TextView contentText;

    }
}
