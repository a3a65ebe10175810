/*
 * Click handler for the cancel view of the download dialog. It dismisses the dialog, then reports
 * onCancel to the callback if there is one.
 */
package com.lorvelia.fengshui.util;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final android.app.AlertDialog dialog;
	final PushHelper.DialogCallback callback;
	
	CancelClickListener(android.app.AlertDialog dialog, PushHelper.DialogCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (callback != null) {
			callback.onCancel();
		}
	}
}
