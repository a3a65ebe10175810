/*
 * Handles each search reply for TSearchActivity. It closes the progress dialog, then shows or
 * hides the result list and tells the user when nothing was found or when more pages exist.
 * Emptiness is judged from the items held by activity.searchLoader, not from the reply object; the
 * reply is used only for the hasMore check.
 */
package com.lorvelia.fengshui.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.lorvelia.fengshui.application.TApplication;
import com.lorvelia.fengshui.network.NetworkException;
import com.lorvelia.fengshui.network.ResponseCallback;
import com.lorvelia.fengshui.network.entity.TResultData;
import com.lorvelia.fengshui.network.entity.TSearchEntity;

import to8to.feng_shui.ctivity.R;

class SearchResultCallback extends ResponseCallback<TResultData<TSearchEntity>> {

    final TSearchActivity activity;

    SearchResultCallback(TSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(NetworkException exception) {
            /* 网络请求失败 */
        Toast.makeText(TApplication.getAppContext(), activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        // Dismissed only when it exists and is showing, so replies that arrive with no dialog open
        // skip this step.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(TResultData<TSearchEntity> data) {
        // Closed before the list checks, so the spinner goes away whether or not anything was
        // found.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        // A null or empty item list hides the result list and shows a toast at the top, 20 px
        // below the action bar height. For example, with a 56 px bar the offset is 76 px.
        if (activity.searchLoader.getItems() == null || activity.searchLoader.getItems().size() <= 0) {
            activity.resultList.setVisibility(View.GONE);
            activity.showToastAt("没有搜索到您想要的信息", Gravity.TOP, 0, activity.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height) + 20);
        } else {
            // The bottom toast uses the same offset as the top one, so it sits the action bar
            // height plus 20 px above the bottom edge.
            if (activity.searchLoader.hasMore(data)) {
                //没有更多资讯
                activity.showToastAt("没有更多信息了", Gravity.BOTTOM, 0, activity.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height) + 20);
            }
            // Only the first page swaps the hot view for the result list; later pages leave the
            // visibility as it already is.
            if (activity.searchLoader.getPage() == 1) {
                activity.resultList.setVisibility(View.VISIBLE);
                activity.hotView.setVisibility(View.GONE);
            }
        }
    }
}
