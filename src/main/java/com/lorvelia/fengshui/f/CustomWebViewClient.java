/*
 * Handles navigation inside the activity's WebView: tel: links open a confirmation dialog that can
 * place the call, and other links get the common query string appended before loading. With
 * updateTitle true, each finished page's title is copied into the activity. Request interception
 * only logs and then returns the default response.
 */
package com.lorvelia.fengshui.f;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvelia.fengshui.activity.BaseActivity;
import com.lorvelia.fengshui.util.NetworkUtil;
import com.lorvelia.fengshui.util.RequestParams;

public class CustomWebViewClient extends WebViewClient {

    BaseActivity activity;
    private WebView webView;
    private String url;
    private boolean updateTitle;

    public CustomWebViewClient(BaseActivity activity, WebView webView,boolean updateTitle) {
        this.activity = activity;
        this.webView = webView;
        this.updateTitle =updateTitle;
        Log.i("osmd", "cilent");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel:")) {
            // The dialog shows the number with "tel:" removed, while CallClickListener receives
            // the whole URL.
            NetworkUtil.showConfirmDialog(view.getContext(), "拨打电话", url.replace("tel:", ""), "拨打", "取消",
                    new CallClickListener(this, url));
            return true;
        } else {
            if (url.contains("?")) {
                url = url + "&" + RequestParams.toQueryString();
            } else {
                url = url + "?" + RequestParams.toQueryString();
            }
            // Only URLs starting with "http" are reloaded through this WebView and consumed. Other
            // schemes fall through to the default handling.
            if (url.startsWith("http")) {
                webView.loadUrl(url);
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // This is skipped when the page has no title, so an untitled page keeps the previous
        // title.
        if (updateTitle && webView != null && !TextUtils.isEmpty(webView.getTitle())) {
            activity.setTitle(webView.getTitle());
        }
        super.onPageFinished(view, url);
    }


    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        super.shouldInterceptRequest(view, request);
        Log.i("osmd", request.getUrl().getPath() + "");
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Log.i("osmd", url.toString() + "===============");
        return super.shouldInterceptRequest(view, url);
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
