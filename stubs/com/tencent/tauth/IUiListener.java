/*
 * Stand-in for QQ's open SDK (com.tencent.tauth), which no registry serves: the answer listener.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
