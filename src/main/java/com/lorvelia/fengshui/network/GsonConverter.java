/*
 * Reads the whole response body as a string and parses it with a new Gson into the requested type.
 * Any failure, such as an IOException, bad JSON or a missing body, is rethrown as a
 * NetworkException.
 */
package com.lorvelia.fengshui.network;

import okhttp3.Response;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.reflect.Type;

public class GsonConverter<T> implements ResponseConverter<T> {

    @Override
    public T convert(Response response, Type resultType) throws NetworkException {
        try {
            String bodyString = response.body().string();
            return new Gson().fromJson(bodyString, resultType);
        } catch (IOException e) {
            throw new NetworkException(e);
        } catch (JsonSyntaxException e) {
            throw new NetworkException(e);
        } catch (Exception e) {
            throw new NetworkException(e);
        }
    }
}
