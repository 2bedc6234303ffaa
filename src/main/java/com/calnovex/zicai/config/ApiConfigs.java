package com.calnovex.zicai.config;

/**
 * Server addresses. The host is a setting (system property "zicai.host"); by default it is the
 * backend on this machine. WeChat's OAuth address is a setting too ("zicai.wechat").
 */
public class ApiConfigs {

    public static final String HOST = System.getProperty("zicai.host", "http://127.0.0.1:8818/");
    public static final String WECHAT_HOST = System.getProperty("zicai.wechat", HOST + "sns/");

    public static final String TOKEN_LOGIN = HOST + "user/tokenLogin";
    public static final String WECHAT_LOGIN = HOST + "user/wechatLogin";
    public static final String SUB_INFO_LIST = HOST + "content/list";
    public static final String SEARCH_SUB = HOST + "content/search";
    public static final String COLLECTION = HOST + "collection/toggle";
    public static final String COLLECTION_LIST = HOST + "collection/list";
    public static final String SUBMIT_ADVICE = HOST + "advice/submit";
    public static final String FIND_PAGE = HOST + "find.html";

    public static final String WECHAT_ACCESS_TOKEN = WECHAT_HOST + "oauth2/access_token";
    public static final String WECHAT_USER_INFO = WECHAT_HOST + "userinfo";
}
