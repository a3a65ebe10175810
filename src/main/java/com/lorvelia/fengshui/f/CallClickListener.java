/*
 * Positive-button handler for the call dialog shown for tel: links. It starts a direct call with
 * the full tel: URL only when CALL_PHONE is already granted; otherwise it does nothing and does
 * not ask for the permission.
 */
package com.lorvelia.fengshui.f;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

class CallClickListener implements DialogInterface.OnClickListener {

    final CustomWebViewClient webViewClient;
    final String telUrl;

    CallClickListener(CustomWebViewClient webViewClient, String telUrl) {
        this.webViewClient = webViewClient;
        this.telUrl = telUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse(telUrl));
        if (ContextCompat.checkSelfPermission(webViewClient.activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            webViewClient.activity.startActivity(phoneIntent);
        }

    }

}
