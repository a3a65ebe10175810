package com.lorvelia.fengshui.push;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.lorvelia.fengshui.activity.TMainActivity;

public class NotificationOpenedHandler implements PushHandler{
    @Override
    public void handle(Context context, PushMessage message) {
        //自定义跳转
        JPushInterface.reportNotificationOpened(context, message.getExtra());
        PushResult result = new Gson().fromJson(message.getExtra(), PushResult.class);
        // Type 0 opens the main screen and type 1 opens the pushed url with its title. Other types,
        // and a missing or empty payload, are ignored.
        if (result == null) {
            return;
        }
        switch(result.type) {
            case 0:
                Intent intent = new Intent(context, TMainActivity.class);
                // Starting an activity from a receiver's context requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case 1:
                TMainActivity.openFromPush(context, result.title, result.url);
                break;
            default:
                break;
        }
    }
}
