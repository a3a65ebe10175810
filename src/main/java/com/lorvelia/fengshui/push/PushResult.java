package com.lorvelia.fengshui.push;

import java.io.Serializable;

/**
 * The type value picks the action in NotificationOpenedHandler: 0 opens the main screen, 1 opens
 * url with title.
 */
public class PushResult implements Serializable {
    @com.a.a.a.b_2(a = "type")
    public int type;
    @com.a.a.a.b_2(a = "url")
    public String url;
    @com.a.a.a.b_2(a = "title")
    public String title;

    @Override
    public String toString() {
        return "TPushResult{" +
                "type=" + type +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

}
