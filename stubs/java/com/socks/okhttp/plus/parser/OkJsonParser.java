/*
 * Stand-in for OkHttpPlus's OkJsonParser (not served by any registry): only the members this app calls.
 */
package com.socks.okhttp.plus.parser;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Turns a reply body into T with Gson. T is read from the generic superclass, which is why the
 * callers write {@code new OkJsonParser<X>() {}}. A subclass that keeps T open (such as
 * {@code new JokeParser<X>()}) leaves the type as Object.
 */
public abstract class OkJsonParser<T> {

    protected Gson mGson = new Gson();

    private Type mType = Object.class;

    public OkJsonParser() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            if (arg instanceof Class || arg instanceof ParameterizedType) {
                mType = arg;
            }
        }
    }

    /**
     * @return the body as T, or null when the body is empty or is not JSON of that shape
     */
    public T parse(Response response) throws IOException {
        String body = response.body().string();
        try {
            // Gson gives null for an empty body.
            return mGson.fromJson(body, mType);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
