/*
 * Supplies each home list page to the paging loader by requesting it from HomeApi for the owner's
 * current category.
 */
package com.lorvelia.fengshui.activity.home;

import com.lorvelia.fengshui.api.HomeApi;
import com.lorvelia.fengshui.network.ResponseCallback;
import com.lorvelia.fengshui.network.entity.THomeListResult;
import com.lorvelia.fengshui.network.entity.TResultData;
import com.lorvelia.fengshui.paging.PagingLoader;

class HomeListLoader implements PagingLoader.PageLoader<TResultData<THomeListResult>> {
    final HomePageHolder owner;

    HomeListLoader(HomePageHolder owner) {
        this.owner = owner;
    }

    @Override
    public void loadPage(int pageNo, boolean isFirstLoad, ResponseCallback<TResultData<THomeListResult>> callback) {
        // The category is read from the presenter on every call, and the page number is sent as a
        // string, so page 2 becomes "2"; isFirstLoad does not change the request.
        new HomeApi().fetchList(owner.presenter.getCategoryId(), String.valueOf(pageNo), callback);
    }
}
