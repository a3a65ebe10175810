/*
 * Tests the download prompt dialog that appears over the home screen. The first case is a cold
 * start through the launcher intent. The second is prompt data that reaches PushHelper while no
 * home screen is alive: PushHelper holds it in the static pendingInfo, and the next TMainActivity
 * to start shows it.
 */
package com.lorvelia.fengshui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorvelia.fengshui.util.PushHelper;
import com.lorvelia.fengshui.view.TabPageIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import launch.AppTest;
import to8to.feng_shui.ctivity.R;

public class PromptTest extends AppTest {

    @Test
    public void homeScreenPromptsForTheAppAndOkOpensItsPage() throws Exception {
        driver.start(driver.launcherIntent());
        // driver.run is called with growing times: at 100 the splash is up, and at 7000 the home
        // screen has taken over.
        assertTrue(driver.run(100) instanceof TIndexActivity);
        Activity home = driver.run(7000);
        assertTrue(home instanceof TMainActivity);
        TabPageIndicator tabs = home.findViewById(R.id.home_indicator);
        assertEquals(5, tabs.getChildCount());
        assertEquals("客厅风水", ((TextView) tabs.getChildAt(0)).getText().toString());
        // The prompt appears with no tap on the home screen.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("装修管家", ((TextView) prompt.findViewById(R.id.txt_title)).getText().toString());
        TextView resume = prompt.findViewById(R.id.txt_resume);
        assertEquals(View.VISIBLE, resume.getVisibility());
        assertEquals("装修省心又省钱", resume.getText().toString());
        assertEquals("记账、验房、找设计，装修全程帮你管。", ((TextView) prompt.findViewById(R.id.txt_content)).getText().toString());

        prompt.findViewById(R.id.download_ok).performClick();
        // OK closes the dialog and also opens the app's page in TWebActivity.
        assertFalse(prompt.isShowing());
        Intent page = nextStarted();
        assertEquals(TWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("装修管家", page.getStringExtra("title"));
        assertEquals("http://m.homeapp.example/app/housekeeper.html", page.getStringExtra("url"));
    }

    @Test
    public void aPromptThatArrivesAfterTheHomeScreenClosedShowsOnTheNextOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TMainActivity.class).putExtra("tag", true);
        // Runs a home screen through to destroy, so that none is alive when the push check runs.
        Robolectric.buildActivity(TMainActivity.class, intent).setup().pause().stop().destroy();
        PushHelper.checkPush(caller());
        // A non-null pendingInfo shows that the data arrived and was kept rather than shown.
        await(() -> ReflectionHelpers.getStaticField(PushHelper.class, "pendingInfo") != null);
        // No dialog exists yet because there was no home screen to show one.
        assertNull(ShadowDialog.getLatestDialog());
        driver.start(intent);
        // Starting the home screen shows the kept prompt at once.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
