/*
 * Base for request builders: it owns the shared request factory and fills the common BasicInfo
 * header that derived requesters attach to their protocol requests. App version and channel are
 * fixed when the requester is constructed. The phone is looked up again on each build, so it
 * follows whoever is logged in at that moment.
 */
package com.velrodor.sdk.http.core;

import android.content.Context;
import android.text.TextUtils;

import com.tormetra.protocol.FOUNDERSC.BasicInfo;
import com.tormetra.protocol.FOUNDERSC.WupRequestFactory;
import com.velrodor.sdk.base.util.AppUtil;
import com.velrodor.upadv.account.LoginChecker;
import com.velrodor.upadv.account.UserAccount;
import com.velrodor.upadv.config.PlatformConfig;

public class BaseRequester {
    private String phone;
    private String channel;
    private String appVersion;
    protected WupRequestFactory client;
    private UserAccount advInfo;

    public BaseRequester(Context context) {
        client = new WupRequestFactory(context, "fscTgAccess");
        // A non-empty extraInfo replaces the installed version name as the reported app version.
        if (TextUtils.isEmpty(PlatformConfig.extraInfo)) {
            appVersion = AppUtil.getVersionName(context);
        } else {
            appVersion = PlatformConfig.extraInfo;
        }
        advInfo = LoginChecker.getUserAccount();
        channel = PlatformConfig.productCode;
    }

    protected BasicInfo buildBasicInfo(long userID, String crmAuth) {
        BasicInfo basicInfo = new BasicInfo();
        basicInfo.userId = userID;
        if (crmAuth == null) {
            crmAuth = "";
        }
        // The account is read again on each call; phone becomes empty when no account is logged in
        // or the account has no phone.
        advInfo = LoginChecker.getUserAccount();
        phone = advInfo == null ? "" : advInfo.getPhone();
        if (phone == null) {
            phone = "";
        }
        basicInfo.crmAuth = crmAuth;
        basicInfo.channel = channel;
        basicInfo.appVersion = appVersion;
        basicInfo.phone = phone;
        basicInfo.platform = "android";
        return basicInfo;
    }
}
