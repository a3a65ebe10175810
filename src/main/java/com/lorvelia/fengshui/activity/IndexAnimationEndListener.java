/*
 * Waits for the splash animation to end, then schedules the move away from the splash screen by
 * posting message 1 to the activity's handler. It uses the image address that IndexImageCallback
 * may have stored on the activity.
 */
package com.lorvelia.fengshui.activity;

import android.text.TextUtils;
import android.view.animation.Animation;

import com.lorvelia.fengshui.util.ImageLoaderUtil;

class IndexAnimationEndListener implements Animation.AnimationListener {

    final TIndexActivity activity;

    IndexAnimationEndListener(TIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // With an image address, the logo shows that image and the jump waits 2500 ms. With a null
        // or empty address it waits 1000 ms. The address is read only at this moment, so a reply
        // that arrives later is not used here.
        if (!TextUtils.isEmpty(activity.imageUrl)) {
            ImageLoaderUtil.displayImage(activity.imageUrl, activity.logoView);
            activity.handler.sendEmptyMessageDelayed(1, 2500);
        } else {
            activity.handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
