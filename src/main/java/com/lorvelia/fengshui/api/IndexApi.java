/*
 * Fetches the start-screen ad images with one post that has no parameters. The version, a fixed
 * 640 by 1136 size and the type are all written into the query string rather than taken from the
 * device.
 */
package com.lorvelia.fengshui.api;

import com.lorvelia.fengshui.network.ResponseCallback;
import com.lorvelia.fengshui.network.entity.TIndexImageEntity;
import com.lorvelia.fengshui.network.entity.TIndexResultData;

public class IndexApi extends BaseApi {
	public void fetchIndexAds(ResponseCallback<TIndexResultData<TIndexImageEntity>> callback) {
		request("http://www.homeapp.example/mobileapp/xnjz/index.php?controller=zxgj&action=initad&v=2&width=640&height=1136&type=17", null, callback);
	}
}
