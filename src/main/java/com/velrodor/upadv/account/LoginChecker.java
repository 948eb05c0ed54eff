package com.velrodor.upadv.account;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.zalronor.securities.user.sdk.core.UserCoreManager;
import com.zalronor.securities.user.sdk.core.UserData;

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
        account.userId = parseUserId(manager.getUserId());
        UserData data = manager.getUserData();
        if (data != null) {
            // the session keeps the login token in its mobile field
            account.token = data.mobile == null ? "" : data.mobile;
            if (data.userInfo != null) {
                account.phone = data.userInfo.phone;
                account.nickName = data.userInfo.nickname;
                account.headIcon = data.userInfo.avatar;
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

    /**
     * The advisor back end numbers users: the digits of the app's user id ("U10001" is 10001), 0
     * when it has none.
     */
    static long parseUserId(String id) {
        String digits = id == null ? "" : id.replaceAll("[^0-9]", "");
        if (TextUtils.isEmpty(digits)) {
            return 0;
        }
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Context remember(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (app != appContext) {
                // the module's screens hear of the app's logins from here on
                IntentFilter filter = new IntentFilter("BEINIU.ACTION_LOGIN_STATE_CHANGE");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    app.registerReceiver(new LoginStateRelay(), filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    app.registerReceiver(new LoginStateRelay(), filter);
                }
            }
            appContext = app;
        }
        return appContext;
    }
}
