package com.calnovex.zicai.config;

public class Constant {

    /**
     * The login token that requests send; empty until a login.
     */
    public static String TOKEN = "";

    /**
     * The app's id at WeChat.
     */
    public static final String WECHAT_ID = "wx3a8c6f0e2b1d4c57";
}
