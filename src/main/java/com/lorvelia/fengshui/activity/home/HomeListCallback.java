/*
 * Receives home list page results from the paging loader; success needs no work here, while a
 * failure shows a short network error toast.
 */
package com.lorvelia.fengshui.activity.home;

import android.widget.Toast;

import com.lorvelia.fengshui.application.TApplication;
import com.lorvelia.fengshui.network.NetworkException;
import com.lorvelia.fengshui.network.ResponseCallback;
import com.lorvelia.fengshui.network.entity.THomeListResult;
import com.lorvelia.fengshui.network.entity.TResultData;

import to8to.feng_shui.ctivity.R;

class HomeListCallback extends ResponseCallback<TResultData<THomeListResult>> {
    final HomePageHolder owner;

    HomeListCallback(HomePageHolder homePageHolder) {
        owner = homePageHolder;
    }

    @Override
    public void onSuccess(TResultData<THomeListResult> data) {

    }

    @Override
    public void onFailure(NetworkException e) {
        // The message text comes from the owner's context, but the toast itself is built on the
        // application context.
        Toast.makeText(TApplication.getAppContext(), owner.context.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
    }
}
