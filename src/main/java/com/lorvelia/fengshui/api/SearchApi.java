/*
 * Runs a keyword search against the same list action that HomeApi.fetchList uses. It sends keyword
 * and page number instead of tid, and parses the reply as TResultData of TSearchEntity.
 */
package com.lorvelia.fengshui.api;

import com.lorvelia.fengshui.network.RequestParams;
import com.lorvelia.fengshui.network.ResponseCallback;
import com.lorvelia.fengshui.network.entity.TResultData;
import com.lorvelia.fengshui.network.entity.TSearchEntity;

public class SearchApi extends BaseApi {
	public void search(String keyword, String page, ResponseCallback<TResultData<TSearchEntity>> callback) {
		RequestParams requestParams = new RequestParams();
		requestParams.addParam("keyword", keyword)
					.addParam("p", page);
		request("http://www.homeapp.example/mobileapp/xnjz/index.php?controller=fengshui&action=list", requestParams, callback);
	}
}
