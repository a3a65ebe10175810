/*
 * Handles the registration-id broadcast by logging the id it carries, under the "su" tag.
 */
package com.lorvelia.fengshui.push;

import android.content.Context;
import android.util.Log;

public class RegistrationIdHandler implements PushHandler {
    @Override
    public void handle(Context context, PushMessage message) {
        Log.d("su", "接收Registration Id : " + message.getRegistrationId());
    }
}
