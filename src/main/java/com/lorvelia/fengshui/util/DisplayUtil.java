/*
 * Converts dp to pixels and reads the current screen size in pixels.
 */
package com.lorvelia.fengshui.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;

public class DisplayUtil {
	
	public static int dpToPx(int dp, Resources resources) {
		return dpToPx(dp, resources.getDisplayMetrics());
	}

	
	public static int dpToPx(int dp, DisplayMetrics metrics) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
		// 0.5 = 5.0, so 5.
		return (int) (dp * metrics.density + 0.5f);
	}
	
	public static Map<String, Integer> getScreenSize(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int widthPixels = metrics.widthPixels;
		int heightPixels = metrics.heightPixels;
		// Width is stored under key w and height under h.
		Map<String, Integer> result = new HashMap<String, Integer>();
		result.put("w", widthPixels);
		result.put("h", heightPixels);
		return result;
	}
}
