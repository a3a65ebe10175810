/*
 * Read-only view over a push broadcast's extras Bundle that fetches the registration id or the
 * extra payload by JPush's keys. The bundle must be non-null, which TPushMananger checks before
 * building one.
 */
package com.lorvelia.fengshui.push;

import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

public class PushMessage {
    private Bundle extras;

    public PushMessage(Bundle bundle) {
        extras = bundle;
    }

    public String getRegistrationId() {
        return extras.getString(JPushInterface.EXTRA_REGISTRATION_ID);
    }

    public String getExtra() {
        return extras.getString(JPushInterface.EXTRA_EXTRA);
    }


}
