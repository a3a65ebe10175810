package com.lorvelia.fengshui.view;

import android.support.v4.view.ViewPager;

/**
 * Listens to page changes in a {@link ViewPager}.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
