/*
 * Dialog callback that opens the given title and URL in TWebActivity when the user confirms;
 * cancelling does nothing.
 */
package com.lorvelia.fengshui.util;

import android.content.Context;

import com.lorvelia.fengshui.activity.TWebActivity;

final class DownloadDialogListener implements PushHelper.DialogCallback {
	final String title;
	final String url;
	final Context context;
	
	DownloadDialogListener(Context context, String title, String url) {
		this.context = context;
		this.title = title;
		this.url = url;
	}
	
	@Override
	public void onCancel() {
	}
	@Override
	public void onConfirm() {
		TWebActivity.start(context, title, url);	
	}
}
