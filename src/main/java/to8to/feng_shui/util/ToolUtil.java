package to8to.feng_shui.util;

import android.os.Environment;

public class ToolUtil {

	/**
	 * Whether the external storage is mounted and writable.
	 */
	public static boolean sdcardisok() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
