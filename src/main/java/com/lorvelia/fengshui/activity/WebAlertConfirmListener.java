/*
 * Confirms the JsResult of a pending JavaScript alert when the positive button of the dialog built
 * by WebChromeAlertClient is pressed. Confirming releases the page script that is waiting on the
 * alert.
 */
package com.lorvelia.fengshui.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

class WebAlertConfirmListener implements DialogInterface.OnClickListener {

    final WebChromeAlertClient chromeClient;

    final JsResult result;

    WebAlertConfirmListener(WebChromeAlertClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
