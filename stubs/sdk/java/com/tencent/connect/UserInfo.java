/*
 * Stand-in for the QQ open SDK (com.tencent.connect.UserInfo), which Maven Central does not serve.
 * Only the members the app calls. QQ is not available in this build: the call answers an error.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-6, "QQ sign-in is not available", null));
        }
    }
}
