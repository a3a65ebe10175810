/*
 * Click handler for the confirm view of the download dialog. It dismisses the dialog, then reports
 * onConfirm to the callback if there is one.
 */
package com.lorvelia.fengshui.util;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final android.app.AlertDialog dialog;
	final PushHelper.DialogCallback callback;
	
	ConfirmClickListener(android.app.AlertDialog dialog, PushHelper.DialogCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (callback != null) {
			callback.onConfirm();
		}
	}
}
