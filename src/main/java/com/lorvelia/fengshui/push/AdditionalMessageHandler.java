/*
 * Handles a received notification by logging its extra payload under the "su" tag, with no other
 * action.
 */
package com.lorvelia.fengshui.push;

import android.content.Context;
import android.util.Log;

public class AdditionalMessageHandler implements PushHandler {
    @Override
    public void handle(Context context, PushMessage message) {
        Log.i("su", "附加消息：" + message.getExtra());
    }

}
