/*
 * Carries the WeChat open id, nickname and avatar address from WXEntryActivity's user-info request
 * to the EventBus subscribers.
 */
package com.calnovex.zicai.event;

/**
 * The WeChat user that a WeChat login brought back.
 */
public class SuccussEvent {

    private String openId;
    private String name;
    private String headImg;

    public SuccussEvent(String openId, String name, String headImg) {
        this.openId = openId;
        this.name = name;
        this.headImg = headImg;
    }

    public String getOpenId() {
        return openId;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }
}
