/*
 * Reports the current connection type and shows a two-button confirmation dialog.
 */
package com.lorvelia.fengshui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	public static int getNetworkType(Context context) {
		// Return codes: 0 means no connection, 1 means Wi-Fi and 2 means mobile data.
		final int NONE = 0;
		final int WIFI = 1;
		final int MOBILE = 2;
		final ConnectivityManager connectivityManager = (ConnectivityManager) 
				context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wi-Fi is checked first, so a device connected to both networks reports 1.
		final NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiInfo != null && wifiInfo.isConnected()) {
			return WIFI;
		}
		final NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobileInfo != null && mobileInfo.isConnected()) {
			return MOBILE;
		}
		return NONE;
	}
	
	public static void showConfirmDialog(Context context, String title, String message,
			String confirm, String cancel, DialogInterface.OnClickListener onConfirmClick) {
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle(title);
		alertDialogBuilder.setMessage(message);
		alertDialogBuilder.setPositiveButton(confirm, onConfirmClick);
		// A null listener on the negative button just closes the dialog.
		alertDialogBuilder.setNegativeButton(cancel, null);
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
}
