/*
 * Backs a ListView over a list of entries that it keeps by reference, so entries appended by its
 * owner appear after notifyDataSetChanged. getView inflates the row layout only when no recycled
 * row is given and caches the row's four child views in a RowHolder stored as its tag. It then
 * fills them from the entry at that position, with the picture loaded by ImageLoaderUtil from the
 * entry's image URL.
 */
package com.lorvelia.fengshui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.fengshui.network.entity.THomeEntity;
import com.lorvelia.fengshui.util.ImageLoaderUtil;

import java.util.List;

import to8to.feng_shui.ctivity.R;

/**
 * Rows of a home or search list: title, view count, time and picture of each entry. The list is
 * the paging loader's own, so it grows as pages arrive.
 */
public class HomeListAdapter extends BaseAdapter {

    private Context context;
    private List<THomeEntity> entities;

    public HomeListAdapter(Context context, List<THomeEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public THomeEntity getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an entry when rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so layout attributes on the row's root are not applied.
            convertView = View.inflate(context, R.layout.fengshui_adapter, null);
            holder = new RowHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_biaoti);
            holder.viewCount = (TextView) convertView.findViewById(R.id.tv_renqi);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_fengshui_head);
            convertView.setTag(holder);
        } else {
            // The tag is a RowHolder for every row, as each one is inflated from the same layout
            // above.
            holder = (RowHolder) convertView.getTag();
        }
        THomeEntity entity = entities.get(position);
        holder.title.setText(entity.getTitle());
        holder.viewCount.setText("人气:" + entity.getViewnum());
        holder.time.setText("时间:" + entity.getPuttime());
        // Cleared first, so a recycled row does not show the previous entry's picture.
        holder.image.setImageDrawable(null);
        // With a null or empty URL the picture stays cleared.
        if (!TextUtils.isEmpty(entity.getImage())) {
            ImageLoaderUtil.displayImage(entity.getImage(), holder.image);
        }
        return convertView;
    }

    static class RowHolder {
        TextView title;
        TextView viewCount;
        TextView time;
        ImageView image;
    }
}
