/*
 * Lazily created singleton holding one IWXAPI for the app id in Constant.WECHAT_ID. shareImg sends
 * a local image file to WeChat, in the chat or Moments scene chosen by the caller. The API is
 * built from App.getContext(), so the first getInstance call must come after App.onCreate.
 */
package com.calnovex.zicai.utils;

import com.calnovex.zicai.App;
import com.calnovex.zicai.config.Constant;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a saved picture to a WeChat chat (scene WXSceneSession) or to Moments (scene WXSceneTimeline).
 */
public class WechatShareUtil {

    private static WechatShareUtil instance;
    private IWXAPI api;

    private WechatShareUtil() {
        // The API is registered under the app id once, when the singleton is built.
        api = WXAPIFactory.createWXAPI(App.getContext(), Constant.WECHAT_ID, true);
        api.registerApp(Constant.WECHAT_ID);
    }

    public static synchronized WechatShareUtil getInstance() {
        if (instance == null) {
            instance = new WechatShareUtil();
        }
        return instance;
    }

    public boolean shareImg(String path, int scene) {
        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(path);
        WXMediaMessage message = new WXMediaMessage(imageObject);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A transaction string made from the current milliseconds tells successive requests apart.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // The boolean is sendReq's result: whether the request was handed to WeChat, not whether
        // the user finished sharing.
        return api.sendReq(req);
    }
}
