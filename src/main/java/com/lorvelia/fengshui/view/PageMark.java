/*
 * Custom view that draws a row of page marks, drawing one state-list drawable once per page and
 * drawing the current page's copy in the selected state. setViewPager reads the page count from
 * the pager's adapter, picks an index mapper and installs PageMarkPageListener on the pager. That
 * listener updates currentPage, redraws and forwards events to any listener given to
 * setOnPageChangeListener. Icon and margin come from XML attributes, the setters or resource
 * defaults, and the size follows padding, icon size, page count and margin.
 */
package com.lorvelia.fengshui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;

import to8to.feng_shui.ctivity.R;

import com.lorvelia.fengshui.adapter.CountingPagerAdapter;

public class PageMark extends View {
    /**
     * Index of the mark drawn selected. It is package-private so PageMarkPageListener can update
     * it after mapping the pager position.
     */
    int currentPage;

    private int pageCount;
    private int markMargin;
    private Drawable markIcon;
    /**
     * Optional extra listener; PageMarkPageListener forwards every pager event to it after doing
     * its own update.
     */
    ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Set by setViewPager before it installs pageListener, so the mapper is ready when pager
     * events arrive.
     */
    PageIndexMapper indexMapper;
    /**
     * A single listener per view, reused across setViewPager calls.
     */
    private ViewPager.OnPageChangeListener pageListener = new PageMarkPageListener(this);

    public PageMark(Context context, AttributeSet attrs, int defStyle)  {
        super(context, attrs, defStyle);
        // Unset attributes fall back to defaults in initialize.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageMark, defStyle, 0);
        markIcon = a.getDrawable(R.styleable.PageMark_markIcon);
        markMargin = a.getDimensionPixelSize(R.styleable.PageMark_markMargin, 0);
        a.recycle();
        initialize(context);
    }

    public PageMark(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageMark(Context context) {
        super(context);
        initialize(context);
    }

    private void initialize(Context context) {
        if (markIcon == null) {
            markIcon = context.getResources().getDrawable(R.drawable.icon_page_mark_selector);
        }
        // Bounds are set once to the intrinsic size at the origin, and onDraw moves the canvas
        // instead of the bounds.
        markIcon.setBounds(0, 0, markIcon.getIntrinsicWidth(), markIcon.getIntrinsicHeight());
        // A margin of 0, whether unset or given as 0 in XML, is replaced by the mark_margin
        // dimension.
        if (markMargin == 0) {
            markMargin = context.getResources().getDimensionPixelSize(R.dimen.mark_margin);
        }
    }

    public void setMarkMargin(int marginPx) {
        markMargin = marginPx;
    }

    public void setMarkIcon(Drawable icon) {
        markIcon = icon;
        // Bounds must be reset here because onDraw never sets them.
        markIcon.setBounds(0, 0, markIcon.getIntrinsicWidth(), markIcon.getIntrinsicHeight());
        requestLayout();
        invalidate();
    }

    public void setMarkIconRes(int iconRes) {
        setMarkIcon(getContext().getResources().getDrawable(iconRes));
    }

    public void setViewPager(ViewPager pager) {
        if (pager != null) {
            PagerAdapter adapter = pager.getAdapter();
            // For a CountingPagerAdapter, pager positions are reduced modulo the count; with 4
            // pages, position 9 marks page 1.
            if (adapter instanceof CountingPagerAdapter) {
                pageCount = adapter.getCount();
                indexMapper = new ModuloPageMapper(pageCount);
            } else {
                pageCount = adapter.getCount();
                indexMapper = new IdentityPageMapper();
            }
            // Takes the selection from the pager's current item so the marks are right before any
            // page change.
            currentPage = indexMapper.map(pager.getCurrentItem());
            // Replaces the pager's single listener. Callers that want pager events set them on
            // this view through setOnPageChangeListener.
            pager.setOnPageChangeListener(pageListener);
            requestLayout();
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureHeight(int heightSpec) {
        int hMode = MeasureSpec.getMode(heightSpec);
        int hSize = MeasureSpec.getSize(heightSpec);
        if (hMode == MeasureSpec.EXACTLY) {
            return hSize;
        } else if (hMode == MeasureSpec.UNSPECIFIED) {
            return getPaddingTop() + getPaddingBottom() + markIcon.getIntrinsicHeight();
        } else {
            // AT_MOST: the natural height, capped by the offered size.
            return Math.min(hSize, getPaddingTop() + getPaddingBottom() + markIcon.getIntrinsicHeight());
        }
    }

    private int measureWidth(int widthSpec) {
        int wMode = MeasureSpec.getMode(widthSpec);
        int wSize = MeasureSpec.getSize(widthSpec);
        if (wMode == MeasureSpec.EXACTLY) {
            return wSize;
        } else if (wMode == MeasureSpec.UNSPECIFIED) {
            // Natural width is the padding plus pageCount icons and pageCount-1 gaps. For example,
            // 5 marks 20px wide with an 8px margin and no padding give 5*20+4*8 = 132px.
            return getPaddingLeft() + getPaddingRight()
                    + markIcon.getIntrinsicWidth() * pageCount
                    + markMargin * (pageCount - 1);
        } else {
            return Math.min(wSize, getPaddingLeft() + getPaddingRight()
                    + markIcon.getIntrinsicWidth() * pageCount
                    + markMargin * (pageCount - 1));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore undo the translations below.
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        int iconWidth = markIcon.getIntrinsicWidth();
        // Each step moves one icon width plus one margin, which matches the width from
        // measureWidth.
        int delta = markMargin + iconWidth;
        for (int i = 0; i < pageCount; i ++) {
            if (i != currentPage) {
                // The same drawable is drawn pageCount times, switching its state before each
                // draw. Only the currentPage copy uses SELECTED_STATE_SET.
                markIcon.setState(EMPTY_STATE_SET);
                markIcon.draw(canvas);
            } else {
                markIcon.setState(SELECTED_STATE_SET);
                markIcon.draw(canvas);
            }
            canvas.translate(delta, 0);
        }
        canvas.restore();
    }

    /**
     * Used for adapters other than CountingPagerAdapter, where the pager position is the page
     * index.
     */
    private class IdentityPageMapper implements PageIndexMapper {
        @Override
        public int map(int index) {
            return index;
        }
    }

    private class ModuloPageMapper implements PageIndexMapper {
        private int count;

        public ModuloPageMapper(int count) {
            this.count = count;
        }

        @Override
        public int map(int index) {
            // Example: count 3 and index 7 give 1. count must be positive, because a modulo by 0
            // throws ArithmeticException.
            return index % count;
        }
    }

    interface PageIndexMapper {
        int map(int index);
    }
}
