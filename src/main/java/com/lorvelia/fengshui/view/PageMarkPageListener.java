/*
 * Pager listener installed by PageMark.setViewPager. onPageSelected maps the position through the
 * view's indexMapper, stores it as currentPage and invalidates so the marks redraw. Every callback
 * is then forwarded unchanged, with the raw position, to PageMark's optional pageChangeListener.
 */
package com.lorvelia.fengshui.view;

import android.support.v4.view.ViewPager;

class PageMarkPageListener implements ViewPager.OnPageChangeListener {
    final PageMark mark;

    PageMarkPageListener(PageMark aMark) {
        mark = aMark;
    }

    @Override
    public void onPageSelected(int position) {
        mark.currentPage = mark.indexMapper.map(position);
        mark.invalidate();
        if (mark.pageChangeListener != null) {
            mark.pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mark.pageChangeListener != null) {
            mark.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mark.pageChangeListener != null) {
            mark.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
