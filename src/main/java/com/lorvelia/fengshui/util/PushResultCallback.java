/*
 * Handles the download-info reply. A failure only prints the stack trace. A status-1 reply with an
 * id is kept if its id is new, or if it passes the time and count throttle. A kept reply is shown
 * through a waiting DownloadPrompt or else stored in PushHelper.pendingInfo.
 */
package com.lorvelia.fengshui.util;

import com.lorvelia.fengshui.network.NetworkException;
import com.lorvelia.fengshui.network.ResponseCallback;
import com.lorvelia.fengshui.network.entity.TDownInfo;

final class PushResultCallback extends ResponseCallback<TDownInfo> {
	
	@Override
	public void onFailure(NetworkException e) {
		e.printStackTrace();
	}

	@Override
	public void onSuccess(TDownInfo result) {
		final int SUCCESS = 1;
		if (result == null || result.getStatus() != SUCCESS) {
			return;
		}
		String latestId = result.getInfoid();
		if (latestId == null) {
			return;
		}
		// A new id resets the count to 0 and stores the id, so it is shown whatever the last
		// prompt time was. A known id is shown only if at least two days have passed and fewer
		// than three prompts were made.
		if (!latestId.equals(Prefs.getString("PUSH_ID"))) {
			Prefs.putInt("PUSH_COUNT", 0);
			Prefs.putString("PUSH_ID", latestId);
		} else if (!(PushHelper.isPushTimeDue() && !PushHelper.isPushCountExceeded())) {
			return;
		}
		// Stored first so the info survives when no screen has called flushPending yet.
		PushHelper.pendingInfo = result;
		if (PushHelper.pendingPusher != null) {
			PushHelper.pendingPusher.handleInfo(PushHelper.pendingInfo);
        	PushHelper.pendingPusher = null;
        	PushHelper.pendingInfo = null;
        }
	}
}
