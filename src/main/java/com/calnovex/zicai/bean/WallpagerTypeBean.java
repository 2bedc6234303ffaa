package com.calnovex.zicai.bean;

/**
 * One wallpaper category tile: its picture, the category id sent to the server and its title.
 */
public class WallpagerTypeBean {

    private int img;
    private int cateId;
    private String title;

    public WallpagerTypeBean(int img, int cateId, String title) {
        this.img = img;
        this.cateId = cateId;
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public int getCateId() {
        return cateId;
    }

    public String getTitle() {
        return title;
    }
}
