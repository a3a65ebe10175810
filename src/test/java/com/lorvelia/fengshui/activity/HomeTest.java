/*
 * Robolectric tests of the home screen, TMainActivity, which each start it through openHome.
 * openHome sends the "tag" extra and then waits until the first pager page's list has more rows
 * than its fixed header and footer. The tests then drive the tab strip, the paged list with its
 * banner, the first-run dialog kept in the "isFirst" preferences, the title buttons and the back
 * key. They read each screen that is started in order through nextStarted.
 */
package com.lorvelia.fengshui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lorvelia.fengshui.activity.info.THomeInfoActivity;
import com.lorvelia.fengshui.adapter.ImagePagerAdapter;
import com.lorvelia.fengshui.links.Links;
import com.lorvelia.fengshui.view.PageMark;
import com.lorvelia.fengshui.view.TabPageIndicator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import launch.AppTest;
import to8to.feng_shui.ctivity.R;

public class HomeTest extends AppTest {

    private TMainActivity openHome() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TMainActivity.class).putExtra("tag", true);
        TMainActivity home = (TMainActivity) driver.start(intent);
        // More than two rows means entries have landed between the banner header and the footer;
        // checking earlier would see only those two fixed rows.
        await(() -> ((ListView) ((ViewPager) home.findViewById(R.id.home_pager)).getChildAt(0)).getCount() > 2);
        return home;
    }

    @Test
    public void tabsSelectTheirPagesAndMarkTheSelectedOne() throws Exception {
        TMainActivity home = openHome();
        TabPageIndicator tabs = home.findViewById(R.id.home_indicator);
        ViewPager pager = home.findViewById(R.id.home_pager);
        assertEquals(5, tabs.getChildCount());
        assertTrue(tabs.getChildAt(0).isSelected());
        // A tab click must both move the pager and move the selected mark off tab 0.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
    }

    @Test
    public void firstPageListsBannerAndEntriesLoadsTheNextPageAtTheEndAndOpensAnEntry() throws Exception {
        TMainActivity home = openHome();
        ListView list = (ListView) ((ViewPager) home.findViewById(R.id.home_pager)).getChildAt(0);
        // header (banner) + 15 entries + footer
        assertEquals(17, list.getCount());

        // The scroll listener is read from the private AbsListView field so that scroll events can
        // be sent without a real drag.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        // The state change is sent before onScroll, in the same order a real drag produces them.
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        // First visible 10 plus 7 visible reaches the total of 17, so the last row is on screen;
        // the next page then adds two rows, giving 19.
        scroll.onScroll(list, 10, 7, 17);
        await(() -> list.getCount() == 19);
        assertEquals(19, list.getCount());

        // The banner is the ViewPager inside the list header, and it holds three images.
        ViewPager banner = list.findViewById(R.id.view_pager);
        assertTrue(banner.getAdapter() instanceof ImagePagerAdapter);
        assertEquals(3, banner.getAdapter().getCount());
        banner.setCurrentItem(2);
        // Moving the banner to page 2 must also move the PageMark, whose private currentPage is
        // read by reflection.
        assertEquals(2, (int) ReflectionHelpers.getField((PageMark) list.findViewById(R.id.page_mark), "currentPage"));

        // Position 1 is the first entry just below the banner header at position 0; its kid and
        // title must be carried into the detail intent.
        list.performItemClick(null, 1, 0);
        Intent detail = nextStarted();
        assertEquals(THomeInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("501", detail.getStringExtra("kid"));
        assertEquals("客厅沙发摆放风水", detail.getStringExtra("title"));
    }

    @Test
    public void firstRunDialogShowsOnceAndEitherButtonRemembersIt() throws Exception {
        TMainActivity first = openHome();
        // On a first run the dialog layout is shown.
        assertEquals(View.VISIBLE, first.animLayout.getVisibility());
        first.findViewById(R.id.img_dialog_content).performClick();
        Intent quote = nextStarted();
        assertEquals(TWebActivity.class.getName(), quote.getComponent().getClassName());
        assertEquals("申请免费报价", quote.getStringExtra("title"));
        // A second home screen opened after the content image was tapped keeps the dialog hidden,
        // because the choice was stored.
        assertEquals(View.GONE, openHome().animLayout.getVisibility());

        // Clearing the preferences brings the first-run state back, so the close button can be
        // checked on its own.
        first.getSharedPreferences("isFirst", 0).edit().clear().commit();
        TMainActivity again = openHome();
        assertEquals(View.VISIBLE, again.animLayout.getVisibility());
        again.findViewById(R.id.img_dialog_close).performClick();
        assertEquals(View.GONE, openHome().animLayout.getVisibility());
    }

    @Test
    public void titleButtonsBottomViewAndBack() throws Exception {
        TMainActivity home = openHome();
        // Each title button starts one screen, and nextStarted reads them back in the same order.
        home.findViewById(R.id.btn_left).performClick();
        assertEquals(TMoreActivity.class.getName(), nextStarted().getComponent().getClassName());
        home.findViewById(R.id.btn_right).performClick();
        assertEquals(TSearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        home.findViewById(R.id.bottom_view).performClick();
        Intent design = nextStarted();
        assertEquals("申请免费设计", design.getStringExtra("title"));
        assertEquals(Links.indexUrl, design.getStringExtra("url"));

        // The first back press only hints; a second within 2 s would end the process.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // One press is consumed and only shows the hint; the screen keeps running.
        assertFalse(home.isFinishing());
    }
}
