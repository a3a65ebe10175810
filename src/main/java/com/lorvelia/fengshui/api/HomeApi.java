/*
 * Wraps the list, detail and image-list endpoints for the home screen. fetchList and fetchImages
 * go through BaseApi.request and rely on the callback's declared type for parsing. fetchInfo calls
 * NetworkClient directly so that a HomeInfoConverter, built with the showComment flag, turns the
 * response into THomeInfoResult.
 */
package com.lorvelia.fengshui.api;

import com.lorvelia.fengshui.network.NetworkClient;
import com.lorvelia.fengshui.network.RequestParams;
import com.lorvelia.fengshui.network.ResponseCallback;
import com.lorvelia.fengshui.network.entity.THomeImageEntity;
import com.lorvelia.fengshui.network.entity.THomeInfoResult;
import com.lorvelia.fengshui.network.entity.THomeListResult;
import com.lorvelia.fengshui.network.entity.TResultData;
import com.lorvelia.fengshui.network.homeinfo.HomeInfoConverter;

import java.util.List;

public class HomeApi extends BaseApi {
	
	public void fetchList(String tId, String page,  ResponseCallback<TResultData<THomeListResult>> callback) {
		RequestParams params = new RequestParams();
		// tid selects the list and p carries the page number, both sent as strings.
		params.addParam("tid", tId)
			.addParam("p", page);
		request("http://www.homeapp.example/mobileapp/xnjz/index.php?controller=fengshui&action=list", params, callback);
	}
	
	public void fetchInfo(String kId, ResponseCallback<THomeInfoResult> callback, boolean showComment) {
		RequestParams params = new RequestParams();
		params.addParam("kid", kId);
		// Goes straight to NetworkClient because request() has no way to pass a converter.
		NetworkClient.getInstance().postWithConverter(
				"http://www.homeapp.example/mobileapp/xnjz/index.php?controller=fengshui&action=info", 
				params, 
				new HomeInfoConverter(showComment), 
				callback);
	}
	
	public void fetchImages(ResponseCallback<TResultData<List<THomeImageEntity>>> callback) {
		request("http://www.homeapp.example/mobileapi.homeapp.example/index.php", null, callback);
	}
}
