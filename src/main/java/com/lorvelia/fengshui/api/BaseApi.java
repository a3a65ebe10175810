/*
 * Gives each API class one helper that posts a URL and optional parameters through the shared
 * NetworkClient instance, which delivers the parsed result to the callback.
 */
package com.lorvelia.fengshui.api;

import com.lorvelia.fengshui.network.NetworkClient;
import com.lorvelia.fengshui.network.RequestParams;
import com.lorvelia.fengshui.network.ResponseCallback;

public class BaseApi {
	protected <T> void request(String url, RequestParams params, ResponseCallback<T> callback) {
		NetworkClient.getInstance().post(url, params, callback);
	}
}
