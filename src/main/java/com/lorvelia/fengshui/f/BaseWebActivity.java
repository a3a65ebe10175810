/*
 * Hosts a WebView page for subclasses. onCreate sets the layout, appends the common query string
 * from the util RequestParams to url, then configures the WebView and loads that url. The WebView
 * is wired to a JsBridge, a download listener, a CustomWebChromeClient for progress, titles and
 * alerts, and a CustomWebViewClient for link handling. The back key walks the page history first.
 */
package com.lorvelia.fengshui.f;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lorvelia.fengshui.activity.BaseActivity;
import com.lorvelia.fengshui.f.a.JsBridge;
import com.lorvelia.fengshui.util.NetworkUtil;
import com.lorvelia.fengshui.util.RequestParams;

import to8to.feng_shui.ctivity.R;

public abstract class BaseWebActivity extends BaseActivity  {

    protected WebView webView;
    String title;
    public String url;
    private String originalUrl;

    ProgressBar progressBar;

    protected JsBridge bridge;
    private ProgressDialog loadingDialog;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appendCommonParams must run before initViews, because initViews loads url exactly as it
        // stands at that point.
        setContentView(getLayoutId());
        appendCommonParams();
        initViews();
        handler = new Handler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public int getLayoutId(){
        return R.layout.activity_base_web;
    }

    public void appendCommonParams(){
        if (url != null) {
            if (url.contains("?")) {
                url = url + "&" + RequestParams.toQueryString();
            } else {
                url = url + "?" + RequestParams.toQueryString();
            }
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
        }
    }

    @Override
    protected void onRestoreData(Bundle bundle) {
        super.onRestoreData(bundle);
        title = bundle.getString("title");
        url = bundle.getString("url");
        // originalUrl keeps the bundle's url without the appended query string; it is handed to
        // the view client.
        originalUrl = bundle.getString("url");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("url", url);
    }

    public void initViews() {
        webView = findView(R.id.web_content);
        progressBar = findView(R.id.web_pb);
        progressBar.setMax(100);

        bridge = new JsBridge();
        bridge.attachToWebView(this, webView);

        // When NetworkUtil.getNetworkType returns 0, the WebView serves cached content before
        // going to the network; any other value keeps the default cache policy.
        if (NetworkUtil.getNetworkType(this) == 0) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.canGoBack();
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setDownloadListener(new FileDownloadListener(this));

        webView.setWebChromeClient(new CustomWebChromeClient(this));
        CustomWebViewClient viewClient = new CustomWebViewClient(this, webView,shouldUseWebTitle());
        viewClient.setUrl(originalUrl);
         webView.setWebViewClient(viewClient);

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("加载中...");
        webView.loadUrl(url);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the history has an earlier entry, back navigates inside the WebView and consumes
        // the key; otherwise the key goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // 返回键退回
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Read by both web clients: true lets page titles replace the activity title, and false keeps
     * the title field.
     */
    public abstract boolean shouldUseWebTitle();

}
