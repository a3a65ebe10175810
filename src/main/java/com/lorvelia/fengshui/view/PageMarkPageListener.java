package com.lorvelia.fengshui.view;

import android.support.v4.view.ViewPager;

/**
 * PageMark installs this on the pager, and it relays events to PageMark's own listener.
 */
class PageMarkPageListener implements ViewPager.f {
    final PageMark mark;

    PageMarkPageListener(PageMark aMark) {
        mark = aMark;
    }

    @Override
    public void a(int position) {
        mark.currentPage = mark.indexMapper.map(position);
        mark.invalidate();
        if (mark.pageChangeListener != null) {
            mark.pageChangeListener.a(position);
        }
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
        if (mark.pageChangeListener != null) {
            mark.pageChangeListener.a(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void b(int state) {
        if (mark.pageChangeListener != null) {
            mark.pageChangeListener.b(state);
        }
    }
}
