/*
 * A home list page whose list carries an image banner header; the header's pager and page mark are
 * found when the header is inflated and are filled later by HomeBannerCallback once the image
 * request returns.
 */
package com.lorvelia.fengshui.activity.home;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorvelia.fengshui.adapter.HomeAdapterFactory;
import com.lorvelia.fengshui.api.HomeApi;
import com.lorvelia.fengshui.network.ResponseCallback;
import com.lorvelia.fengshui.network.entity.THomeImageEntity;
import com.lorvelia.fengshui.network.entity.TResultData;
import com.lorvelia.fengshui.view.PageMark;

import java.util.List;

import to8to.feng_shui.ctivity.R;

public class HomeBannerPageView extends HomePageHolder {

    ViewPager viewPager;
    PageMark pageMark;
    /**
     * Field initializers run after the superclass constructor returns, so this callback exists
     * before the constructor body below starts the request.
     */
    private ResponseCallback<TResultData<List<THomeImageEntity>>> bannerCallback = new HomeBannerCallback(this);

    public HomeBannerPageView(Context context, HomeAdapterFactory.HomeListProvider presenter) {
        super(context, presenter);
        // getListView() is non-null here because the superclass constructor has already inflated
        // and set up the list.
        getListView().addHeaderView(createHeader(context));
        new HomeApi().fetchImages(bannerCallback);
    }

    private View createHeader(Context context) {
        View headView = View.inflate(context, R.layout.home_header_view, null);
        viewPager = (ViewPager) headView.findViewById(R.id.view_pager);
        pageMark = (PageMark) headView.findViewById(R.id.page_mark);
        return headView;
    }

}
