/*
 * Makes a login call through the generated protocol client bound to the servant "login". login
 * builds a LoginReq from device and session data and executes it. It returns the LoginRsp only
 * when the call succeeded, the server's code is 0 and a response is present; every other outcome
 * is logged and returns null.
 */
package com.velrodor.taf.login;

import android.content.Context;

import com.velrodor.taf.protocol.Base.BaseInfo;
import com.velrodor.taf.protocol.Base.LoginReq;
import com.velrodor.taf.protocol.Base.LoginRsp;
import com.velrodor.taf.request.Result;
import com.velrodor.taf.util.SystemUtil;
import com.velrodor.taf.util.TafLogger;

import java.util.Map;

/**
 * 登录处理
 */
final class LoginClient {

    private static final byte[] EMPTY_GUID = new byte[0];

    private final Context context;
    private final com.velrodor.taf.protocol.Base.LoginClient baseClient;

    public LoginClient(Context context) {
        this.context = context;
        baseClient = new com.velrodor.taf.protocol.Base.LoginClient(this.context, "login");
    }

    public LoginRsp login(String reason, byte[] guid, String xua, byte[] token, Map<String, String> extraMap, byte[] extData) {
        TafLogger.log("TAFLogin", "Login for: %s", reason);

        LoginReq request = buildLoginRequest(reason, guid, xua, token, extraMap, extData);
        // Result.isSuccess also requires non-null data, so a call that produced no parsed result
        // takes the failure branch.
        Result<com.velrodor.taf.protocol.Base.LoginClient.LoginResult> result = baseClient.newLogin(request).execute();
        if (result.isSuccess()) {
            if (result.data.code == 0 && result.data.response != null) {
                TafLogger.log("TAFLogin", "Login for: %s success", reason);
                return result.data.response;
            } else {
                TafLogger.log("TAFLogin", "Login failed: %d", result.data.code);
            }
        } else {
            TafLogger.log("TAFLogin", "Login failed: %s", result.error);
        }

        return null;
    }

    private LoginReq buildLoginRequest(String reason, byte[] guid, String xua, byte[] token, Map<String, String> extra, byte[] extData) {
        BaseInfo baseInfo = new BaseInfo();
        // A null guid is sent as a zero-length array rather than null.
        baseInfo.vGUID = guid != null ? guid : EMPTY_GUID;
        baseInfo.sXUA = xua;
        baseInfo.sIMEI = SystemUtil.getDeviceId2(context);
        // sMAC carries the hashed ID from DeviceIdProvider, not a raw MAC address, and the first
        // call may read or write storage to create that ID.
        baseInfo.sMAC = DeviceIdProvider.getDeviceId(context);
        baseInfo.eNetType = getNetworkType();
        // The current time in milliseconds serves as the session ID, so each request gets a new
        // one.
        baseInfo.sSessionId = String.valueOf(System.currentTimeMillis());
        baseInfo.vToken = token;
        baseInfo.mExt = extra;

        LoginReq request = new LoginReq();
        request.cLoginVer = 2;
        request.stBaseInfo = baseInfo;
        request.sReason = reason;
        request.vExtData = extData;

        return request;
    }

    // 将系统网络类型映射为协议中的网络类型，未知类型按0处理
    private int getNetworkType() {
        // Codes 0–4 pass through unchanged, and any other value, such as 7 or -1, maps to 0.
        int t = SystemUtil.getNetworkType(context);
        switch (t) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }
}
