package com.lorvelia.fengshui.util;

import android.widget.ImageView;

import com.b.a.b.c_2;
import com.b.a.b.d_2;

public class ImageLoaderUtil {
	
	public static void displayImage(String src, ImageView target) {
		d_2.a().a(src, target, defaultOptions());
	}
	
	private static c_2 defaultOptions() {
		return new c_2.a_2()
				.a(true)
				.b(true)
				.a();
	}

}
