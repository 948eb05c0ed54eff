/*
 * Gives the app one entry point for user-account operations, and every one of them goes through a
 * content provider in the same package via ContentResolver.call, using a method-name string and an
 * argument Bundle. Asynchronous operations such as login, logout, SMS checks and profile or
 * password changes pack their arguments into a RequestTask, which is added to the inherited task
 * queue. When a task executes, it calls the provider and passes the unpacked reply and the
 * callback to postToMain. Synchronous queries call the provider on the caller's thread, mostly
 * fetching one UserData parcelable and testing its fields. The provider URI is resolved once and
 * cached in a static field shared by all callers.
 */
package com.zalronor.securities.user.sdk.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalronor.securities.base.callback.BaseCallback;
import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.data.BaseServer;
import com.zalronor.securities.base.data.BaseTask;
import com.zalronor.securities.user.sdk.account.AccountInfo;
import com.zalronor.securities.user.sdk.account.UserInfo;
import com.zalronor.securities.user.sdk.account.RangeInfo;
import com.zalronor.securities.user.sdk.account.SessionInfo;
import com.zalronor.securities.user.sdk.db.UserDbManager;

import java.util.Map;

/**
 * 管理UserCore与其他组件交互，对外提供跟UserCore相关API
 */
public class UserCoreManager extends BaseServer {

    /**
     * Volatile so that, under the double-checked locking in getInstance, another thread cannot see
     * a reference to a partly constructed instance.
     */
    private static volatile UserCoreManager instance;
    /**
     * Null until the first callProvider call resolves it under the class lock; every later call
     * reuses it.
     */
    private static Uri providerUri;

    /**
     * Each instance owns this thread, and the constructor starts it.
     */
    private BaseServer.WorkerThread worker = new BaseServer.WorkerThread("UPHKUserCoreServer");

    /**
     * One queued provider call, where the tag is the provider method name and the extras are its
     * arguments.
     */
    private class RequestTask extends BaseTask {


        private RequestTask(String tag, BaseCallback callback, Bundle extras) {
            super(tag, callback, extras);
        }

        public void enqueue() {
            // If taskQueue is null, the task is dropped without notice and its callback is never
            // invoked.
            if (UserCoreManager.this.taskQueue != null) {
                UserCoreManager.this.taskQueue.add(this);
            }
        }

        @Override
        public void execute() {
            // Tasks built with null extras, such as newLogout and logout, send an empty Bundle to
            // the provider instead of null.
            if (extras == null) {
                extras = new Bundle();
            }
            Bundle helpers = null;

            helpers = callProvider(UserCoreManager.this.context, tag, extras);

            // These defaults reach the callback unchanged when callProvider returns null, so a
            // failed call reports code 0, an empty error and null data.
            int ret_code = 0;
            String ret_error = "";
            Object ret_data = null;
            if (helpers != null) {
                ret_code = helpers.getInt("ret_code");
                ret_error = helpers.getString("ret_error");
                // The payload keys are checked in a fixed order: single parcelable, then
                // parcelable list, then string. Only the first key present is used, and if none is
                // present the data stays null.
                if (helpers.containsKey("ret_data")) {
                    ret_data = helpers.getParcelable("ret_data");
                } else if (helpers.containsKey("ret_data_array")) {
                    ret_data = helpers.getParcelableArrayList("ret_data_array");
                } else if(helpers.containsKey("string_result")){
                    ret_data = helpers.getString("string_result");
                }
            }

            postToMain(callback, ret_data, ret_code, ret_error);
        }
    }

    /**
     * Package-private. Construction also starts the worker thread, so creating an instance outside
     * getInstance would start another thread.
     */
    UserCoreManager(Context context) {
        super(context);
        worker.start();
    }

