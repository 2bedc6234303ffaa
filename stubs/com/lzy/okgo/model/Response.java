/*
 * Stand-in for OkGo's com.lzy.okgo.model.Response: the converted body, the HTTP code and message,
 * or the failure's message where no answer came.
 */
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;
    private final int code;
    private final String message;
    private final Throwable exception;

    public Response(T body, int code, String message, Throwable exception) {
        this.body = body;
        this.code = code;
        this.message = message;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public String message() {
        return exception != null ? String.valueOf(exception.getMessage()) : message;
    }
}
