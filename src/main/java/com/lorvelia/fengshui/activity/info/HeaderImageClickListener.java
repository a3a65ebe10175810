/*
 * Tapping the info header picture opens TForecastWebActivity with a fixed page URL and title.
 */
package com.lorvelia.fengshui.activity.info;

import android.view.View;

class HeaderImageClickListener implements View.OnClickListener {
    final THomeInfoActivity owner;

    HeaderImageClickListener(THomeInfoActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        TForecastWebActivity.start(owner.context, "http://m.fitment.example/pages/H5fitment.html", "预测装修吉日");
    }
}
