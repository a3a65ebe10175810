/*
 * Does the same per-frame work as MainFadeInListener, setting animLayout's black background to the
 * animator's current alpha. Whether the fade goes in or out depends only on the value range the
 * animator is given.
 */
package com.lorvelia.fengshui.activity;

import android.animation.ValueAnimator;
import android.graphics.Color;

class MainFadeOutListener implements ValueAnimator.AnimatorUpdateListener {

    final TMainActivity activity;

    MainFadeOutListener(TMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast requires an animator that emits Integer values.
        int anim_alpha = (Integer) valueAnimator.getAnimatedValue();
        activity.animLayout.setBackgroundColor(Color.argb(anim_alpha, 0, 0, 0));
    }
}
