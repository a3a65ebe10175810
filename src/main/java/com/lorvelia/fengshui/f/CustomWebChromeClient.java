/*
 * Feeds WebView page events back into the owning BaseWebActivity: it sets the activity title,
 * drives the progress bar from load progress, and replaces JavaScript alerts with a native dialog.
 */
package com.lorvelia.fengshui.f;

import android.support.v7.app.AlertDialog;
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


        // With shouldUseWebTitle false, a page titled "Home" still leaves the activity's title
        // field on screen.
        if (activity.shouldUseWebTitle()) {
            activity.setTitle(title);
        } else {
            activity.setTitle(activity.title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (activity.progressBar != null) {
            // At 100 the bar is filled and hidden with INVISIBLE, so its layout space stays; any
            // lower value shows it again for the next load.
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
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder
                .setTitle("提示").setMessage(message)
                .setPositiveButton("确定", new ConfirmClickListener(this, result));
        AlertDialog dialog = builder.create();
        // The dialog is not cancelable, so the only way out is OK, which confirms the JsResult the
        // page is blocked on. Returning true tells the WebView that the app handled the alert.
        dialog.setCancelable(false);
        dialog.show();
        return true;
    }

}
