/*
 * Lazily created singleton around one Tencent instance that shares a local image by its path to QQ
 * or Qzone. The Tencent instance is built from App.getContext(), so it must be created after
 * App.onCreate has run. Both share calls put only the local image path into the parameter Bundle.
 */
package com.calnovex.zicai.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.calnovex.zicai.App;
import com.calnovex.zicai.listener.QQShareListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Shares a saved picture to QQ or to Qzone.
 */
public class QQShareUtil {

    /**
     * App id registered with QQ; Tencent.createInstance takes it.
     */
    private static final String QQ_APP_ID = "1106742715";
    public static final String KEY_IMAGE_LOCAL_URL = "imageLocalUrl";

    /**
     * Created on the first getInstance call; that method's synchronized lock stops two threads
     * from creating it twice.
     */
    private static QQShareUtil instance;
    private Tencent tencent;

    private QQShareUtil() {
        tencent = Tencent.createInstance(QQ_APP_ID, App.getContext());
    }

    public static synchronized QQShareUtil getInstance() {
        if (instance == null) {
            instance = new QQShareUtil();
        }
        return instance;
    }

    /**
     * To a QQ chat; with no listener given, QQShareListener toasts the answer.
     */
    public void shareImgToQQ(Context context, IUiListener listener, String path) {
        // The context is cast to Activity, so callers must pass an activity.
        tencent.shareToQQ((Activity) context, imageParams(path), listener != null ? listener : new QQShareListener(context));
    }

    /**
     * To Qzone.
     */
    public void shareImgToQzone(String path, Activity activity) {
        // Always toasts its outcome, because no caller listener is accepted here.
        tencent.publishToQzone(activity, imageParams(path), new QQShareListener(activity));
    }

    private Bundle imageParams(String path) {
        Bundle params = new Bundle();
        params.putString(KEY_IMAGE_LOCAL_URL, path);
        return params;
    }
}
