/*
 * A web screen with a toolbar that shows the up button. start() launches it with the page URL and
 * title as intent extras under the keys "url" and "title", and shouldUseWebTitle answers true to
 * the base web activity.
 */
package com.lorvelia.fengshui.activity.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.Toolbar;

import com.lorvelia.fengshui.f.BaseWebActivity;

import to8to.feng_shui.ctivity.R;

public class TForecastWebActivity extends BaseWebActivity {
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        initToolbar();
    }

    private void initToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar-backed bar here only because
        // setSupportActionBar was just called with that toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("......");
    }

    @Override
    public boolean shouldUseWebTitle() {
        return true;
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent();
        intent.setClass(context, TForecastWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
