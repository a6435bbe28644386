/*
 * Stand-in for OkHttpPlus's OkCallback (not served by any registry): only the members this app calls.
 */
package com.socks.okhttp.plus.callback;

import android.os.Handler;
import android.os.Looper;

import com.socks.okhttp.plus.parser.OkJsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * An okhttp3 callback that parses the reply with its parser and reports on the main thread:
 * onSuccess for a 2xx reply the parser turned into a result, onFailure for anything else.
 */
public abstract class OkCallback<T> implements Callback {

    private final OkJsonParser<T> mParser;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public OkCallback(OkJsonParser<T> parser) {
        mParser = parser;
    }

    public abstract void onSuccess(int code, T t);

    public abstract void onFailure(Throwable e);

    @Override
    public void onFailure(Call call, IOException e) {
        postFailure(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        final int code = response.code();
        try {
            if (!response.isSuccessful()) {
                postFailure(new IOException("HTTP " + code));
                return;
            }
            final T t = mParser.parse(response);
            if (t == null) {
                postFailure(new IOException("HTTP " + code + ": body could not be parsed"));
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onSuccess(code, t);
                }
            });
        } catch (Exception e) {
            postFailure(e);
        } finally {
            response.close();
        }
    }

    private void postFailure(final Throwable e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(e);
            }
        });
    }
}
