/*
 * Stand-in for OkGo's com.lzy.okgo.callback.AbsCallback: converts the answer off the main thread,
 * then onSuccess or onError on it.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}
