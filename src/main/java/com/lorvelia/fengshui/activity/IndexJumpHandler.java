/*
 * Leaves the splash screen when the handler receives a message: it opens TMainActivity with the
 * boolean extra "tag" set to true, then finishes the splash activity so Back does not return to
 * it.
 */
package com.lorvelia.fengshui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class IndexJumpHandler extends Handler {

    final TIndexActivity activity;

    IndexJumpHandler(TIndexActivity activity) {
        this.activity = activity;
    }

    /**
     * Every message triggers the jump, whatever its what value.
     */
    @Override
    public void handleMessage(Message msg) {
        Intent intent = new Intent();
        intent.setClass(activity, TMainActivity.class);
        intent.putExtra("tag", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
