/*
 * Stand-in for QQ's open SDK (com.tencent.tauth.Tencent), which no registry serves, and for the QQ
 * app behind it, which is not here. It takes the shared picture file and answers the listener:
 * complete when that file exists, an error otherwise. Answers handed back through an activity's
 * result carry the shared file's path or an error message.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;

public class Tencent {

    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    public static final String KEY_RESPONSE = "key_response";
    public static final String KEY_ERROR_MSG = "key_error_msg";

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answer(params.getString("imageLocalUrl"), listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(params.getString("imageLocalUrl"), listener);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else {
            handleResultData(data, listener);
        }
        return true;
    }

    public static void handleResultData(Intent data, IUiListener listener) {
        if (data == null) {
            listener.onCancel();
        } else if (data.hasExtra(KEY_ERROR_MSG)) {
            listener.onError(new UiError(-1, data.getStringExtra(KEY_ERROR_MSG), null));
        } else {
            answer(data.getStringExtra(KEY_RESPONSE), listener);
        }
    }

    private static void answer(String path, IUiListener listener) {
        if (path != null && new File(path).isFile()) {
            listener.onComplete(path);
        } else {
            listener.onError(new UiError(-6, "图片不存在: " + path, null));
        }
    }
}
