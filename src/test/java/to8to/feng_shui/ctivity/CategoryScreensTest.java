/*
 * Exercises the category tiles of MainActivity and the paged list of FengShuiActivity against the
 * stub server from AppTest. openList starts the list with the category tag and title extras, then
 * waits until the progress view is GONE; the tests treat that as the sign that a load has
 * finished. stopAtTheEnd scrolls to the last row and calls onScrollStateChanged with
 * SCROLL_STATE_IDLE directly, the stop that asks for the next page. Stopping or restarting the
 * server mid-test makes the next request fail or succeed.
 */
package to8to.feng_shui.ctivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import launch.AppTest;
import stubserver.StubServer;
import to8to.feng_shui.bean.FengShui;

public class CategoryScreensTest extends AppTest {

    /**
     * Both are set by openList; rows is the list view the screen pages through.
     */
    private FengShuiActivity list;
    private ListView rows;

    private void openList(String tag, String title) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FengShuiActivity.class)
                .putExtra(MainActivity.tag, tag).putExtra(MainActivity.title, title);
        list = (FengShuiActivity) driver.start(intent);
        rows = list.findViewById(R.id.bouncelistview);
        awaitLoaded();
    }

    private void awaitLoaded() throws InterruptedException {
        // await gives up after five seconds without failing, so the assertions after it are what
        // report a load that never finished.
        await(() -> list.findViewById(R.id.progress).getVisibility() == View.GONE);
    }

    /** The list comes to rest on its last row. */
    private void stopAtTheEnd() {
        rows.setSelection(rows.getCount() - 1);
        // Idling lets the list settle on the new selection before the scroll callback checks its
        // position.
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void tilesOpenTheirCategoryAndIgnoreTapsUntilResumed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View bedroom = controller.get().findViewById(R.id.iv_ws);
        // The tile with id iv_ws is expected to open the category with tag "6".
        bedroom.performClick();
        Intent opened = nextStarted();
        assertEquals(FengShuiActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("6", opened.getStringExtra(MainActivity.tag));
        assertEquals("卧室风水", opened.getStringExtra(MainActivity.title));
        // A second tap before the screen pauses and resumes opens nothing; after pause and resume,
        // taps work again.
        bedroom.performClick();
        assertNull(nextStarted());
        controller.pause().resume();
        bedroom.performClick();
        assertEquals("6", nextStarted().getStringExtra(MainActivity.tag));
    }

    @Test
    public void listLoadsPagesWhileTheyComeFullAndOpensAnEntry() throws Exception {
        openList("5", "客厅风水");
        assertEquals("客厅风水", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // The first page for tag "5" is a full page of 15 rows.
        assertEquals(15, rows.getCount());
        // A page that fails is asked for again on the next stop.
        server.stop();
        stopAtTheEnd();
        // The failed request still ends with the progress view GONE, and it shows the network
        // toast.
        awaitLoaded();
        assertEquals(list.getString(R.string.wlts), ShadowToast.getTextOfLatestToast());
        // Reassigning the field matters, because AppTest's @After stops whichever server the field
        // holds.
        server = StubServer.start();
        stopAtTheEnd();
        // Progress shows again, so the failed page is being asked for again.
        assertEquals(View.VISIBLE, list.findViewById(R.id.progress).getVisibility());
        // Stopping again before it comes asks for nothing more.
        list.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        awaitLoaded();
        // 15 rows from the first page plus 2 from the second.
        assertEquals(17, rows.getCount());
        // The second page came with fewer than 15 rows: no further page is asked for.
        stopAtTheEnd();
        // No request starts, so the progress view stays GONE.
        assertEquals(View.GONE, list.findViewById(R.id.progress).getVisibility());

        // Position 16 is the second row of page 2. The entry screen receives the whole list with
        // the index, page number and tag, so it can page on by itself.
        rows.performItemClick(null, 16, 16);
        Intent entry = nextStarted();
        assertEquals(FengShuiInfoActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals(16, entry.getIntExtra("index", -1));
        assertEquals(2, entry.getIntExtra("page_no", -1));
        assertEquals("5", entry.getStringExtra("index_tag"));
        assertEquals("客厅靠垫搭配", entry.<FengShui>getParcelableArrayListExtra("fengShui_list").get(16).title);

        list.findViewById(R.id.back_layout).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void composerMenuSwitchesTheCategoryFromItsFirstPageAndFailuresToast() throws Exception {
        openList("5", "客厅风水");
        ViewGroup menu = list.findViewById(R.id.composer_buttons);
        list.findViewById(R.id.composer_buttons_show).performClick();
        for (int i = 0; i < menu.getChildCount(); i++) {
            assertEquals(View.VISIBLE, menu.getChildAt(i).getVisibility());
            assertTrue(menu.getChildAt(i).isClickable());
        }
        // The list is scrolled away from the top, which shows that a switch starts again from the
        // first page.
        rows.setSelection(10);
        list.findViewById(R.id.composer_cf).performClick();
        assertEquals("厨房风水", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // The list is emptied at once, before the new category's first page arrives.
        assertEquals(0, rows.getCount());
        awaitLoaded();
        assertEquals(3, rows.getCount());
        assertEquals("厨房灶台朝向", ((FengShui) rows.getItemAtPosition(0)).title);

        // A switch while the previous category is still loading shows only the new one.
        list.findViewById(R.id.composer_ws).performClick();
        list.findViewById(R.id.composer_bgs).performClick();
        awaitLoaded();
        // The extra sleep and idle give a late answer for the abandoned category time to arrive;
        // the rows must still belong to the last category chosen.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, rows.getCount());
        assertEquals("办公室风水", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("办公桌摆放风水", ((FengShui) rows.getItemAtPosition(0)).title);

        list.findViewById(R.id.composer_buttons_show).performClick();
        list.findViewById(R.id.composer_buttons_show).performClick();
        // Two taps open and then close the menu; once closed, its buttons stop being clickable.
        assertFalse(menu.getChildAt(0).isClickable());

        server.stop();
        // A switch that fails still shows the new title, and it ends with the network toast.
        list.findViewById(R.id.composer_ys).performClick();
        awaitLoaded();
        assertEquals("浴室风水", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(list.getString(R.string.wlts), ShadowToast.getTextOfLatestToast());
    }
}
