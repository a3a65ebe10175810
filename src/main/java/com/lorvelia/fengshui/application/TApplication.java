/*
 * Sets up process-wide services when the app starts: the image loader, the push library and the
 * push manager. It then schedules the channel lookup. Static references to the instance let
 * helpers such as Prefs and ChannelLoader reach resources and preferences without a Context
 * argument. Those references stay null until onCreate runs.
 */
package com.lorvelia.fengshui.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.lorvelia.fengshui.push.TPushMananger;

public class TApplication extends Application {
	/**
	 * Starts as other and is overwritten by ChannelLoader about two seconds after onCreate, so
	 * anything that reads it earlier sees the default.
	 */
	public static String channel = "other";
	private static TApplication instance;
	private static Context appContext;
	
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = this;
		initImageLoader(this);
		JPushInterface.init(this);
		TPushMananger.init();
		loadChannel();
	}

	
	public static TApplication getInstance() {
		return instance;
	}
	
	public static Context getAppContext(){
		return appContext;
	}
	public static void initImageLoader(Context context) {
		// Caps the disk cache at 50 MB with MD5-hashed file names, serves the newest requests
		// first (LIFO), and keeps only one size per image in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
	}
	
	private void loadChannel() {
		// The Handler is made on the thread running onCreate, so ChannelLoader runs on that looper
		// after 2000 ms.
		new Handler().postDelayed(new ChannelLoader(this), 2000L);
	}
	
	/**
	 * Returns defaultValue only when the key is absent; an empty value comes back as an empty
	 * string.
	 */
	final String getMetaDataOrDefault(String key, String defaultValue) {
		String result = getMetaData(key);
		if (result == null) {
			return defaultValue;
		} else {
			return result;
		}
	}
	
	private String getMetaData(String name) {
		PackageManager packageManager = getPackageManager();
		Object value = null;
		try {
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			if (applicationInfo != null && applicationInfo.metaData != null) {
				value = applicationInfo.metaData.get(name);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// Looks up the app's own package name, and the checked exception is rethrown as an
			// unchecked one instead of being handled.
			throw new RuntimeException("Could not read the name in the manifest file.", e);
		}
		if (value == null) {
			return null;
		}
		// Meta-data values can be stored as numbers or booleans, so toString turns any of them
		// into a String.
		return value.toString();
	}
}
