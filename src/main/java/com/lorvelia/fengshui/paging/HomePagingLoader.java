/*
 * Adapts PagingLoader to the home list response. fillItems appends each page's THomeEntity list to
 * the shared item list and refreshes an optional adapter. hasMore decides whether PagingLoader
 * locks further paging.
 */
package com.lorvelia.fengshui.paging;

import android.widget.BaseAdapter;

import com.lorvelia.fengshui.network.ResponseCallback;
import com.lorvelia.fengshui.network.entity.THomeEntity;
import com.lorvelia.fengshui.network.entity.THomeListResult;
import com.lorvelia.fengshui.network.entity.TResultData;

import java.util.List;

public class HomePagingLoader extends PagingLoader<THomeEntity, TResultData<THomeListResult>> {

	private BaseAdapter adapter;
	
	public HomePagingLoader(PageLoader<TResultData<THomeListResult>> loader,
			ResponseCallback<TResultData<THomeListResult>> callback) {
		super(loader, callback);
	}

	@Override
	public boolean hasMore(TResultData<THomeListResult> result) {
		// Returns true for a null list or one shorter than 15, for example 12 items, and
		// PagingLoader then locks so no next page is requested. A page of 15 or more returns
		// false.
		final List<THomeEntity> homeEntityResults = result.getData().getHomeEntities();
		if (homeEntityResults == null || homeEntityResults.size() < 15) {
			return true;
		} else {
			return false;
		}
	}
	
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected void fillItems(TResultData<THomeListResult> result, List<THomeEntity> target) {
		final List<THomeEntity> homeEntityResults = result.getData().getHomeEntities();
		if (homeEntityResults != null && homeEntityResults.size() != 0) {
			target.addAll(homeEntityResults);
		}
		// The adapter is notified even for an empty page, so a refresh that returns nothing still
		// clears what the list shows.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

}
