/*
 * Paints the main activity's animLayout black, at the animator's current alpha, on each animation
 * frame, so the overlay fades as the value changes.
 */
package com.lorvelia.fengshui.activity;

import android.animation.ValueAnimator;
import android.graphics.Color;

class MainFadeInListener implements ValueAnimator.AnimatorUpdateListener {

    final TMainActivity activity;

    MainFadeInListener(TMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, or this cast throws ClassCastException. Alpha
        // 0 is fully clear and 255 is opaque black.
        int anim_alpha = (Integer) valueAnimator.getAnimatedValue();

        activity.animLayout.setBackgroundColor(Color.argb(anim_alpha, 0, 0, 0));
    }
}
