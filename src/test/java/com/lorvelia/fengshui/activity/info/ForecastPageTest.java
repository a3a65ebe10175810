/*
 * Drives the forecast web screen end to end under Robolectric. The screen is started through its
 * static start helper from a caller activity. The test then calls the WebView's chrome client,
 * JavaScript interface, view client and download listener through ShadowWebView, and checks what
 * each one changes on the screen or which intent it starts. RequestParams.params is static state
 * shared with the screen, so the test fills it before starting and the @After method empties it
 * afterwards.
 */
package com.lorvelia.fengshui.activity.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lorvelia.fengshui.f.a.JsBridge;
import com.lorvelia.fengshui.util.RequestParams;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import launch.AppTest;
import to8to.feng_shui.ctivity.R;

public class ForecastPageTest extends AppTest {

    /**
     * Set only by the JsResult callback in the last step, so it stays false unless the alert's
     * positive button confirms the result.
     */
    private boolean confirmed;

    @After
    public void clearParams() {
        // The map is static, so without this the "uid" entry would carry into every later test
        // that loads a page.
        RequestParams.params.clear();
    }

    @Test
    public void forecastPageCarriesTheCommonParamsTitleProgressBridgeCallsDownloadsAndAlerts() throws Exception {
        // Must be in place before the screen starts, since the first loaded URL is expected to
        // carry it as the query string "?uid=7".
        RequestParams.params.put("uid", "7");
        TForecastWebActivity.start(caller(), "http://m.fitment.example/pages/H5fitment.html", "预测装修吉日");
        // The start helper only issues an intent; the driver turns that pending intent into a
        // running activity.
        TForecastWebActivity page = (TForecastWebActivity) driver.start(nextStarted());
        WebView webView = page.findViewById(R.id.web_content);
        ShadowWebView web = shadowOf(webView);
        assertEquals("http://m.fitment.example/pages/H5fitment.html?uid=7", web.getLastLoadedUrl());

        web.getWebChromeClient().onReceivedTitle(webView, "装修吉日");
        assertEquals("装修吉日", page.getTitle().toString());
        ProgressBar progress = page.findViewById(R.id.web_pb);
        // At 40 the bar is visible with that progress; at 100 it is expected to become INVISIBLE,
        // not GONE.
        web.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        web.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.INVISIBLE, progress.getVisibility());

        ((JsBridge.JsInterface) web.getJavascriptInterface("sjb")).invoke("{\"type\":100,\"data\":{}}");
        // The bridge payload of type 100 with an empty data object is expected to end in an
        // ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());

        // Returning true means the client handles http links itself by reloading them, again with
        // uid=7 appended.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "http://m.fitment.example/next.html"));
        assertEquals("http://m.fitment.example/next.html?uid=7", web.getLastLoadedUrl());

        // A tel: link asks before it calls.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "tel:4006900282"));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("4006900282", shadowOf(ask).getMessage().toString());
        // Even with CALL_PHONE granted, nothing is dialled until the dialog is confirmed.
        assertEquals(null, nextStarted());
        tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent call = nextStarted();
        assertEquals("android.intent.action.CALL", call.getAction());
        assertEquals("tel:4006900282", call.getDataString());

        // The download is expected to be passed on as an intent whose data is exactly the download
        // URL.
        web.getDownloadListener().onDownloadStart("http://m.fitment.example/a.apk", "", "", "", 1);
        assertEquals("http://m.fitment.example/a.apk", nextStarted().getDataString());

        web.getWebChromeClient().onJsAlert(webView, "", "提交成功", new JsResult(result -> confirmed = result.getResult()));
        Dialog alert = ShadowDialog.getLatestDialog();
        // The JS alert is a support-library AlertDialog, unlike the framework dialog used for the
        // tel: prompt. tap idles the main looper so the listener has run before confirmed is read.
        tap(((android.support.v7.app.AlertDialog) alert).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(confirmed);
    }
}
