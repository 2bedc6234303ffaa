/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves: the members this app calls. Each
 * request is handed to OkHttp; the answer reaches the callback on the main thread.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.Request;

import okhttp3.OkHttpClient;

public class OkGo {

    static final OkHttpClient CLIENT = new OkHttpClient();

    public static <T> Request<T> post(String url) {
        return new Request<>(CLIENT, "POST", url);
    }

    public static <T> Request<T> get(String url) {
        return new Request<>(CLIENT, "GET", url);
    }
}
