package com.lorvelia.fengshui.f;

import android.support.v7.a.l;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CustomWebChromeClient extends WebChromeClient {

    final BaseWebActivity activity;

    CustomWebChromeClient(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);


        if (activity.shouldUseWebTitle()) {
            activity.setTitle(title);
        } else {
            activity.setTitle(activity.title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (activity.progressBar != null) {
            if (newProgress == 100) {
                activity.progressBar.setProgress(newProgress);
                activity.progressBar.setVisibility(View.INVISIBLE);
            } else {
                if (activity.progressBar.getVisibility() != View.VISIBLE) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                }
                activity.progressBar.setProgress(newProgress);
            }
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        l.a_2 builder = new l.a_2(view.getContext());
        builder
                .a("提示").b(message)
                .a("确定", new ConfirmClickListener(this, result));
        l dialog = builder.b();
        dialog.setCancelable(false);
        dialog.show();
        return true;
    }

}
