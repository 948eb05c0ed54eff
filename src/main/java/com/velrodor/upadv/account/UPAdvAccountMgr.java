package com.velrodor.upadv.account;

import android.content.Context;

/**
 * The sender of live messages: id and name of the logged-in user.
 */
public class UPAdvAccountMgr {
    private final Context context;

    private UPAdvAccountMgr(Context context) {
        this.context = context;
    }

    public static UPAdvAccountMgr getInstance(Context context) {
        return new UPAdvAccountMgr(context);
    }

    public long getUserId() {
        return UserAccountManager.getUserAccount(context).getUserId();
    }

    public String getUserName() {
        return UserAccountManager.getUserAccount(context).getNickName();
    }
}
