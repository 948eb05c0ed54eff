package com.velrodor.upadv.account;

/**
 * The logged-in user as the advisor module sees it; filled from the app's own user session by
 * {@link LoginChecker}.
 */
public class UserAccount {
    long userId;
    String token = "";
    String phone = "";
    String nickName = "";
    String headIcon = "";

    public long getUid() {
        return userId;
    }

    public long getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getSessionId() {
        return token;
    }

    public String getCrmAuth() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNickname() {
        return nickName;
    }

    public String getHeadIcon() {
        return headIcon;
    }
}
