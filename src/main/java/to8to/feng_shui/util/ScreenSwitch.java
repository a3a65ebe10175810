package to8to.feng_shui.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ScreenSwitch {

	/**
	 * Opens the given screen with the bundle as its extras.
	 */
	public static void switchActivity(Activity activity, Class<?> target, Bundle bundle) {
		Intent intent = new Intent(activity, target);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
