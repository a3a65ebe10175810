/*
 * Stand-in for the update service's client library, which cannot be had here. There is no update
 * server, so a check never finds an update and no prompt is shown.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    public static void update(Context context) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }
}
