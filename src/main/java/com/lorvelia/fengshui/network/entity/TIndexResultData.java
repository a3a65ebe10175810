package com.lorvelia.fengshui.network.entity;

/**
 * The envelope of the splash ad response: the payload stands under "data".
 */
public class TIndexResultData<T> {
    private T data;

    public T getData() {
        return data;
    }
}
