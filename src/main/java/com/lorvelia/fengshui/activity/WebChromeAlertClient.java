/*
 * Shows JavaScript alerts from TWebActivity's pages as a native dialog with a fixed title and the
 * page's message. The dialog's single button hands the JsResult to WebAlertConfirmListener for
 * confirmation.
 */
package com.lorvelia.fengshui.activity;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebChromeAlertClient extends WebChromeClient {

    final TWebActivity activity;

    WebChromeAlertClient(TWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", new WebAlertConfirmListener(this, result));

        AlertDialog dialog = builder.create();
        // Cancel is turned off so the dialog closes only through the button, which is the one path
        // that confirms result.
        dialog.setCancelable(false);
        dialog.show();
        // True tells the WebView the alert is handled here, so it waits for result instead of
        // showing its own alert.
        return true;
    }
}
