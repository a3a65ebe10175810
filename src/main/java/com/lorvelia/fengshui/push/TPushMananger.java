/*
 * Routes JPush broadcasts to handlers through a static map that ties each intent action to one
 * PushHandler. onReceive wraps the intent's extras in a PushMessage and passes it on. init must
 * run before broadcasts arrive for the four default actions to be handled, and it fills the map
 * only once.
 */
package com.lorvelia.fengshui.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.util.HashMap;

public class TPushMananger extends BroadcastReceiver {
    /**
     * Static, so every receiver instance the system creates sees the same handlers.
     */
    private static HashMap<String, PushHandler> handlers = new HashMap<>();
    private static boolean initialized = false;

    public static void init() {
        if (!initialized) {
            register(JPushInterface.ACTION_REGISTRATION_ID, new RegistrationIdHandler());
            register(JPushInterface.ACTION_MESSAGE_RECEIVED, new CustomMessageHandler());
            register(JPushInterface.ACTION_NOTIFICATION_RECEIVED, new AdditionalMessageHandler());
            register(JPushInterface.ACTION_NOTIFICATION_OPENED, new NotificationOpenedHandler());
            initialized = true;
            Log.i("su", "初始化广播的注册！");
        } else {
            Log.i("su", "已经初始化了！");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        PushHandler handler = handlers.get(action);
        if (handler == null) {
            Log.i("su", "未处理的意图");
        } else {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                Log.i("su", "参数为null的意图");
            } else {
                handler.handle(context, new PushMessage(bundle));
            }
        }
    }

    public static void register(String action, PushHandler handler) {
        // A second call for the same action replaces the earlier handler, including the defaults
        // set by init.
        handlers.put(action, handler);
    }

}
