/*
 * Gson-filled answer of the collections list: a result code and message plus the list of collected
 * items.
 */
package com.calnovex.zicai.bean;

import java.util.List;

/**
 * The user's collected wallpapers or avatars.
 */
public class CollectionListBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One collected item: its id, picture address and category id, read as Gson sets them.
     */
    public static class DataBean {
        private int id;
        private String url;
        private int cateId;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public int getCateId() {
            return cateId;
        }
    }
}
