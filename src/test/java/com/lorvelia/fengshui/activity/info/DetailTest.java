/*
 * Tests THomeInfoActivity, an entry's detail: a header with a title and a picture, one row for
 * each content block, related entries and the bottom buttons. The open helper waits for more than
 * two list rows, the sign that content past the header and footer has loaded. The tests take rows
 * from the adapter as ListItem objects and call their createView and bindView directly.
 */
package com.lorvelia.fengshui.activity.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelia.fengshui.activity.TWebActivity;
import com.lorvelia.fengshui.adapter.ListItem;
import com.lorvelia.fengshui.links.Links;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import launch.AppTest;
import to8to.feng_shui.ctivity.R;

public class DetailTest extends AppTest {

    private THomeInfoActivity open(Intent intent) throws Exception {
        THomeInfoActivity detail = (THomeInfoActivity) driver.start(intent);
        await(() -> detail.listView.getCount() > 2);
        return detail;
    }

    @Test
    public void detailShowsContentWithImagesAndRelatedEntriesThatOpenWithoutTheirOwn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), THomeInfoActivity.class)
                .putExtra("kid", "501").putExtra("title", "传入的标题");
        // create() alone is enough to show the title that was passed in; once the load finishes,
        // the loaded title replaces it.
        THomeInfoActivity detail = Robolectric.buildActivity(THomeInfoActivity.class, intent).create().get();
        assertEquals("传入的标题", detail.headerTitleView.getText().toString());
        await(() -> detail.listView.getCount() > 2);
        assertEquals("客厅沙发摆放风水", detail.headerTitleView.getText().toString());
        // header + three content blocks + two related entries + footer
        assertEquals(7, detail.listView.getCount());
        // Position 1, right after the header, is a content block.
        assertTrue(detail.listView.getAdapter().getItem(1) instanceof ContentItem);

        // Position 4 comes after the header and the three content blocks, so it is the first
        // related entry.
        ListItem related = (ListItem) detail.listView.getAdapter().getItem(4);
        // The row is built and bound by hand so that it can be clicked outside the list.
        View row = related.createView(detail);
        related.bindView(row);
        assertEquals("客厅镜子挂法禁忌", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
        row.performClick();
        Intent opened = nextStarted();
        assertEquals("502", opened.getStringExtra("kid"));
        // An entry opened from the related list carries isHide.
        assertTrue(opened.getBooleanExtra("isHide", false));
        // header + two content blocks + footer: no related entries
        assertEquals(4, open(opened).listView.getCount());
    }

    @Test
    public void aContentRowRecycledFromAParagraphWithoutImageShowsTheNextOnesImage() throws Exception {
        THomeInfoActivity detail = open(new Intent(RuntimeEnvironment.getApplication(), THomeInfoActivity.class).putExtra("kid", "501"));
        ListAdapter adapter = detail.listView.getAdapter();
        // Position 3 is the closing paragraph, which has no image; position 1 has one.
        View row = adapter.getView(3, null, detail.listView);
        assertEquals(View.GONE, row.findViewById(R.id.img_content).getVisibility());
        // Passing the row back as convertView must return the same view, so binding has to make
        // the image visible again and not only hide it.
        assertSame(row, adapter.getView(1, row, detail.listView));
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_content).getVisibility());
    }

    @Test
    public void headerPictureAndBottomButtonsOpenTheirPages() throws Exception {
        THomeInfoActivity detail = open(new Intent(RuntimeEnvironment.getApplication(), THomeInfoActivity.class).putExtra("kid", "701"));
        ListView list = detail.listView;
        // The header picture opens TForecastWebActivity with a fixed URL and title.
        list.findViewById(R.id.iv_homeinfo_header_pic).performClick();
        Intent forecast = nextStarted();
        assertEquals(TForecastWebActivity.class.getName(), forecast.getComponent().getClassName());
        assertEquals("http://m.fitment.example/pages/H5fitment.html", forecast.getStringExtra("url"));
        assertEquals("预测装修吉日", forecast.getStringExtra("title"));

        // Each bottom button opens TWebActivity with its own URL from Links.
        detail.findViewById(R.id.bottom_free_design).performClick();
        Intent design = nextStarted();
        assertEquals(TWebActivity.class.getName(), design.getComponent().getClassName());
        assertEquals(Links.freeDesignUrl, design.getStringExtra("url"));
        detail.findViewById(R.id.bottom_free_baojia).performClick();
        assertEquals(Links.budgetUrl, nextStarted().getStringExtra("url"));
    }
}
