package com.lorvelia.fengshui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps http links of a pushed page in the same view; other schemes go to the default handling.
 */
class PushWebViewClient extends WebViewClient {

    final TPushWebActivity activity;

    PushWebViewClient(TPushWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http")) {
            view.loadUrl(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
