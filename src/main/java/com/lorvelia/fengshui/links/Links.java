/*
 * Holds the shared tracking query string and the web page addresses built on it.
 */
package com.lorvelia.fengshui.links;

import com.lorvelia.fengshui.application.TApplication;

public interface Links {

	/**
	 * TApplication.channel is read once, when this interface is first initialized, so a channel
	 * resolved after that does not reach these strings.
	 */
	public static final String commonParams = "to8to_from=" + TApplication.channel +
			"&fromapp=app&pro_s_sourceid=5&device_src=3&ptag=";
	public static final String budgetUrl = "http://m.homeapp.example/yezhu/zxbj.php?" + commonParams + "3005210_1_2_2#from=app&type=inner";
	
	public static final String freeDesignUrl = "http://m.homeapp.example/app/zb/freedesign?" + commonParams + "3005210_1_2_3#from=app&type=inner";
	
	public static final String indexUrl = "http://m.homeapp.example/sz/zb/index2.html?" + commonParams + "3005210_1_1_1#from=app&type=inner";
	
}
