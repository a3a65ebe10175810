/*
 * Replaces the WebView's built-in JavaScript alert with a native dialog that shows the page's
 * message. The dialog's single button hands the JsResult to PushWebAlertConfirmListener.
 */
package com.lorvelia.fengshui.activity;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PushWebChromeClient extends WebChromeClient {

    final TPushWebActivity activity;

    PushWebChromeClient(TPushWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle("提示").setMessage(message).setPositiveButton("确定", new PushWebAlertConfirmListener(this, result));
        AlertDialog dialog = builder.create();
        // Not cancelable, so Back or an outside touch cannot close the dialog; the button is the
        // only way to release result.
        dialog.setCancelable(false);
        dialog.show();
        // Returning true tells the WebView the alert is handled here, so it shows no dialog of its
        // own and waits for result.
        return true;
    }
}
