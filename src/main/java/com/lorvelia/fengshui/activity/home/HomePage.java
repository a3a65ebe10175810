/*
 * A home tab page: it exposes its root view and can return to the top.
 */
package com.lorvelia.fengshui.activity.home;

import android.view.View;

public interface HomePage {

    public View getRootView();

    public void scrollToTop();
}
