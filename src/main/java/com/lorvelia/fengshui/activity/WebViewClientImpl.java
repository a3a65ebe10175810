/*
 * Keeps links whose URL begins with "http" inside TWebActivity's WebView and leaves other schemes
 * to WebViewClient's default handling. The page start and page finish callbacks only call the base
 * class.
 */
package com.lorvelia.fengshui.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewClientImpl extends WebViewClient {

    final TWebActivity activity;

    WebViewClientImpl(TWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Each URL that reaches this method is logged at info level under the tag "osmd" before
        // the scheme check.
        Log.i("osmd", url);
        //如果是网址则按照原来的方式进行处理
        if (url.startsWith("http")) {
            // Loading into activity.webView and returning true replaces the original navigation;
            // "https" addresses also match the prefix.
            activity.webView.loadUrl(url);
            return true;
        } else {
            // Other schemes, such as tel or mailto, go to the default handler, which returns false
            // so the WebView attempts them itself.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
