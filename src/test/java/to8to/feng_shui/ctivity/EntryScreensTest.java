/*
 * Tests the entry pager FengShuiInfoActivity as the category list opens it, and the
 * related-content screen XianGuanActivity, against the stub server. openEntry starts the list for
 * tag "5", waits for its first 15 rows, taps a row and starts the intent that tap produced. page
 * looks up the fragment whose "kid" argument matches and returns its view as that entry's list.
 * Rows are read through the adapters' getView, and private fields through ReflectionHelpers.
 */
package to8to.feng_shui.ctivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import launch.AppTest;
import stubserver.StubServer;

public class EntryScreensTest extends AppTest {

    /** The entry pager as the category list opens it, on the given row of its first page. */
    private FengShuiInfoActivity openEntry(int index) throws Exception {
        FengShuiActivity list = (FengShuiActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), FengShuiActivity.class)
                .putExtra(MainActivity.tag, "5").putExtra(MainActivity.title, "客厅风水"));
        ListView rows = list.findViewById(R.id.bouncelistview);
        // The full first page must be loaded before the tap, or the tapped index might not exist
        // yet.
        await(() -> rows.getCount() == 15);
        rows.performItemClick(null, index, index);
        return (FengShuiInfoActivity) driver.start(nextStarted());
    }

    private static ListView page(FengShuiInfoActivity pager, String kid) {
        for (Fragment fragment : pager.getSupportFragmentManager().getFragments()) {
            // Returns null when no fragment so far carries that kid.
            if (kid.equals(fragment.getArguments().getString("kid"))) {
                return (ListView) fragment.getView();
            }
        }
        return null;
    }

    @Test
    public void pagerShowsTheTappedEntryAndItsRelatedTitlesOpenTheirContent() throws Exception {
        FengShuiInfoActivity pager = openEntry(2);
        assertEquals("客厅风水", ((TextView) pager.findViewById(R.id.tv_title)).getText().toString());
        // The pager opens on the index of the tapped row.
        assertEquals(2, ((ViewPager) pager.findViewById(R.id.viewpager)).getCurrentItem());
        // The entry's list only gets an adapter once its content has loaded.
        await(() -> page(pager, "503").getAdapter() != null);
        ListView entry = page(pager, "503");
        // three paragraphs with their images, then two related titles
        assertEquals(5, entry.getAdapter().getCount());
        // Position 3 is the first related title, coming after the three paragraph items.
        TextView related = entry.getAdapter().getView(3, null, entry).findViewById(R.id.tv_title);
        assertEquals("客厅财位怎么找", related.getText().toString());
        related.performClick();
        Intent opened = nextStarted();
        assertEquals(XianGuanActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("504", opened.getStringExtra("kid"));

        pager.findViewById(R.id.share_layout).performClick();
        // The share button starts a chooser; the text to share travels inside it as EXTRA_INTENT,
        // made of the entry's title and its page address.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("装修看风水:客厅鱼缸摆放位置  http://www.decor-app.example/yezhu/z503.html", share.getStringExtra(Intent.EXTRA_TEXT));

        pager.findViewById(R.id.back_layout).performClick();
        assertTrue(pager.isFinishing());
        // On finishing, the screen sets a slide-in transition as the enter animation.
        assertEquals(R.anim.push_right_in, shadowOf(pager).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void reachingTheLastEntryLoadsTheNextPage() throws Exception {
        // Row 13 of a 15-row page, so moving to position 14 reaches the last entry and asks for
        // page 2.
        FengShuiInfoActivity pager = openEntry(13);
        ViewPager viewPager = pager.findViewById(R.id.viewpager);
        // A page that fails is told of, and asked for again when the last entry is reached next.
        server.stop();
        viewPager.setCurrentItem(14);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(pager.getString(R.string.wlts), ShadowToast.getTextOfLatestToast());
        server = StubServer.start();
        // Leaving the last entry and coming back asks again now that the server is up.
        viewPager.setCurrentItem(13);
        viewPager.setCurrentItem(14);
        // Leaving the last entry and coming back before the page comes asks for nothing more.
        viewPager.setCurrentItem(13);
        viewPager.setCurrentItem(14);
        await(() -> viewPager.getAdapter().getCount() == 17);
        // page_no ending at 2 shows that only one page was fetched, even though the last entry was
        // reached twice.
        assertEquals(2, (int) ReflectionHelpers.getField(pager, "page_no"));
        assertEquals(17, viewPager.getAdapter().getCount());
        // Adding the new rows to the adapter keeps the current position.
        assertEquals(14, viewPager.getCurrentItem());
    }

    @Test
    public void relatedContentShowsTheEntryAndToastsWhenTheNetworkFails() throws Exception {
        XianGuanActivity related = (XianGuanActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), XianGuanActivity.class)
                .putExtra("kid", "501").putExtra("title", "客厅沙发摆放风水"));
        ListView list = related.findViewById(R.id.xg_listview);
        await(() -> list.getAdapter() != null);
        // Item 0 is a header showing the title passed in the intent.
        assertEquals("客厅沙发摆放风水", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        // header + three paragraphs
        assertEquals(4, list.getCount());
        related.findViewById(R.id.back_layout).performClick();
        assertTrue(related.isFinishing());

        server.stop();
        // The same intent started again with the server gone shows the network toast instead of
        // content.
        driver.start(related.getIntent());
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(related.getString(R.string.wlts), ShadowToast.getTextOfLatestToast());
    }
}
