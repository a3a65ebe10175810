package com.lorvelia.fengshui.view;

import android.support.v4.view.ViewPager;

/**
 * TabPageIndicator installs this on the pager, so the selected page's tab is marked.
 */
class TabPageListener extends ViewPager.SimpleOnPageChangeListener {
    final TabPageIndicator indicator;

    TabPageListener(TabPageIndicator anIndicator) {
        indicator = anIndicator;
    }

    @Override
    public void onPageSelected(int position) {
        indicator.markTab(position);
    }
}
