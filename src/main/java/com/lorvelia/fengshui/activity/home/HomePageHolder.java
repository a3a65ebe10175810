/*
 * Builds one paged home list page: a paging loader holds the entity list, the adapter renders it,
 * and the list view is wired to both before the first refresh. Subclasses reach the list through
 * getListView() to add extra headers. The loader, the callback and the click listener all keep a
 * reference to this holder and read its context and presenter.
 */
package com.lorvelia.fengshui.activity.home;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvelia.fengshui.activity.info.THomeInfoActivity;
import com.lorvelia.fengshui.adapter.HomeAdapterFactory;
import com.lorvelia.fengshui.adapter.HomeListAdapter;
import com.lorvelia.fengshui.network.ResponseCallback;
import com.lorvelia.fengshui.network.entity.THomeEntity;
import com.lorvelia.fengshui.network.entity.THomeListResult;
import com.lorvelia.fengshui.network.entity.TResultData;
import com.lorvelia.fengshui.paging.HomePagingLoader;

import java.util.List;

import to8to.feng_shui.ctivity.R;

public class HomePageHolder implements HomePage {

    Context context;
    /**
     * Supplies the category id for each page request made by HomeListLoader.
     */
    HomeAdapterFactory.HomeListProvider presenter;
    private View rootView;
    private ListView listView;
    private HomeListAdapter adapter;
    private HomePagingLoader dataManager;

    private List<THomeEntity> entities;
    /**
     * Initialized before the constructor body runs, so it is ready when initData passes it to the
     * loader.
     */
    private ResponseCallback<TResultData<THomeListResult>> callback = new HomeListCallback(this);
    private AdapterView.OnItemClickListener itemClickListener = new HomeItemClickListener(this);


    public HomePageHolder(Context context, HomeAdapterFactory.HomeListProvider presenter) {
        this.context = context;
        this.presenter = presenter;
        // initData must come first: initView hands the adapter and the loader's scroll listener to
        // the list and then calls refresh, all of which need those fields set.
        initData();
        initView();
    }

    private void initView() {
        rootView = View.inflate(context, R.layout.home_page_item, null);
        listView = (ListView) rootView.findViewById(R.id.list_home_page);
        setupListView(listView);
        // Refresh runs only after the adapter and scroll listener are attached, so the first page
        // arrives in a list that is already wired.
        dataManager.refresh();
    }

    private void initData() {
        dataManager = new HomePagingLoader(new HomeListLoader(this), callback);
        entities = dataManager.getItems();
        adapter = new HomeListAdapter(context, entities);
        dataManager.setAdapter(adapter);
    }


    protected void setupListView(ListView listView) {
        listView.addFooterView(THomeInfoActivity.createFooter(context));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(dataManager.getScrollListener());
    }

    public ListView getListView() {
        return listView;
    }


    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void scrollToTop() {
        // Selecting position 0 jumps to the first row without animation; that row is the banner
        // header when one was added.
        listView.setSelection(0);
    }

}
