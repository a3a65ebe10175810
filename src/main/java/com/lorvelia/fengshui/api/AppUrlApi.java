/*
 * Requests the download-info record, parsed as TDownInfo, by posting a fixed query with no
 * parameters through BaseApi.
 */
package com.lorvelia.fengshui.api;

import com.lorvelia.fengshui.network.ResponseCallback;
import com.lorvelia.fengshui.network.entity.TDownInfo;

public class AppUrlApi extends BaseApi {
	public void fetchAppUrl(ResponseCallback<TDownInfo> callback) {
		request("http://www.homeapp.example/mobileapp/zxhelper.php?action=getappurl&type=0", null, callback);
	}
}
