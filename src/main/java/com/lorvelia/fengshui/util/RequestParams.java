/*
 * Keeps request params in one static map shared across the app and joins them as key=value pairs
 * separated by '&', in the HashMap's unspecified order.
 */
package com.lorvelia.fengshui.util;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {

	public static Map<String, String> params = new HashMap<String, String>();

	public static String tokenKey = "to8to_token";

	public static String uidKey = "uid";

	public static String toQueryString() {
		StringBuilder paramsBuilder = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			paramsBuilder.append(param.getKey() + "=").append(param.getValue() + "&");
		}
		if (paramsBuilder.length() != 0) {
			// Drops the '&' after the last pair, so a map of only uid 7 gives "uid=7"; an empty
			// map gives "".
			paramsBuilder.deleteCharAt(paramsBuilder.length() - 1);
		}
		return paramsBuilder.toString();
	}

}