    /**
     * Only the Context from the first call is kept, and contexts passed on later calls are
     * ignored.
     */
    public static UserCoreManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserCoreManager.class) {
                if (instance == null) {
                    instance = new UserCoreManager(context);
                }
            }
        }

        return instance;
    }

    public void newLogin(int registerType, String accountId, String verifyText, String verifyKey, String password,
                         DataCallback<UserInfo> callback) {
        Bundle args = new Bundle();
        args.putInt("register_type", registerType);
        args.putString("account_id", accountId);
        args.putString("password", password);
        args.putString("verify_text", verifyText);
        args.putString("verify_key", verifyKey);
        new RequestTask("new_login", callback, args).enqueue();
    }

    /**
     * The Bundle is empty, so the provider must decide from its own stored state.
     */
    public void newAutoLogin(ResultCallback callback) {
        Bundle args = new Bundle();
        new RequestTask("new_auto_login", callback, args).enqueue();
    }

    public void getL2Info(ResultCallback ret_data) {
        Bundle args = new Bundle();

        new RequestTask("get_l2info", ret_data, args).enqueue();
    }

    public void newLogout(ResultCallback ret_data) {
        new RequestTask("new_logout", ret_data, null).enqueue();
    }

    public void tradeLogin(String tradeAccountInfo, String password,
                           DataCallback<AccountInfo> callback) {
        Bundle args = new Bundle();
        args.putString("tradeAccountInfo", tradeAccountInfo);
        args.putString("password", password);
        new RequestTask("trade_login", callback, args).enqueue();
    }

    public void requestDoubleCheckSms(String phoneNumber, ResultCallback callback) {
        Bundle args = new Bundle();
        args.putString("phone_number", phoneNumber);
        new RequestTask("req_double_check_sms", callback, args).enqueue();
    }

    public void checkDoubleCheckSms(String phoneNumber, String smsCode,
                                    ResultCallback callback) {
        Bundle args = new Bundle();
        args.putString("phone_number", phoneNumber);
        args.putString("sms_code", smsCode);
        new RequestTask("check_double_check_sms", callback, args).enqueue();
    }

    public void queryUserInfo(String userId, DataCallback<UserInfo> ret_data) {
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        new RequestTask("query_user_info", ret_data, args).enqueue();
    }

    /**
     * Every field is put into the Bundle whatever the modifyType, and null strings go in as null
     * entries.
     */
    public void modifyUserInfo(String userId, int modifyType, String oldPassword,
                               String newPassword, String phoneNumber, String smsCode, String nickName, String avatar,
                               String tradeToken, ResultCallback callback) {
        Bundle args = new Bundle();

        args.putString("user_id", userId);
        args.putInt("modify_type", modifyType);
        args.putString("old_password", oldPassword);
        args.putString("new_password", newPassword);
        args.putString("phone_number", phoneNumber);
        args.putString("sms_code", smsCode);
        args.putString("nick_name", nickName);
        args.putString("avatar", avatar);
        args.putString("tradeToken", tradeToken);

        new RequestTask("modify_user_info", callback, args).enqueue();
    }

    public void resetTradePassword(String resetToken, String newPassword,
                                   ResultCallback ret_data) {
        Bundle args = new Bundle();
        args.putString("reset_token", resetToken);
        args.putString("new_password", newPassword);
        new RequestTask("reset_trade_password", ret_data, args).enqueue();
    }

    public void bindPhone(String phoneNumber, String smsCode, ResultCallback ret_data) {
        Bundle args = new Bundle();
        args.putString("phone_number", phoneNumber);
        args.putString("sms_code", smsCode);
        new RequestTask("bind_phone", ret_data, args).enqueue();
    }

    public void checkPhoneBindStatus(String phoneNumber, DataCallback<String> ret_data) {
        Bundle args = new Bundle();
        args.putString("phone_number", phoneNumber);
        new RequestTask("check_phone_bind_status", ret_data, args).enqueue();
    }

    public void modifyOrigTradePassword(String tradeAccount, String newPassword,
                                        ResultCallback ret_data) {
        Bundle args = new Bundle();
        args.putString("trade_account", tradeAccount);
        args.putString("new_password", newPassword);
        new RequestTask("modify_orig_trade_password", ret_data, args)
                .enqueue();
    }

    public void logout(ResultCallback callback) {
        new RequestTask("trade_logout", callback, null).enqueue();
    }


    /**
     * 通知登录状态变化
     *
     * @param state 登录状态
     * @hide
     */
    public void notifyLoginStateChange(int state) {
        // Runs synchronously on the caller's thread with no callback, and the provider's reply is
        // discarded.
        Bundle args = new Bundle();
        args.putInt("user_state", state);
        callProvider(context, "login_state_change", args);
    }

    public void notifyPasswordModified(ResultCallback ret_data) {
        Bundle args = new Bundle();
        new RequestTask("modify_password_success", ret_data, args).enqueue();
    }

    /**
     * Each synchronous query below calls this, so each one makes a fresh provider round trip. The
     * class loader is set so getParcelable can rebuild UserData. The result is null when the call
     * fails or the reply is null.
     */
    public UserData getUserData() {
        Bundle bundle = callProvider(context, "get_user_data_internal", null);
        if (bundle != null) {
            bundle.setClassLoader(getClass().getClassLoader());
            return (UserData) bundle.getParcelable("ret_data");
        }
        return null;
    }

    /**
     * Returns UserData's implicit flag, and missing data counts as logged out.
     */
    public boolean isLoggedOut() {
        UserData userData = getUserData();
        if (userData != null) {
            return userData.implicit;
        }
        return true;
    }


    /**
     * 获取登录效验状态
     */
    public boolean isLoginVerified() {
        Bundle bundle = callProvider(context, "check_login_verify_state", null);
        if (bundle != null) {
            // When the call fails, the result is false.
            return bundle.getBoolean("bool_result");
        }
        return false;
    }

    public boolean isLoggedIn() {
        boolean result = false;
        UserData userData = getUserData();
        // Needs a non-empty mobile and a non-zero clientType; for example, clientType 0 gives
        // false even if mobile is set.
        if (userData != null && !TextUtils.isEmpty(userData.mobile)
                && userData.clientType != 0) {
            result = true;
        }
        return result;
    }

    public boolean hasUserId() {
        // Reads the local database through UserDbManager instead of the provider.
        Map<String, String> accInfo = UserDbManager.getInstance(context)
                .getUserAccount();
        return accInfo != null && !(TextUtils.isEmpty(accInfo.get("user_id")));
    }

    public boolean isSessionValid() {
        // isLoggedIn has already fetched UserData once, and the line below fetches it again.
        if (!isLoggedIn() || !hasUserId())
            return false;

        UserData userData = getUserData();
        // The last clause passes when verified is true or locked is false; for example, verified
        // false with locked true gives false.
        return userData != null && userData.accountInfo != null
                && userData.accountInfo.isValid()
                && userData.channel != 0
                && (userData.verified || !userData.locked);
    }

    public boolean isAccountActive() {
        boolean ret = false;
        UserData userData = getUserData();
        if (userData != null && userData.userInfo != null) {
            ret = !userData.userInfo.locked;
        }
        return ret;
    }

    public AccountInfo getAccountInfo() {
        UserData userData = getUserData();
        if (userData != null && userData.accountInfo != null) {
            return userData.accountInfo.copy();
        }

        return null;
    }

    public boolean isAuthorized() {
        UserData userData = getUserData();
        return userData != null && userData.authorized;
    }

    public boolean isTradeReady() {
        // Builds on isSessionValid, then fetches again to require a non-empty alias; the channel
        // and verified-or-unlocked tests repeat those in isSessionValid.
        if (!isSessionValid())
            return false;

        UserData userData = getUserData();
        return userData != null && !TextUtils.isEmpty(userData.alias)
                && userData.channel != 0
                && (userData.verified || !userData.locked);
    }

    public String getUserId() {
        UserData userData = getUserData();
        String id = null;

        if (userData != null) {
            // An empty userId is returned as null rather than as an empty string.
            if (!TextUtils.isEmpty(userData.userId))
                id = userData.userId;
        }

        return id;
    }

    public UserInfo getUserInfo() {
        UserData userData = getUserData();
        if (userData != null) {
            return userData.userInfo;
        }
        return null;
    }

    public SessionInfo getSettings() {
        UserData userData = getUserData();
        if (userData != null) {
            return userData.settings;
        }

        return null;
    }

    public RangeInfo getAccountDetail() {
        UserData userData = getUserData();
        if (userData != null) {
            return userData.accountDetail;
        }

        return null;
    }

    public boolean isTradeSessionReady() {
        // Fetched before isLoggedIn, which makes its own separate fetch.
        UserData userData = getUserData();
        if (!isLoggedIn())
            return false;

        return userData != null && userData.userInfo != null
                && !TextUtils.isEmpty(userData.userInfo.nickname);
    }

    public boolean isBacnPending() {
        UserData userData = getUserData();
        // Missing data counts as true here.
        if (userData != null) {
            return userData.locked;
        }

        return true;
    }

    /**
     * 获取最后一次成功登录的账号
     *
     * @return 最后一次成功登录的账号，取不到时返回空串
     */
    public String getLastLoginAccount() {
        Bundle bundle = callProvider(context, "get_last_login_account", null);
        if (bundle != null) {
            return bundle.getString("string_result");
        }
        return "";
    }

    /**
     * 获取最后一次成功登录的交易账号
     *
     * @return 最后一次成功登录的交易账号，取不到时返回空串
     */
    public String getLastLoginTradeAccount() {
        Bundle bundle = callProvider(context, "get_last_login_trade_account", null);
        if (bundle != null) {
            return bundle.getString("string_result");
        }
        return "";
    }

    public void setIsBacn(int bacn) {
        // Synchronous, and the provider's reply is ignored.
        Bundle args = new Bundle();
        args.putInt("bacn", bacn);
        callProvider(context, "set_is_bacn", args);
    }

    public int getAccountType() {
        UserData userData = getUserData();
        if (userData != null) {
            // Returns 0 when no UserData is available.
            return userData.accountType;
        }
        return 0;
    }

    public void bindOldTradeAccount(String userId, String tradeAccount, String password, ResultCallback ret_data) {
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        args.putString("trade_account", tradeAccount);
        args.putString("password", password);
        new RequestTask("bind_old_trade_account", ret_data, args).enqueue();
    }

    /**
     * Resolves the provider URI on the first call while holding the class lock, then makes the
     * call outside the lock. Lookup failures propagate to the caller, including a task's execute,
     * while failures of the call itself return null.
     */
    private static Bundle callProvider(Context context, String method, Bundle args) {
        synchronized (UserCoreManager.class) {
            if (providerUri == null) {
                try {
                    ProviderInfo info = context.getPackageManager().getProviderInfo(
                            new ComponentName(context.getPackageName(),
                                    UPHKUserCoreProvider.class.getName()),
                            0);
                    // The provider must not be exported or run in several processes; either case
                    // throws an IllegalStateException.
                    if (info.exported)
                        throw new IllegalStateException("UPHKUserCoreProvider MUST NOT be exported");
                    if (info.multiprocess)
                        throw new IllegalStateException("UPHKUserCoreProvider MUST NOT be multi-processed");
                    providerUri = Uri.parse("content://" + info.authority.split(";")[0]);
                } catch (PackageManager.NameNotFoundException e) {
                    throw new RuntimeException("UPHKUserCoreProvider not found");
                } catch (IllegalStateException e) {
                    // Rethrown so that the catch-all below does not turn the exported or
                    // multiprocess check into the fallback URI.
                    throw e;
                } catch (Exception e) {
                    // For any other lookup failure, the URI is built from the package name plus
                    // the provider class's simple name, and later calls reuse it.
                    providerUri = Uri.parse("content://" + context.getPackageName() + "." + "UPHKUserCoreProvider");
                }
            }
        }

        Bundle ret = null;
        try {
            // Callers such as getUserData pass null args.
            ret = context.getContentResolver().call(providerUri, method, null, args);
        } catch (Exception e) {
            // a failed provider call yields null
        }
        return ret;
    }

}
