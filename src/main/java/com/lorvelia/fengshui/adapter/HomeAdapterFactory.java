/*
 * Builds the home pager's adapter from two parallel arrays. Index i pairs a category id with a
 * title resource, and the id is wrapped in a Category provider. A page view is made for each
 * provider: the banner kind at index 0, the simple kind elsewhere. HomePagerAdapter hands out each
 * page's root view and title, while CountingPagerAdapter supplies the count and the removal of
 * pages.
 */
package com.lorvelia.fengshui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelia.fengshui.activity.home.HomeBannerPageView;
import com.lorvelia.fengshui.activity.home.HomePage;
import com.lorvelia.fengshui.activity.home.HomeSimplePageView;

import java.util.ArrayList;
import java.util.List;

import to8to.feng_shui.ctivity.R;

/**
 * Builds the home pager: one page per category, the first with the banner.
 */
public class HomeAdapterFactory {

    /**
     * The category ids (tid) and their titles, in tab order.
     */
    private static final String[] CATEGORY_IDS = {"5", "7", "6", "4", "8"};
    /**
     * Read at the same index as CATEGORY_IDS, so it must be at least as long; index 0 pairs "5"
     * with R.string.ktfs.
     */
    private static final int[] CATEGORY_TITLES = {R.string.ktfs, R.string.cffs, R.string.wsfs, R.string.bgsfs, R.string.ysfs};

    /**
     * Tells a home page which category it lists.
     */
    public interface HomeListProvider {
        String getCategoryId();
    }

    public static PagerAdapter createAdapter(Context context) {
        List<HomePage> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < CATEGORY_IDS.length; i++) {
            HomeListProvider provider = new Category(CATEGORY_IDS[i]);
            // All five pages are built here at once, before the pager asks for any.
            pages.add(i == 0 ? new HomeBannerPageView(context, provider) : new HomeSimplePageView(context, provider));
            titles.add(context.getString(CATEGORY_TITLES[i]));
        }
        return new HomePagerAdapter(pages, titles);
    }

    static class Category implements HomeListProvider {
        private final String id;

        Category(String id) {
            this.id = id;
        }

        @Override
        public String getCategoryId() {
            return id;
        }
    }

    static class HomePagerAdapter extends CountingPagerAdapter<HomePage> {
        private final List<String> titles;

        HomePagerAdapter(List<HomePage> pages, List<String> titles) {
            super(pages);
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same root view is reused for its position, so destroyItem must have removed it
            // before the pager adds it again, as addView throws for a view that already has a
            // parent.
            View view = items.get(position).getRootView();
            container.addView(view);
            return view;
        }
    }
}
