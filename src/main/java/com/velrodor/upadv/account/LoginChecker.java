package com.velrodor.upadv.account;

import android.content.Context;
import android.text.TextUtils;

import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.core.UserCoreManager;

/**
 * Login state and account of the app's user session (UserCoreManager), given to the advisor
 * module.
 */
public class LoginChecker {
    private static Context appContext;

    private final Context context;

    private LoginChecker(Context context) {
        this.context = context;
    }

    public static LoginChecker getInstance(Context context) {
        return new LoginChecker(remember(context));
    }

    /**
     * @return 1 when the app's user is logged in, else 0
     */
    public static int getLoginState(Context context) {
        return UserCoreManager.getInstance(remember(context)).isLoggedIn() ? 1 : 0;
    }

    /**
     * @return the logged-in account, or null when nobody is logged in
     */
    public static UserAccount getUserAccount(Context context) {
        remember(context);
        if (getLoginState(context) == 0) {
            return null;
        }
        UserCoreManager manager = UserCoreManager.getInstance(context);
        UserAccount account = new UserAccount();
        String id = manager.getUserId();
        try {
            account.userId = TextUtils.isEmpty(id) ? 0 : Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            account.userId = 0;
        }
        String token = new UPHKUserManager(context).getToken();
        account.token = token == null ? "" : token;
        if (manager.getUserData() != null) {
            account.phone = manager.getUserData().mobile;
            if (manager.getUserData().userInfo != null) {
                account.nickName = manager.getUserData().userInfo.nickname;
            }
        }
        return account;
    }

    /**
     * Form for callers without a context: uses the context of the last call that had one.
     */
    public static UserAccount getUserAccount() {
        return appContext == null ? null : getUserAccount(appContext);
    }

    public static UserAccount getAccount(Context context) {
        return getUserAccount(context);
    }

    public long getUserId() {
        UserAccount account = getUserAccount(context);
        return account == null ? 0 : account.getUserId();
    }

    private static Context remember(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return appContext;
    }
}
