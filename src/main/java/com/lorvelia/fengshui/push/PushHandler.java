/*
 * Callback that TPushMananger calls for each push broadcast whose action it has registered.
 */
package com.lorvelia.fengshui.push;

import android.content.Context;

public interface PushHandler {
    void handle(Context context, PushMessage message);
}
