/*
 * Base for the servers in this package: it links every failure report to the shared login state
 * and supplies account values read from the current session. Each session helper goes through
 * getLoginSession, which throws -80014 when the user is neither logged in nor holding a valid
 * session. postError sends every error through handleError, which may notify UserCoreManager of a
 * login state before the callback is told.
 */
package com.velrodor.hk.money;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.zalronor.securities.base.callback.BaseCallback;
import com.zalronor.securities.base.data.BaseServer;
import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.user.sdk.core.UserCoreManager;
import com.zalronor.securities.user.sdk.core.UserInfo;

class LoginBaseServer extends BaseServer {
    LoginBaseServer(Context context) {
        super(context);
        registerLoginReceiver();
    }

    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter("BEINIU.ACTION_LOGIN_STATE_CHANGE");
        // The receiver only logs the reported state and changes nothing in this class.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.hasExtra("KEY_LOGIN_STATE")) {
                    int loginState = intent.getIntExtra("KEY_LOGIN_STATE", 1);
                    TradeLog.logDebug("UPHKTradeBaseServer", "onReceive - state:" + loginState);
                }
            }
        }, filter);
    }

    protected UserInfo getLoginSession() throws UPHKException {
        if (!UserCoreManager.getInstance(context).isLoggedIn() && !UserCoreManager.getInstance(context).isSessionValid()) {
            throw new UPHKException(-80014, "会话超时，请重新登录");
        }
        return UserCoreManager.getInstance(context).getUserData();
    }

    protected int getResolvedAccType() throws UPHKException {
        UserInfo loginSession = getLoginSession();
        // A nonzero channel takes precedence. For example, channel 0 with accountType 2 gives 2,
        // while channel 3 gives 3 whatever the account type.
        return loginSession.channel == 0 ? loginSession.accountType : loginSession.channel;
    }

    protected int getSessionAccType() throws UPHKException {
        return getLoginSession().channel;
    }

    @Override
    public void postError(BaseCallback callback, int error, String msg) {
        // Always passes forceOffline as false, so -1012 arriving by this path maps to state 32,
        // never 64.
        handleError(callback, error, msg, false);
    }

    // Maps server error codes to a login state change before reporting the error.
    public void handleError(BaseCallback callback, int error, String msg, boolean forceOffline) {
        int loginState = -1;
        switch (error) {
            case -80014:
                loginState = 2;
                break;
            case -1012:
                loginState = forceOffline ? 64 : 32;
                break;

            case 610355:
            case -61:
                // For -61, the state changes only when the message mentions 610355 or 331009. For
                // example, -61 with text containing 331009 gives 128, while -61 with an empty or
                // unrelated message breaks out with state -1. Code 610355 itself always gives 128.
                if (error == -61 && (TextUtils.isEmpty(msg)
                        || !msg.contains(String.valueOf(610355)) && !msg.contains(String.valueOf(331009)))) {
                    break;
                }
                loginState = 128;
                break;
            case -1050:
                loginState = 256;
                break;
        }
        // Codes that are not listed keep -1 and notify nothing, but the callback is told about the
        // error in every case.
        if (loginState >= 0) {
            UserCoreManager.getInstance(context).notifyLoginStateChange(loginState);
        }
        super.postError(callback, error, msg);
    }

    protected String getAccountId() throws UPHKException {
        UserInfo loginSession = getLoginSession();
        // A missing session or settings, or an id of 0 or below, gives an empty string; an id of
        // 1234 gives "1234".
        return loginSession != null && loginSession.settings != null && loginSession.settings.accountId > 0 ? String.valueOf(loginSession.settings.accountId) : "";
    }

    protected int getAccountFlag() throws UPHKException {
        UserInfo loginSession = getLoginSession();
        // Falls back to 0 without settings; the value itself comes from a second getLoginSession
        // call.
        return loginSession != null && loginSession.settings != null ? getLoginSession().settings.accountFlag : 0;
    }
}
