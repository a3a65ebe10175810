/*
 * Turns an OkHttp response into a value of the given type and reports failures as a
 * NetworkException.
 */
package com.lorvelia.fengshui.network;

import okhttp3.Response;

import java.lang.reflect.Type;

public interface ResponseConverter<T> {
    T convert(Response response, Type resultType)
            throws NetworkException;
}
