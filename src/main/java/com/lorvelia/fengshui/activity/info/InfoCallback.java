/*
 * Applies a fetched info result to THomeInfoActivity: the header title is replaced with the
 * server's title and the list gets an InfoAdapter over the result's row items; on failure a
 * network error toast is shown.
 */
package com.lorvelia.fengshui.activity.info;

import android.widget.Toast;

import com.lorvelia.fengshui.adapter.InfoAdapter;
import com.lorvelia.fengshui.application.TApplication;
import com.lorvelia.fengshui.network.NetworkException;
import com.lorvelia.fengshui.network.ResponseCallback;
import com.lorvelia.fengshui.network.entity.THomeInfoResult;

import to8to.feng_shui.ctivity.R;

class InfoCallback extends ResponseCallback<THomeInfoResult> {
    final THomeInfoActivity owner;

    InfoCallback(THomeInfoActivity activity) {
        owner = activity;
    }

    @Override
    public void onSuccess(THomeInfoResult data) {
        // This overwrites the title taken from the launch intent.
        owner.headerTitleView.setText(data.getTitle());
        owner.listView.setAdapter(new InfoAdapter(owner.getActivityContext(), data.gettViewHolders()));
    }

    @Override
    public void onFailure(NetworkException e) {
        Toast.makeText(TApplication.getAppContext(), owner.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
    }
}
