package com.lorvelia.fengshui.activity.info;

import android.content.Intent;
import android.view.View;

import com.lorvelia.fengshui.application.TApplication;

class RelatedClickListener implements View.OnClickListener {
    final RelatedItem item;

    RelatedClickListener(RelatedItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Starting an activity from the application context rather than from an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        THomeInfoActivity.startWithFlags(TApplication.getAppContext()
                , item.getRelated().getKid()
                , item.getRelated().getTitle()
                , Intent.FLAG_ACTIVITY_NEW_TASK
                , true);
    }
}
