/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), which Maven Central does not serve.
 * Only the members the app calls.
 */
package com.tencent.tauth;

/** Why a QQ SDK call failed. */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
