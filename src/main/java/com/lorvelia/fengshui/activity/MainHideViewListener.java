/*
 * Ends the main screen's overlay animation. It hides animLayout, clears the animating flag, and
 * reloads the first-run flag from preferences.
 */
package com.lorvelia.fengshui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class MainHideViewListener extends AnimatorListenerAdapter {

    final TMainActivity activity;

    MainHideViewListener(TMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // INVISIBLE rather than GONE keeps the overlay's layout space, so measured sizes stay
        // valid.
        activity.animLayout.setVisibility(View.INVISIBLE);
        activity.animating = false;
        // isFirstRun takes the stored "isFirst" value, or false when absent. commit then writes
        // whatever edits were queued on prefsEditor before this point.
        activity.isFirstRun = activity.prefs.getBoolean("isFirst", false);
        activity.prefsEditor.commit();
    }
}
