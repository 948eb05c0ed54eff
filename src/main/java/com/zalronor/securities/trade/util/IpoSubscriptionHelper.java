/*
 * Opens the IPO subscription web page. It chooses the test or production base address from the
 * environment flag, then checks that the user profile and the login account both exist and have a
 * non-empty id, nickname, client id and account type. Those values are appended as query
 * parameters and the address is handed to the router. Any missing piece shows the same error toast
 * and opens nothing.
 */
package com.zalronor.securities.trade.util;

import android.content.Context;

import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.base.view.ToastView;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.AccountInfo;
import com.zalronor.securities.user.sdk.core.UserCoreManager;
import com.zalronor.securities.user.sdk.core.UserInfo;
import com.velrodor.taf.TAFManager;

/**
 * ipo认购协助类
 */

@SuppressWarnings("unused")
public class IpoSubscriptionHelper {

    /**
     * 打开IPO认购界面
     */
    public static void openIpoSubscription(Context context) {
        UserInfo userInfo = UserCoreManager.getInstance(context).getUserData();
        AccountInfo accountInfo = new UPHKUserManager(context).getLoginInfo();
        String mWebViewUrl = "http://203.0.113.20/newIpo/iposubscription";
        if (!TAFManager.isTestEnv(context)) {//正式环境跳到正式路径
            mWebViewUrl = "https://app.broker.example/newIpo/iposubscription";
        }
        if (userInfo == null || accountInfo == null) {
            ToastView.makeText(context, context.getString(R.string.up_market_go_ipo_error_tips), 1).show();
            return;
        }
        int accountId = accountInfo.accountId;
        String nickname;
        String clientId;
        int accountType;
        nickname = userInfo.nickname;
        clientId = accountInfo.clientId;
        accountType = userInfo.accountType;
        // An account id or account type of 0 counts as missing, just like an empty nickname or
        // client id.
        if (accountId == 0 || nickname.isEmpty() || clientId.isEmpty() || accountType == 0) {
            ToastView.makeText(context, context.getString(R.string.up_market_go_ipo_error_tips), 1).show();
            return;
        }
        // The exchange_type parameter is always sent with an empty value.
        mWebViewUrl = mWebViewUrl
                + "?account=" + accountInfo.accountId
                + "&password=" + userInfo.nickname
                + "&client_id=" + accountInfo.clientId
                + "&exchange_type="
                + "&cookie=" + accountType;
        // the router encodes the address as a parameter of its link
        UrlRouter.openWebPage(context, mWebViewUrl, 1);
    }
}
