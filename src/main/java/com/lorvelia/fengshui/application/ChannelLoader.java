/*
 * Works out the distribution channel from manifest meta-data and stores it in
 * TApplication.channel. Two string arrays, paired by index, map channel names to channel values. A
 * name found in that map is translated, any other non-empty name is used as it is, and an empty
 * name falls back to other.
 */
package com.lorvelia.fengshui.application;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import to8to.feng_shui.ctivity.R;

class ChannelLoader implements Runnable {
	final TApplication app;

	ChannelLoader(TApplication application) {
		app = application;
	}

	@Override
	public void run() {
		Map<String, String> pairs = new HashMap<String, String>();
		final String[] titles = TApplication.getInstance().getResources().getStringArray(R.array.channel);
		final String[] values = TApplication.getInstance().getResources().getStringArray(R.array.chanlevalues);
		// The arrays are matched by position, so values needs at least as many entries as titles,
		// or values[i] throws.
		for (int i = 0; i < titles.length; ++i) {
			pairs.put(titles[i], values[i]);
		}
		// A missing key already yields other here, so the final branch is reached only for an
		// empty meta-data value.
		String channelName = app.getMetaDataOrDefault("UMENG_CHANNEL", "other");
		if (pairs.containsKey(channelName)) {
			TApplication.channel = pairs.get(channelName);
		} else if (!TextUtils.isEmpty(channelName)) {
			TApplication.channel = channelName;
		} else {
			TApplication.channel = "other";
		}
	}
}
