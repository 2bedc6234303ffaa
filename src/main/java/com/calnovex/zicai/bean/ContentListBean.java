/*
 * Gson-filled page of wallpapers. The items sit one level down, under data.list, not directly
 * under data.
 */
package com.calnovex.zicai.bean;

import java.util.List;

/**
 * One page of wallpapers, from a category or a search.
 */
public class ContentListBean {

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

    /**
     * Wrapper object whose only content is the item list.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One wallpaper, with its id, picture address, category and the collected flag described
         * at is_col.
         */
        public static class ListBean {
            private int id;
            private String url;
            private int cateId;
            /**
             * 1 not collected by this user, 0 collected.
             */
            private int is_col;

            public int getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }

            public int getCateId() {
                return cateId;
            }

            public int getIs_col() {
                return is_col;
            }
        }
    }
}
