/*
 * Shows an image URL in an ImageView through the shared image loader, with memory and disk
 * caching. TApplication.initImageLoader must have run first.
 */
package com.lorvelia.fengshui.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoaderUtil {
	
	public static void displayImage(String src, ImageView target) {
		ImageLoader.getInstance().displayImage(src, target, defaultOptions());
	}
	
	private static DisplayImageOptions defaultOptions() {
		// Builds a new options object on each call.
		return new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}

}
