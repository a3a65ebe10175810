/*
 * Drives page-by-page loading for a list. It holds the collected items and the current page
 * number, asks a PageLoader for each page, and routes every reply through an inner PageCallback.
 * That callback updates this state before forwarding the reply to the caller's callback.
 * Subclasses decide how a reply becomes items and when to lock. ScrollListener calls loadNextPage
 * when a scrolling list reaches its last item, while refresh restarts at page 1 and replaces the
 * items.
 */
package com.lorvelia.fengshui.paging;

import android.widget.AbsListView;

import com.lorvelia.fengshui.network.NetworkException;
import com.lorvelia.fengshui.network.ResponseCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class PagingLoader<T, K> {
	/**
	 * Number of the page last requested; it starts at 1, and a failed request rolls it back by
	 * one.
	 */
	private int page; 
	
	/**
	 * locked stops further pages once hasMore returns true; loading blocks a second next-page
	 * request until the current one answers.
	 */
	private boolean locked = false;
	private boolean loading = false;
	
	private List<T> items;
	
	private PageLoader<K> loader;
	private ResponseCallback<K> callback; 
	
	protected abstract void fillItems(K result, List<T> target);
	protected abstract boolean hasMore(K result);
	
	public PagingLoader(PageLoader<K> loader, ResponseCallback<K> callback) {
		this.loader = loader;
		this.callback = callback;
		page = 1;
		items = new ArrayList<T>();
	}
	
	public List<T> getItems() {
		return items;
	}
	
	public void setLocked(boolean locked) {
		this.locked = locked;
	}
	
	public int getPage() {
		return page;
	}
	
	public boolean loadNextPage() {
		if (!locked && !loading) {
			// The page number is raised before the request, so the first call after page 1 asks
			// for page 2.
			++page;
			if (loader != null) {
				loader.loadPage(page, false, new PageCallback(false));
			}
			setLoading(true);
			return true;
		} else {
			return false;
		}
	}
	
	public void refresh() {
		setLocked(false);
		// refresh unlocks and resets to page 1 but leaves loading as it is, and its first-page
		// callback never changes loading.
		page = 1;
		if (loader != null) {
			loader.loadPage(page, true, new PageCallback(true));
		}
	}
	
	private void setLoading(boolean loading) {
		this.loading = loading;
	}
	
	private class PageCallback extends ResponseCallback<K> {
		private boolean firstPage;
		
		private PageCallback(boolean first) {
			firstPage = first;
		}

		@Override
		public Type getResultType() {
			// Reuses the outer callback's type so the network layer parses the reply into K.
			return callback.getResultType();
		}

		@Override
		public void onFailure(NetworkException e) {
			// Undoes the increment from loadNextPage so the same page is asked for again next
			// time.
			--page;
			if (!firstPage) {
				setLoading(false);
			}
			callback.onFailure(e);
		}

		@Override
		public void onSuccess(K result) {
			if (!firstPage) {
				setLoading(false);
			} else {
				// A first-page reply replaces the items, while a later page is appended to them.
				items.clear();
			}
			fillItems(result, items);
			if (hasMore(result)) {
				setLocked(true);
			}
			callback.onSuccess(result);
		}
	}
	
	public AbsListView.OnScrollListener getScrollListener() {
		return new ScrollListener(this);
	}
	
	public static class ScrollListener implements AbsListView.OnScrollListener {
		private PagingLoader<?, ?> pagingLoader;
		
		private int lastScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

		
		private ScrollListener(PagingLoader<?, ?> loader) {
			pagingLoader = loader;
		}
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			lastScrollState = scrollState;
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Loads only when the last item is visible and the list is not idle, so a short list
			// that shows every item on layout does not trigger loading by itself.
			final boolean loadMore = firstVisibleItem + visibleItemCount == totalItemCount
					&& lastScrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
			if (loadMore) {
				pagingLoader.loadNextPage();
			}
		}
	}
	
	public static interface PageLoader<K> {
		/**
		 * first is true only for the call made by refresh.
		 */
		void loadPage(int page, boolean first, ResponseCallback<K> callback);
	}
}
