package com.lorvelia.fengshui.network.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of the list, info and banner responses: the payload stands under "content".
 */
public class TResultData<T> {
    @SerializedName("content")
    private T data;

    public T getData() {
        return data;
    }
}
