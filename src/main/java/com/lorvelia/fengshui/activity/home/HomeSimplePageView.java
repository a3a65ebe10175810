/*
 * A home list page with nothing beyond the base holder: no header, just the paged list, its footer
 * and click handling.
 */
package com.lorvelia.fengshui.activity.home;

import android.content.Context;

import com.lorvelia.fengshui.adapter.HomeAdapterFactory;

public class HomeSimplePageView extends HomePageHolder {

    public HomeSimplePageView(Context context, HomeAdapterFactory.HomeListProvider presenter) {
        super(context, presenter);
    }

}
