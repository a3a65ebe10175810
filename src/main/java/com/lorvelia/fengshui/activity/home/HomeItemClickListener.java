/*
 * Opens the detail screen for a tapped home list row, passing the row entity's kid and title.
 */
package com.lorvelia.fengshui.activity.home;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelia.fengshui.activity.info.THomeInfoActivity;
import com.lorvelia.fengshui.network.entity.THomeEntity;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
    final HomePageHolder owner;

    HomeItemClickListener(HomePageHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Once a header or footer is added, the list's adapter is a wrapper and positions count
        // those views; a header or footer yields a non-entity item, so the check below ignores
        // such taps.
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof THomeEntity) {
            THomeEntity entity = (THomeEntity) item;
            THomeInfoActivity.start(owner.context, entity.getKid(), entity.getTitle());
        }
    }
}
