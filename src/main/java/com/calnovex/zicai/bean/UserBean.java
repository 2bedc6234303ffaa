/*
 * Gson-filled login answer; on a successful login, data carries the token that requests send
 * afterwards.
 */
package com.calnovex.zicai.bean;

/**
 * Answer of the token and WeChat logins.
 */
public class UserBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
