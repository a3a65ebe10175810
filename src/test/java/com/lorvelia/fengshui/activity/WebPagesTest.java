/*
 * Tests the two web screens. TWebActivity loads links in place, hands downloads to the system,
 * shows page alerts as dialogs and goes back through history. TPushWebActivity has no download
 * listener. When it is left it either starts the home screen or only finishes, depending on
 * TMainActivity.mainLaunched. Each screen is opened through its static start, whose intent is read
 * with nextStarted and run by driver.
 */
package com.lorvelia.fengshui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import launch.AppTest;
import to8to.feng_shui.ctivity.R;

public class WebPagesTest extends AppTest {

    /**
     * Set from the JsResult once the alert dialog confirms it or cancels it.
     */
    private boolean confirmed;

    /** A page's alert() result, as the WebView hands it to the chrome client. */
    private JsResult alertResult() {
        // The lambda receives the JsResult when confirm or cancel is called and records its
        // outcome.
        return new JsResult(result -> confirmed = result.getResult());
    }

    /**
     * Sends a single back key press and returns whether the screen consumed it.
     */
    private static boolean back(TitleBarActivity page) {
        return page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void browserLoadsLinksInPlaceHandsDownloadsOnShowsAlertsAndWalksBack() throws Exception {
        TWebActivity.start(caller(), "推荐应用", "http://www.decor-app.example/a.html");
        TWebActivity page = (TWebActivity) driver.start(nextStarted());
        assertEquals("推荐应用", ((TextView) page.findViewById(R.id.title)).getText().toString());
        ShadowWebView web = shadowOf(page.webView);
        assertEquals("http://www.decor-app.example/a.html", web.getLastLoadedUrl());

        // A true return means the client took the link and loaded it in the same WebView.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(page.webView, "http://www.decor-app.example/b.html"));
        assertEquals("http://www.decor-app.example/b.html", web.getLastLoadedUrl());

        // Only the URL matters to this check; it must reach an ACTION_VIEW intent unchanged.
        web.getDownloadListener().onDownloadStart("http://www.decor-app.example/app.apk", "", "", "application/vnd.android.package-archive", 10);
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://www.decor-app.example/app.apk", download.getDataString());

        // Returning true tells the WebView the app handles the alert; pressing OK on the dialog
        // then confirms the result.
        assertTrue(web.getWebChromeClient().onJsAlert(page.webView, "", "你好", alertResult()));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你好", shadowOf(alert).getMessage().toString());
        tap(alert.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(confirmed);

        // With history present, back steps back in the page and keeps the screen; without history,
        // the same key closes the screen.
        web.setCanGoBack(true);
        assertTrue(back(page));
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        back(page);
        assertTrue(page.isFinishing());
    }

    @Test
    public void pushedPageReturnsToTheHomeScreenStartingItWhenItIsNotRunning() throws Exception {
        TPushWebActivity.start(caller(), "活动", "http://m.homeapp.example/push.html");
        TPushWebActivity page = (TPushWebActivity) driver.start(nextStarted());
        WebView webView = page.findViewById(R.id.web_content);
        // This screen sets no download listener.
        assertNull(shadowOf(webView).getDownloadListener());
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://m.homeapp.example/next.html"));
        assertEquals("http://m.homeapp.example/next.html", shadowOf(webView).getLastLoadedUrl());

        // The home screen is not marked as running here, so leaving starts a new one with tag set.
        page.findViewById(R.id.btn_left).performClick();
        Intent home = nextStarted();
        assertEquals(TMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("tag", false));
        assertTrue(page.isFinishing());

        // Once the home screen is marked as running, back only finishes the page and starts
        // nothing.
        TMainActivity.mainLaunched = true;
        TPushWebActivity.start(caller(), "活动", "http://m.homeapp.example/push.html");
        TPushWebActivity again = (TPushWebActivity) driver.start(nextStarted());
        back(again);
        assertTrue(again.isFinishing());
        assertNull(nextStarted());
    }
}
