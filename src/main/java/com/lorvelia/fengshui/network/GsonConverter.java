package com.lorvelia.fengshui.network;

import a.aj;

import com.a.a.aa;
import com.a.a.j;

import java.io.IOException;
import java.lang.reflect.Type;

public class GsonConverter<T> implements ResponseConverter<T> {

    @Override
    public T convert(aj response, Type resultType) throws NetworkException {
        try {
            String bodyString = response.e().e();
            T resultObj =  new j().a(bodyString, resultType);
            return resultObj;
        } catch (IOException e) {
            throw new NetworkException(e);
        } catch (aa e) {
            throw new NetworkException(e);
        } catch (Exception e) {
            throw new NetworkException(e);
        }
    }
}
