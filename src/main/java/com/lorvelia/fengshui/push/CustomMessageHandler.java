/*
 * Handles a pushed custom message by logging its extra payload under the "su" tag, with no further
 * action.
 */
package com.lorvelia.fengshui.push;

import android.content.Context;
import android.util.Log;

public class CustomMessageHandler implements PushHandler {
    @Override
    public void handle(Context context, PushMessage message) {
        Log.i("su", "接收到推送下来的自定义消息: " + message.getExtra());
    }
}
