/*
 * Gson target for the JSON extra of an opened notification. type picks the action: 0 opens the
 * main screen and 1 opens url with title. A JSON object without "type" leaves it at 0, and
 * toString lists all three fields.
 */
package com.lorvelia.fengshui.push;

import java.io.Serializable;

public class PushResult implements Serializable {
    @com.google.gson.annotations.SerializedName("type")
    public int type;
    @com.google.gson.annotations.SerializedName("url")
    public String url;
    @com.google.gson.annotations.SerializedName("title")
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
