/*
 * Fills the home banner once the image list arrives: a non-empty result becomes the pager's
 * adapter, the pager is reset to its first page, and the page mark is attached to that pager; a
 * failed request changes nothing.
 */
package com.lorvelia.fengshui.activity.home;

import com.lorvelia.fengshui.adapter.ImagePagerAdapter;
import com.lorvelia.fengshui.network.NetworkException;
import com.lorvelia.fengshui.network.ResponseCallback;
import com.lorvelia.fengshui.network.entity.THomeImageEntity;
import com.lorvelia.fengshui.network.entity.TResultData;

import java.util.List;

class HomeBannerCallback extends ResponseCallback<TResultData<List<THomeImageEntity>>> {
    final HomeBannerPageView owner;

    HomeBannerCallback(HomeBannerPageView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(TResultData<List<THomeImageEntity>> data) {
        // A null result, a null list and an empty list all skip setup, so the header keeps its
        // inflated but unfilled pager.
        if (data != null && data.getData() != null && data.getData().size() > 0) {
            owner.viewPager.setAdapter(new ImagePagerAdapter(owner.context, data.getData()));
            owner.viewPager.setCurrentItem(0);
            owner.pageMark.setViewPager(owner.viewPager);
        }
    }

    @Override
    public void onFailure(NetworkException e) {

    }
}
