/*
 * Stand-in for the QQ open SDK (com.tencent.connect.auth.QQToken), which Maven Central does not
 * serve. Only the members the app calls.
 */
package com.tencent.connect.auth;

/** The app id and the signed-in user's token. */
public class QQToken {
    private final String appId;
    private String accessToken;
    private String openId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }
}
