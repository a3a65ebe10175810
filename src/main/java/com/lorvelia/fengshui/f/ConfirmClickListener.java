/*
 * OK-button handler for the JavaScript alert dialog: it confirms the pending JsResult so the
 * script waiting on the alert resumes.
 */
package com.lorvelia.fengshui.f;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final CustomWebChromeClient chromeClient;
    final JsResult result;

    ConfirmClickListener(CustomWebChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }

}
