/*
 * Applies the home list's paging rules to search replies. Items come from TSearchEntity.getResult.
 * A page with fewer than 15 results, or none at all, makes hasMore return true, which locks
 * further loading.
 */
package com.lorvelia.fengshui.paging;

import android.widget.BaseAdapter;

import com.lorvelia.fengshui.network.ResponseCallback;
import com.lorvelia.fengshui.network.entity.THomeEntity;
import com.lorvelia.fengshui.network.entity.TResultData;
import com.lorvelia.fengshui.network.entity.TSearchEntity;

import java.util.List;

public class SearchPagingLoader extends PagingLoader<THomeEntity, TResultData<TSearchEntity>> {

	private BaseAdapter adapter;
	
	public SearchPagingLoader(PageLoader<TResultData<TSearchEntity>> loader,
			ResponseCallback<TResultData<TSearchEntity>> callback) {
		super(loader, callback);
	}

	@Override
	public boolean hasMore(TResultData<TSearchEntity> result) {
		// For example, 15 results returns false and paging continues, while 14 returns true and
		// paging stops.
		final List<THomeEntity> homeEntityResults = result.getData().getResult();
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
	protected void fillItems(TResultData<TSearchEntity> result, List<THomeEntity> target) {
		final List<THomeEntity> resultEntities = result.getData().getResult();
		// Null or empty results add nothing, but the adapter is still notified.
		if (resultEntities != null && resultEntities.size() != 0) {
			target.addAll(resultEntities);
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

}
