package com.lorvelia.fengshui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Once the keyword is cleared, the results give way to the hot words again.
 */
class SearchTextWatcher implements TextWatcher {

    final TSearchActivity activity;

    SearchTextWatcher(TSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The watcher is added after both views are found, so neither is null here.
        if (s.toString().trim().isEmpty()) {
            activity.resultList.setVisibility(View.GONE);
            activity.hotView.setVisibility(View.VISIBLE);
        }
    }
}
