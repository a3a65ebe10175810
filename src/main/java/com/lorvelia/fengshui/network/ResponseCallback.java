/*
 * Callback base whose subclass fixes T, which getResultType reads back so the converter knows what
 * to parse into.
 */
package com.lorvelia.fengshui.network;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ResponseCallback<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(NetworkException error);


    public Type getResultType() {
        // 从子类的泛型父类中取出 T 的实际类型
        ParameterizedType superClass = (ParameterizedType) getClass().getGenericSuperclass();
        // For example, new ResponseCallback<List<Item>>(){} yields List<Item>. When the direct
        // superclass carries no type argument, the cast throws ClassCastException.
        return superClass.getActualTypeArguments()[0];
    }

}
