/*
 * Web page opened from a push. It reads title and url from the intent and shows the page in a
 * WebView with JavaScript on and a cache mode chosen from the network type. On leaving, it returns
 * to the home screen, starting it if it is not already running. start launches it from an existing
 * activity. startWithFlags lets callers such as TMainActivity.openFromPush pass
 * FLAG_ACTIVITY_NEW_TASK.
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

public class TPushWebActivity extends TitleBarActivity
{

    private String url;
    private String title;
    private WebView webView;

    public static void start(Context context, String title, String url)
    {
        Intent intent = new Intent();
        intent.setClass(context, TPushWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, String title, String url, int flags)
    {
        Intent intent = new Intent();
        intent.setClass(context, TPushWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // setFlags replaces any flags already on the intent instead of adding to them.
        intent.setFlags(flags);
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
        // finish() only marks the activity to close, so this method and onCreate keep running
        // after it.
        if (TextUtils.isEmpty(url))
        {
            finish();
        }
        setTitle(title);
    }

    public void initWebView()
    {

        webView = (WebView) findViewById(R.id.web_content);
        // 网络类型为 0 时优先读取缓存
        if (NetworkUtil.getNetworkType(getActivityContext()) == 0)
        {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        else
        {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.canGoBack();

        webView.loadUrl(url);
        /* 设置setWebChromeClient对象 */
        webView.setWebChromeClient(new PushWebChromeClient(this));
        //覆盖webview的shouldOverrideUrlLoading方法
        webView.setWebViewClient(new PushWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onLeftButtonClick()
    {
        // The title-bar left button leaves the same way the back key does at the first page.
        returnToMain();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back first walks the WebView history. At the first page it calls returnToMain and then
        // still passes the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (webView.canGoBack())
            {
                webView.goBack();
                return true;
            }
            else
            {
                returnToMain();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void returnToMain()
    {
        // If home already exists, finishing reveals it. Otherwise, as when a push opened this page
        // alone, home is started with tag so it passes its launch check, and then this page
        // finishes.
        if (TMainActivity.mainLaunched)
        {
            finish();
        }
        else
        {
            Intent toMain = new Intent(this, TMainActivity.class);
            toMain.putExtra("tag", true);
            startActivity(toMain);
            finish();
        }
    }

}
