/*
 * Holds the credentials for an L2 login, builds the login request from them and turns the server's
 * reply into token changes and broadcasts to this app. setCredentials must run before doL2Login,
 * which decrypts and Base64-decodes the stored password, decodes the token, and passes the request
 * to the callback. onL2LoginResult then branches on the response status: status 0 broadcasts
 * success, while 3 and any other nonzero status clear the token through the callback and broadcast
 * a kick-off or a failure.
 */
package com.velrodor.sdk.request;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.velrodor.base.crypto.CryptoUtil;
import com.velrodor.sdk.index.convert.LogUtil;
import com.velrodor.taf.protocol.HQSys.HQSysAgent.UserLoginResponse;

final class LoginSession {
    private final Context context;
    private final LoginCallback callback;

    private String encryptionKey;
    private String encryptedPassword;
    private String token;

    LoginSession(Context context, LoginCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    void setCredentials(String encryptionKey, String encryptedPassword, String token, boolean enabled) {
        this.encryptionKey = encryptionKey;
        this.encryptedPassword = encryptedPassword;
        this.token = token;
        callback.onTokenChanged(enabled, token);
    }

    void doL2Login() {
        LogUtil.logInfo(context, "UPMarketSDKUser", "---doL2Login---");
        byte[] decodedPassword = null;
        byte[] decodedToken = null;
        // Password and token are decoded in separate try blocks, so a password failure does not
        // skip the token decode. The request is then built with null for each part not decoded.
        try {
            // The password is decoded only when both the key and the ciphertext are set; otherwise
            // it stays null.
            if (encryptionKey != null && encryptedPassword != null) {
                String plainPassword = CryptoUtil.decrypt(encryptedPassword.trim(), encryptionKey);
                decodedPassword = Base64.decode(plainPassword.replaceAll("\r|\n", ""), Base64.DEFAULT);
            }
        } catch (Exception e) {
            LogUtil.logError(context, "UPMarketSDKUser", e.getMessage());
        }
        try {
            if (token != null) {
                decodedToken = Base64.decode(token, Base64.DEFAULT);
            }
        } catch (Exception e) {
            LogUtil.logError(context, "UPMarketSDKUser", e.getMessage());
        }
        NetRequest request = RequestBuilder.buildLoginRequest(context, decodedPassword, decodedToken, null);
        // This runs whether or not decoding succeeded, so the callback can receive a request built
        // with null parts.
        callback.onL2LoginSuccess(request);
    }

    void onL2LoginResult(UserLoginResponse response) {
        // A missing response or body is only logged: the token is kept and no broadcast is sent.
        if (response == null || response.rsp == null) {
            LogUtil.logError(context, "UPMarketSDKUser", "---L2 login failed---");
            return;
        }
        if (response.rsp.eStatus == 0) {
            LogUtil.logInfo(context, "UPMarketSDKUser", "---L2 login success---");
            sendBroadcastAction("velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS");
            return;
        }
        if (response.rsp.eStatus == 3) {
            LogUtil.logInfo(context, "UPMarketSDKUser", "receive L2 kick off msg, switch to L1 !");
            // Status 3 and the generic failure below both disable the token through the callback
            // but send different actions.
            callback.onTokenChanged(false, null);
            sendBroadcastAction("velrodor.sdk.market.ACTION_L2_KICK_OFF");
            return;
        }
        LogUtil.logError(context, "UPMarketSDKUser", "---L2 login failed--- status=" + response.rsp.eStatus);
        callback.onTokenChanged(false, null);
        sendBroadcastAction("velrodor.sdk.market.ACTION_L2_LOGIN_FAILED");
    }

    private void sendBroadcastAction(String action) {
        Intent intent = new Intent(action);
        // Limiting the intent to this app's own package keeps other apps from receiving the
        // broadcast and its token.
        intent.setPackage(context.getPackageName());
        // The token extra is added only when the token is non-empty, so receivers must handle its
        // absence.
        if (!TextUtils.isEmpty(token)) {
            intent.putExtra("token", token);
        }
        context.sendBroadcast(intent);
    }

    interface LoginCallback {
        void onTokenChanged(boolean enabled, String token);

        void onL2LoginSuccess(NetRequest request);
    }
}
