/*
 * General in-app web page, started with a title and a url. It shows the page in a WebView with a
 * wide viewport, overview mode, JavaScript and a cache mode chosen from the network type. A
 * download listener is attached. Back walks the WebView history and finishes the activity at the
 * first page.
 */
package com.lorvelia.fengshui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lorvelia.fengshui.util.NetworkUtil;

import to8to.feng_shui.ctivity.R;

public class TWebActivity extends TitleBarActivity
{

    private String url;
    private String title;
    WebView webView;

    public static void start(Context context, String title, String url)
    {
        Intent intent = new Intent();
        intent.setClass(context, TWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_web);
        initIntent();
        initWebView();
    }

    public void initIntent()
    {

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        // finish() only marks the activity to close, so initWebView still runs after it.
        if (TextUtils.isEmpty(url))
        {
            finish();
        }
        setTitle(title);
    }

    public void initWebView()
    {

        webView = (WebView) findViewById(R.id.web_content);
        // Wide viewport with overview mode lays the page out at its own width and zooms out to fit
        // the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // 网络类型为 0 时优先读取缓存
        if(NetworkUtil.getNetworkType(getActivityContext()) == 0){
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }else{
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.canGoBack();

         webView.loadUrl(url);
        //下载相关
        webView.setDownloadListener(new WebDownloadListener(this));
        /* 设置setWebChromeClient对象 */
        webView.setWebChromeClient(new WebChromeAlertClient(this));
        //覆盖webview的shouldOverrideUrlLoading方法
        webView.setWebViewClient(new WebViewClientImpl(this));
        webView.getSettings().setJavaScriptEnabled(true);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // At the first page back finishes this activity, and then super also handles the key.
            if (webView.canGoBack())
            {
                webView.goBack();
                return true;
            }
            else
            {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
