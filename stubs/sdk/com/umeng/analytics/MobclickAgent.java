/*
 * Stand-in for the analytics service's client library, which cannot be had here. There is no
 * analytics server: the calls only let the app's code run.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
