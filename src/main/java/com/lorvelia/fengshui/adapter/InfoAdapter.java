/*
 * Leaves each row's look to its ListItem. The item's view type decides which recycled view comes
 * back; createView makes a view when none is given, and bindView fills it every time.
 */
package com.lorvelia.fengshui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * The detail list: content blocks (view type 0) and related entries (view type 1).
 */
public class InfoAdapter extends BaseAdapter {

    private static final int VIEW_TYPE_COUNT = 2;

    private Context context;
    private List<ListItem> items;

    public InfoAdapter(Context context, List<ListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView uses this as an index among getViewTypeCount types, so each item must return 0
        // or 1.
        return items.get(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItem item = items.get(position);
        // A recycled view always comes from an item of the same view type.
        if (convertView == null) {
            // A new view is then bound below, just like a recycled one.
            convertView = item.createView(context);
        }
        item.bindView(convertView);
        return convertView;
    }
}
