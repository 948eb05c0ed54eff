package com.velrodor.upadv.account;

import android.content.Context;

/**
 * Account for web page headers: an empty account when nobody is logged in.
 */
public class UserAccountManager {
    public static UserAccount getUserAccount(Context context) {
        UserAccount account = LoginChecker.getUserAccount(context);
        return account == null ? new UserAccount() : account;
    }
}
