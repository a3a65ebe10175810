/*
 * Handles the button press of a dialog on the more screen. It copies a fixed account name to the
 * clipboard, confirms with a toast, then opens the com.tencent.mm app if it is installed or asks
 * the user to install it.
 */
package com.lorvelia.fengshui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.lorvelia.fengshui.application.TApplication;

class WeChatCopyClickListener implements DialogInterface.OnClickListener {

    final TMoreActivity activity;

    WeChatCopyClickListener(TMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The application context is used for the clipboard and the toasts, so neither depends on
        // the dialog's window.
        ClipboardManager cm = (ClipboardManager) TApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText("example_wechat");
        Toast.makeText(TApplication.getAppContext(), "已复制到剪切板!", Toast.LENGTH_SHORT).show();
        // The install check runs first because a launch intent can only be looked up for an
        // installed package. Without the app, the user gets a second toast and nothing opens.
        if (activity.isPackageInstalled(TApplication.getAppContext(), "com.tencent.mm")) {
            Intent intent = TApplication.getAppContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            activity.startActivity(intent);
        } else {
            Toast.makeText(TApplication.getAppContext(), "请安装最新版微信", Toast.LENGTH_SHORT).show();
        }
    }
}
