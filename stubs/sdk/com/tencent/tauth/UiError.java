/*
 * Stand-in for the QQ open SDK (com.tencent.tauth.UiError), which no registry serves.
 * Written from the app's callers (GoodsDetailActivity), not from the vendor's code.
 */
package com.tencent.tauth;

/**
 * Why a share could not be handed on.
 */
public class UiError {

    public final int errorCode;

    public final String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "UiError{errorCode=" + errorCode + ", errorMessage=" + errorMessage + "}";
    }
}
