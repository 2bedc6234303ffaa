/*
 * Listener handed to the Tencent share calls. It reports success, an error with QQ's message, or
 * cancellation as a short toast.
 */
package com.calnovex.zicai.listener;

import android.content.Context;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ's answer to a share: toasts the outcome.
 */
public class QQShareListener implements IUiListener {

    /**
     * Kept for the toasts, so this listener holds the context it was given for as long as QQ holds
     * the listener.
     */
    private Context context;

    public QQShareListener(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(Object response) {
        Toast.makeText(context, "分享成功!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(UiError uiError) {
        Toast.makeText(context, "分享失败:" + uiError.errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        Toast.makeText(context, "分享已取消", Toast.LENGTH_SHORT).show();
    }
}
