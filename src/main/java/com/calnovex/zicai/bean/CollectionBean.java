package com.calnovex.zicai.bean;

/**
 * Answer of the collect / uncollect request.
 */
public class CollectionBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
