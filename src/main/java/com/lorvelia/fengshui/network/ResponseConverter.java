package com.lorvelia.fengshui.network;

import a.aj;

import java.lang.reflect.Type;

public interface ResponseConverter<T> {
    T convert(aj response, Type resultType)
            throws NetworkException;
}
