/*
 * Wraps three blocking calls to an address and file service: reading a client's address, writing
 * it, and listing files for a code and file type. Each method builds a request and runs it
 * synchronously through the shared HkRequestFactory proxy. On return code 0 it returns the decoded
 * response; otherwise it converts the failure into a UPHKException. There are three kinds of
 * failure: the server's own return code with its error text, -70001 when the transport reports no
 * success, and a fixed code when anything throws. The two address calls read the client id from
 * the login session first, so they can also fail with -80014.
 */
package com.velrodor.hk.money;

import android.content.Context;

import com.zalronor.securities.base.data.BaseClient;
import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.user.sdk.core.UserCoreManager;
import com.zalronor.securities.user.sdk.core.UserInfo;
import com.velrodor.taf.protocol.HK.GetHKAddressReq;
import com.velrodor.taf.protocol.HK.GetHKAddressRsp;
import com.velrodor.taf.protocol.HK.GetMgFileReq;
import com.velrodor.taf.protocol.HK.HkRequestFactory;
import com.velrodor.taf.protocol.HK.MgFileInfo;
import com.velrodor.taf.protocol.HK.SetHKAddressReq;
import com.velrodor.taf.protocol.HK.SetHKAddressRsp;
import com.velrodor.taf.request.Result;

import java.util.Arrays;
import java.util.List;

public class AddressClient extends BaseClient {
    private static final String TAG = "c";
    /**
     * Built once per client with a fixed service name and reused for every request made by this
     * class.
     */
    private HkRequestFactory proxy;

    public AddressClient(Context context) {
        super(context);
        proxy = new HkRequestFactory(context, "fzhks_openaccount");
    }

    GetHKAddressRsp getHKAddress() throws UPHKException {
        GetHKAddressReq req = new GetHKAddressReq();
        // This runs outside the try, so a session failure reaches the caller as its own -80014
        // exception instead of being turned into -90001. A session without settings sends an empty
        // client id.
        req.client_id = getLoginSession().settings == null ? "" : getLoginSession().settings.clientId;
        HkRequestFactory.GetHKAddressCall task = proxy.newGetHKAddressCall(req);
        int errorCode;
        String errorMsg;
        try {
            Result result = task.execute();
            if (result.isSuccess()) {
                HkRequestFactory.GetHKAddressResult rsp = (HkRequestFactory.GetHKAddressResult) result.data;
                // Only a zero return code counts as success; any other code is passed on together
                // with the server's error_info text.
                if (rsp.returnCode == 0) {
                    return rsp.response;
                }
                errorCode = rsp.returnCode;
                errorMsg = rsp.response.error_info;
            } else {
                errorCode = -70001;
                TradeLog.logWarn(appContext, TAG, "tafResponse.error = " + result.error);
                errorMsg = "网络异常，请稍后重试";
            }
        } catch (Exception e) {
            errorCode = -90001;
            TradeLog.logException(appContext, TAG, e);
            errorMsg = "查询失败";
            TradeLog.logError(TAG, "checkHKAddress : " + e.getMessage());
        }
        // Reached on every path that did not return, so the method either returns a response or
        // throws.
        throw new UPHKException(errorCode, errorMsg);
    }

    SetHKAddressRsp setHKAddress(String hkAddress) throws UPHKException {
        SetHKAddressReq req = new SetHKAddressReq();
        req.client_id = getLoginSession().settings == null ? "" : getLoginSession().settings.clientId;
        req.hkAddress = hkAddress;
        HkRequestFactory.SetHKAddressCall task = proxy.newSetHKAddressCall(req);
        int errorCode;
        String errorMsg;
        try {
            Result result = task.execute();
            if (result.isSuccess()) {
                HkRequestFactory.SetHKAddressResult rsp = (HkRequestFactory.SetHKAddressResult) result.data;
                if (rsp.returnCode == 0) {
                    return rsp.response;
                }
                errorCode = rsp.returnCode;
                errorMsg = rsp.response.error_info;
            } else {
                errorCode = -70001;
                errorMsg = "网络异常，请稍后重试";
            }
        } catch (Exception e) {
            // Uses -90000 here, where the two query methods use -90001.
            errorCode = -90000;
            TradeLog.logException(appContext, TAG, e);
            errorMsg = "操作失败";
            TradeLog.logError(TAG, "setHKAddress : " + e.getMessage());
        }
        throw new UPHKException(errorCode, errorMsg);
    }

    List<MgFileInfo> getMgFileInfo(String comCode, int fileType) throws UPHKException {
        GetMgFileReq req = new GetMgFileReq();
        req.fileId = comCode;
        req.fileType = fileType;
        HkRequestFactory.GetMgFileCall task = proxy.newGetMgFileCall(req);
        int errorCode;
        String errorMsg;
        try {
            Result result = task.execute();
            if (result.isSuccess()) {
                HkRequestFactory.GetMgFileResult rsp = (HkRequestFactory.GetMgFileResult) result.data;
                if (rsp.returnCode == 0) {
                    // Arrays.asList gives a fixed-size list backed by the response array, so
                    // callers cannot add or remove entries.
                    return Arrays.asList(rsp.response.vtFile);
                }
                errorCode = rsp.returnCode;
                errorMsg = rsp.response.error_info;
            } else {
                errorCode = -70001;
                errorMsg = "网络异常，请稍后重试";
            }
        } catch (Exception e) {
            errorCode = -90001;
            TradeLog.logException(appContext, TAG, e);
            errorMsg = "查询失败";
            TradeLog.logError(TAG, "getMgFileInfo : " + e.getMessage());
        }
        throw new UPHKException(errorCode, errorMsg);
    }

    /**
     * Throws only when the user is both not logged in and holds no valid session; either condition
     * on its own lets the user data through.
     */
    protected UserInfo getLoginSession() throws UPHKException {
        if (!UserCoreManager.getInstance(appContext).isLoggedIn() && !UserCoreManager.getInstance(appContext).isSessionValid()) {
            throw new UPHKException(-80014, "会话超时，请重新登录");
        }
        return UserCoreManager.getInstance(appContext).getUserData();
    }
}
