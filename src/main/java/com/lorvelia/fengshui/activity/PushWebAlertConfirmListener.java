/*
 * Confirms a pending JavaScript alert when the button of the dialog built by PushWebChromeClient
 * is pressed. Confirming lets the page's script continue.
 */
package com.lorvelia.fengshui.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

class PushWebAlertConfirmListener implements DialogInterface.OnClickListener {

    final PushWebChromeClient chromeClient;

    final JsResult result;

    PushWebAlertConfirmListener(PushWebChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
