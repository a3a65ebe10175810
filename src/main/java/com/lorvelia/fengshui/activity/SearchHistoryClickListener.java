/*
 * Reruns a search from a history entry: the keyword goes into the search box, the progress dialog
 * is shown, and the search loader is refreshed.
 */
package com.lorvelia.fengshui.activity;

import android.view.View;

class SearchHistoryClickListener implements View.OnClickListener {

    final TSearchActivity activity;

    final String keyword;

    SearchHistoryClickListener(TSearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View view) {
        // Set before the refresh because SearchPageLoader reads the query from searchEdit when it
        // loads a page.
        activity.searchEdit.setText(keyword);
        activity.progressDialog.show();
        activity.searchLoader.refresh();
    }
}
