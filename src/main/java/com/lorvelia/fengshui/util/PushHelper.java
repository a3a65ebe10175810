/*
 * Prompts the user to download another package when it is not installed. checkPush requests
 * download info, and PushResultCallback decides whether to show it. The info is either handed to a
 * DownloadPrompt recorded by flushPending or parked in pendingInfo until one is recorded. Showing
 * the dialog raises PUSH_COUNT and stamps PUSH_MILLIS in Prefs, and these values throttle later
 * prompts for the same info id.
 */
package com.lorvelia.fengshui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.lorvelia.fengshui.api.AppUrlApi;
import com.lorvelia.fengshui.network.ResponseCallback;
import com.lorvelia.fengshui.network.entity.TDownInfo;

import java.util.List;

import to8to.feng_shui.ctivity.R;

public class PushHelper {
	
	private static ResponseCallback<TDownInfo> pushCallback = new PushResultCallback();

	public static void checkPush(Context context) {
		final String PACKAGE_NAME = "com.lorvelia.housekeeper";
		ensureAppInstalled(context, PACKAGE_NAME);
	}
	
	/** 
	 * 记录用于弹窗的 Context，若已收到推送信息则立即弹出对话框
	 */
	public static void flushPending(Context context) {
		// Each call replaces any prompt recorded earlier. Once pending info is shown, both fields
		// are cleared, so that info is shown at most once.
		pendingPusher = new DownloadPrompt(context);
        if (pendingInfo != null) {
        	pendingPusher.handleInfo(pendingInfo);
        	pendingPusher = null;
        	pendingInfo = null;
        }
	}
	
	/** 
	 * 界面销毁时释放它记录的 Context，已收到的推送信息留给下一个界面
	 */
	public static void release(Context context) {
		// Clears the prompt only if it belongs to this Context, so a prompt registered by a later
		// screen is kept.
		if (pendingPusher != null && pendingPusher.context == context) {
			pendingPusher = null;
		}
	}
	
	/**
	 * Holds the Context the dialog will appear in. It is null when no screen is registered or
	 * after a prompt has been shown.
	 */
	static DownloadPrompt pendingPusher;
	
	/**
	 * Info that arrived before any screen registered, kept until flushPending shows it.
	 */
	static TDownInfo pendingInfo;
	
	public static boolean isPackageInstalled(Context context, String packageName) {
		boolean isInstalled = false;
		// Scans every installed package without extra flags; a null list counts as not installed.
		final List<PackageInfo> infoList = context.getPackageManager().getInstalledPackages(0);
		if (infoList != null) {
			for (int i = 0; i < infoList.size(); i++) {
				final PackageInfo info = infoList.get(i);
				if (packageName.equals(info.packageName)) {
					isInstalled = true;
					break;
				}
			}
		}
		return isInstalled;
	}
	
	public static void ensureAppInstalled(Context context, String packageName) {
		if (!isPackageInstalled(context, packageName)) {
			// The network request is made only when the package is missing.
			requestPushInfo();
		}
	}
	
	static boolean isPushTimeDue() {
		long now = System.currentTimeMillis();
		long latest = Prefs.getLong("PUSH_MILLIS");
		// Counts whole days since the last prompt, truncated: 47 hours gives 1 and is not due, 48
		// hours gives 2 and is due. A missing timestamp reads as 0, which makes it due.
		long delta = (now - latest) / (1000L * 60L * 60L * 24L);
		return delta >= 2L;
	}
	
	static boolean isPushCountExceeded() {
		int count = Prefs.getInt("PUSH_COUNT");
		// Allows three prompts per info id: counts 0, 1 and 2 pass, and 3 stops.
		return count >= 3;
	}
	
	private static void requestPushInfo() {
		new AppUrlApi().fetchAppUrl(pushCallback);
	}
	
	static class DownloadPrompt {
		
		private Context context;
		
		private DownloadPrompt(Context context) {
			this.context = context;
		}
		
		public void handleInfo(TDownInfo info) {
			final int TYPE_APP_DOWNLOAD = 1;
			// Only flag 1 shows a dialog; any other flag is ignored and leaves the counters
			// unchanged.
			if (info.getFlag() == TYPE_APP_DOWNLOAD) {
				showDownloadDialog(context, info.getUrl(), info.getTitle(), info.getResume(),
						info.getContents());
				// The counters are updated after showing, so this prompt counts toward the
				// throttle.
				Prefs.putInt("PUSH_COUNT", Prefs.getInt("PUSH_COUNT") + 1);
				Prefs.putLong("PUSH_MILLIS", System.currentTimeMillis());
			}
		}
	}
	
	private static void showDownloadDialog(final Context context, 
			final String url, final String title,  final String resume, final String contents) {
		showDialog(context, title, resume, contents, new DownloadDialogListener(context, title, url));		
	}
	
	private static void showDialog(final Context context, 
			final String title, final String resume, final String contents,  final DialogCallback dialogCallback) {
		AlertDialog dlg = new AlertDialog.Builder(context).create();
		// The dialog is shown before its window gets the custom layout, because AlertDialog
		// installs its own content when first shown and would otherwise replace it.
		dlg.show();

		final Window window = dlg.getWindow();
		// Stretches the window to fill the screen in both directions.
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		window.setContentView(R.layout.recommend_download_dialog);

		final TextView ok = (TextView) window.findViewById(R.id.download_ok);
		final TextView cancel = (TextView) window.findViewById(R.id.download_cancel);
		final TextView txtTitle = (TextView) window.findViewById(R.id.txt_title);
		final TextView txtContent = (TextView) window.findViewById(R.id.txt_content);
		final TextView txtResume = (TextView) window.findViewById(R.id.txt_resume);
		
		txtTitle.setText(title);
		// 判断如果resume为空，则隐藏resume TextView;
		if (resume == null || TextUtils.isEmpty(resume.trim())) {
			txtResume.setVisibility(View.GONE);
		} else {
			txtResume.setText(resume);
			txtResume.setVisibility(View.VISIBLE);
		}
		txtContent.setText(contents);
		// Both views dismiss the dialog first, then pass the choice on to dialogCallback.
		ok.setOnClickListener(new ConfirmClickListener(dlg, dialogCallback));
		cancel.setOnClickListener(new CancelClickListener(dlg, dialogCallback));
	}
	
	/**
	 * Receives the user's choice from the download dialog: onConfirm comes from the ok view and
	 * onCancel from the cancel view.
	 */
	public static interface DialogCallback {
		public void onConfirm();
		public void onCancel();
	}
}
