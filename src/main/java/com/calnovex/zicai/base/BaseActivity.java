/*
 * Base of the screens. It stores the activity itself as mContext in onCreate and owns two blocking
 * progress dialogs, each created on its first show and reused afterwards.
 */
package com.calnovex.zicai.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Base of every screen: keeps the screen as mContext and shows the loading dialogs.
 */
public class BaseActivity extends Activity {

    protected Context mContext;
    private ProgressDialog loadingDialog;
    private ProgressDialog textLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses use mContext for intents and dialogs, so it is null until onCreate has run.
        mContext = this;
    }

    public void showLoading(Context context) {
        // The dialog is built once, with the context of the first call; later calls reuse it and
        // ignore their context argument.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context);
            // Not cancelable, so it stays until dissLoading is called.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void dissLoading() {
        // Safe to call when nothing was shown: a dialog that was never created or is already
        // hidden is left alone.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showTextLoading(Context context) {
        if (textLoadingDialog == null) {
            textLoadingDialog = new ProgressDialog(context);
            // Only the text dialog carries a message; the plain one shows just the spinner.
            textLoadingDialog.setMessage("正在下载...");
            textLoadingDialog.setCancelable(false);
        }
        textLoadingDialog.show();
    }

    public void dissTextLoading() {
        if (textLoadingDialog != null && textLoadingDialog.isShowing()) {
            textLoadingDialog.dismiss();
        }
    }
}
