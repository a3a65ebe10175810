/*
 * Opens the detail screen for a tapped search result by passing the item's kid and title to
 * THomeInfoActivity.start.
 */
package com.lorvelia.fengshui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelia.fengshui.activity.info.THomeInfoActivity;
import com.lorvelia.fengshui.network.entity.THomeEntity;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final TSearchActivity activity;

    SearchItemClickListener(TSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View contentView, int position, long id) {
        // The item is taken from the adapter at the tapped position, so it reflects whatever the
        // list currently holds.
        Object item = adapterView.getAdapter().getItem(position);
        // Items of any other type, and null, fail this check, and the tap is ignored.
        if (item instanceof THomeEntity) {
            THomeEntity entity = (THomeEntity) item;
            THomeInfoActivity.start(activity, entity.getKid(), entity.getTitle());
        }
    }
}
