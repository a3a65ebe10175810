/*
 * setViewPager builds the tabs from the pager's adapter, which must already be set: one
 * equal-width TextView per page, with count and titles taken at that call. A tap calls
 * setCurrentItem on the pager. The TabPageListener registered on the pager calls markTab on each
 * page change, and markTab colors and selects only that page's tab.
 */
package com.lorvelia.fengshui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import to8to.feng_shui.ctivity.R;

/**
 * A row of tabs, one per pager page, titled by the adapter's page titles. A tap selects its page,
 * and the selected page's tab is marked.
 */
public class TabPageIndicator extends LinearLayout {

    private static final int MARKED_COLOR = 0xFFC0392B;

    private ViewPager viewPager;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            tab.setOnClickListener(new TabClickListener(i));
            // Width 0 with weight 1 splits the row evenly, so with five pages each tab gets a
            // fifth of the width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new TabPageListener(this));
        // The listener fires only on later changes, so the starting page is marked here.
        markTab(pager.getCurrentItem());
    }

    void markTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? MARKED_COLOR : getResources().getColor(R.color.main_drak_grey));
        }
    }

    private class TabClickListener implements View.OnClickListener {
        private final int position;

        TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // No marking is needed here: the page change reaches markTab through the pager's
            // listener.
            viewPager.setCurrentItem(position);
        }
    }
}
