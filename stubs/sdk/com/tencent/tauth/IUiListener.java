/*
 * Stand-in for the QQ open SDK (com.tencent.tauth.IUiListener), which no registry serves.
 * Written from the app's callers (GoodsDetailActivity), not from the vendor's code.
 */
package com.tencent.tauth;

/**
 * Told how a share handed on by Tencent ended.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();

    void onWarning(int code);
}
