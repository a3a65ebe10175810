/*
 * Tests TSearchActivity: hot words, keyword search with paging, and the paths for an empty
 * keyword, no results, clear and cancel. The search helper types a keyword and fires the IME
 * search action the way the keyboard would. It then waits until progressDialog is hidden, which
 * marks the end of a request. The tests read searchEdit, resultList, hotView and progressDialog
 * directly from the activity.
 */
package com.lorvelia.fengshui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.fengshui.activity.info.THomeInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import launch.AppTest;
import to8to.feng_shui.ctivity.R;

public class SearchTest extends AppTest {

    private TSearchActivity open() throws Exception {
        return (TSearchActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), TSearchActivity.class));
    }

    private void search(TSearchActivity search, String keyword) throws Exception {
        search.searchEdit.setText(keyword);
        search.onEditorAction(search.searchEdit, EditorInfo.IME_ACTION_SEARCH, null);
        // A hidden progress dialog is the sign that the request has finished and the list has been
        // updated.
        await(() -> !search.progressDialog.isShowing());
    }

    @Test
    public void hotWordsLayOutInRowsAndATapSearchesForTheWord() throws Exception {
        TSearchActivity search = open();
        LinearLayout rows = search.findViewById(R.id.hotword_layout);
        int chips = 0;
        TextView mirror = null;
        // Hot words sit in a LinearLayout of row LinearLayouts; the loop counts every chip and
        // keeps the one whose text is 镜子.
        for (int i = 0; i < rows.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) rows.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++, chips++) {
                if (((TextView) row.getChildAt(j)).getText().toString().equals("镜子")) {
                    mirror = (TextView) row.getChildAt(j);
                }
            }
        }
        // More than one row shows that the ten chips wrap instead of sharing a single line.
        assertTrue(rows.getChildCount() > 1);
        assertEquals(10, chips);

        // Tapping a chip fills the edit box and runs a search, so the results replace the hot
        // words.
        mirror.performClick();
        await(() -> !search.progressDialog.isShowing());
        assertEquals("镜子", search.searchEdit.getText().toString());
        assertEquals(View.VISIBLE, search.resultList.getVisibility());
        assertEquals(View.GONE, search.hotView.getVisibility());
        assertEquals(3, search.resultList.getCount());
    }

    @Test
    public void resultsPageOnScrollAndOpenTheirDetail() throws Exception {
        TSearchActivity search = open();
        search(search, "客厅");
        assertEquals(15, search.resultList.getCount());
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(search.resultList, "mOnScrollListener");
        // A fling state is sent here instead of a touch scroll, and it must still lead to the next
        // page.
        scroll.onScrollStateChanged(search.resultList, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        // 8 plus 7 reaches the last of 15 rows; the next page adds two rows, giving 17, and a
        // toast then says nothing more remains.
        scroll.onScroll(search.resultList, 8, 7, 15);
        await(() -> search.resultList.getCount() == 17);
        assertEquals(17, search.resultList.getCount());
        assertEquals("没有更多信息了", ShadowToast.getTextOfLatestToast());

        // Position 16 is the last row loaded, and its kid is 517.
        search.resultList.performItemClick(null, 16, 16);
        Intent detail = nextStarted();
        assertEquals(THomeInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("517", detail.getStringExtra("kid"));
    }

    @Test
    public void emptyKeywordAndNoResultsGiveTheirToastsAndClearAndCancelWork() throws Exception {
        TSearchActivity search = open();
        // A keyword of only spaces counts as empty, so the search is refused with a hint and no
        // progress dialog is shown.
        search.searchEdit.setText("  ");
        search.onEditorAction(search.searchEdit, EditorInfo.IME_ACTION_SEARCH, null);
        assertEquals("请输入搜索词", ShadowToast.getTextOfLatestToast());
        assertTrue(!search.progressDialog.isShowing());

        search(search, "没有这个词");
        assertEquals("没有搜索到您想要的信息", ShadowToast.getTextOfLatestToast());
        // When nothing is found the result list stays hidden.
        assertEquals(View.GONE, search.resultList.getVisibility());

        search(search, "镜子");
        assertEquals(View.VISIBLE, search.resultList.getVisibility());
        // Clear empties the box and brings the hot words back in place of the results.
        search.findViewById(R.id.img_clear).performClick();
        assertEquals("", search.searchEdit.getText().toString());
        assertEquals(View.GONE, search.resultList.getVisibility());
        assertEquals(View.VISIBLE, search.hotView.getVisibility());
        search.findViewById(R.id.txt_cancel).performClick();
        assertTrue(search.isFinishing());
    }
}
