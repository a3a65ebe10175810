/*
 * Runs once animLayout is measured. It works out where animChildLayout should start and end its
 * vertical slide, stores both offsets on the activity, then calls slideIn.
 */
package com.lorvelia.fengshui.activity;

import android.view.ViewTreeObserver;

class MainPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final TMainActivity activity;

    MainPreDrawListener(TMainActivity activity) {
        this.activity = activity;
    }

    // Computes the slide offsets once the layout has been measured
    @Override
    public boolean onPreDraw() {

        // Removed first so the offsets are computed only once; otherwise each later pre-draw would
        // recompute them and restart the slide.
        activity.animLayout.getViewTreeObserver()
                .removeOnPreDrawListener(this);

        int container_height = activity.animLayout.getMeasuredHeight();
        int child_height = activity.animChildLayout.getMeasuredHeight();
        int top = activity.animChildLayout.getTop();
        // Example: container 1000, child 200, top 0 gives flim 400, slideStartY 400 (child
        // centred) and slideEndY 1400 (a full container height past centre).
        int flim = (container_height - child_height) / 2;
        activity.slideStartY = -(top - flim);
        activity.slideEndY = -(top - container_height - flim);

        activity.slideIn();

        // Returning false skips drawing this frame, so the next frame is drawn with the slide
        // already started.
        return false;
    }
}
