/*
 * Stand-in for OkGo's request builder (com.lzy.okgo.request): url, tag, headers and parameters;
 * POST sends the parameters as a form body, GET in the query.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class Request<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final OkHttpClient client;
    private final String method;
    private final HttpUrl.Builder url;
    private final FormBody.Builder form = new FormBody.Builder();
    private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

    public Request(OkHttpClient client, String method, String url) {
        this.client = client;
        this.method = method;
        this.url = HttpUrl.get(url).newBuilder();
    }

    public Request<T> tag(Object tag) {
        builder.tag(tag);
        return this;
    }

    public Request<T> headers(String key, String value) {
        builder.header(key, value);
        return this;
    }

    public Request<T> params(String key, String value) {
        if (method.equals("POST")) {
            form.add(key, value == null ? "" : value);
        } else {
            url.addQueryParameter(key, value);
        }
        return this;
    }

    public Request<T> params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public void execute(final AbsCallback<T> callback) {
        builder.url(url.build());
        if (method.equals("POST")) {
            builder.post(form.build());
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<T>(null, -1, null, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    T body = callback.convertResponse(raw);
                    deliver(callback, new Response<T>(body, raw.code(), raw.message(), null), true);
                } catch (Throwable e) {
                    deliver(callback, new Response<T>(null, raw.code(), raw.message(), e), false);
                } finally {
                    raw.close();
                }
            }
        });
    }

    /**
     * Only onSuccess or onError is called here; OkGo's own requests also call the callback's
     * onStart before sending and onFinish after either outcome.
     */
    private void deliver(final AbsCallback<T> callback, final Response<T> response, final boolean success) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
