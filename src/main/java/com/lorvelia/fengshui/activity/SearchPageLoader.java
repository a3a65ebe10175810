/*
 * Supplies pages to the search PagingLoader. Each request sends the current search-box text and
 * the page number, as a string, to SearchApi, and the reply goes to the loader's callback.
 */
package com.lorvelia.fengshui.activity;

import com.lorvelia.fengshui.api.SearchApi;
import com.lorvelia.fengshui.network.ResponseCallback;
import com.lorvelia.fengshui.network.entity.TResultData;
import com.lorvelia.fengshui.network.entity.TSearchEntity;
import com.lorvelia.fengshui.paging.PagingLoader;

class SearchPageLoader implements PagingLoader.PageLoader<TResultData<TSearchEntity>> {

    final TSearchActivity activity;

    SearchPageLoader(TSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadPage(int page, boolean byRefresh, ResponseCallback<TResultData<TSearchEntity>> callback) {
        SearchApi api = new SearchApi();
        // The query is read at load time, so editing the box between pages changes the query for
        // the pages that follow.
        api.search(activity.searchEdit.getText().toString(), String.valueOf(page), callback);
    }
}
