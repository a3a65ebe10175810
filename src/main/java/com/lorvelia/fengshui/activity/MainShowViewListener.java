/*
 * Makes the main activity's animLayout visible as soon as the animator it listens to starts. The
 * overlay is therefore shown for the whole animation; MainHideViewListener hides it again at an
 * end.
 */
package com.lorvelia.fengshui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class MainShowViewListener extends AnimatorListenerAdapter {

    final TMainActivity activity;

    MainShowViewListener(TMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.animLayout.setVisibility(View.VISIBLE);
    }
}
