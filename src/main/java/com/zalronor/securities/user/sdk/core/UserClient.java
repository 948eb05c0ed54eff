/*
 * Sends the SDK's user requests through two remote API stubs: logout, certificate download, SMS
 * verification codes, cookie checks, account operations and client trade login. It turns each
 * reply into a return value or a UPHKException. Most calls build a UserBaseInfoReq header,
 * serialize the payload, encrypt it with a given public key or the session key from getSessionKey,
 * run the call with execute() and check three outcomes: transport failure, a non-zero server ret,
 * or success. Except in downloadCert, failures collect in resultCode and errorMsg and are thrown
 * once at the end, so those methods return normally only when resultCode stayed 0.
 */
package com.zalronor.securities.user.sdk.core;

import android.content.Context;

import com.zalronor.securities.base.data.BaseClient;
import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.util.CryptoUtil;
import com.zalronor.securities.base.util.SettingStore;
import com.zalronor.securities.base.util.TradeLog;
import com.velrodor.base.util.NetworkUtil;
import com.velrodor.taf.protocol.HK.UserAuthApi;
import com.velrodor.taf.protocol.HK.UserBaseInfoReq;
import com.velrodor.taf.protocol.HK.UserBaseInfoRsp;
import com.velrodor.taf.protocol.HK.UserLogoutReq;
import com.velrodor.taf.protocol.HK.UserLogoutRsp;
import com.velrodor.taf.protocol.HK.UserTradeApi;
import com.velrodor.taf.protocol.HK.fileReq;
import com.velrodor.taf.protocol.HK.fileRsp;
import com.velrodor.taf.request.Result;
import com.velrodor.taf.wup.jce.JceStruct;

import java.security.PublicKey;

/**
 * 用户信息相关操作远程调用实现类
 */
class UserClient extends BaseClient {
    /**
     * 账号登录
     */
    private UserTradeApi loginStore;
    /**
     * 账号操作
     */
    private UserAuthApi accountStore;

    UserClient(Context context) {
        super(context);
        // accountStore serves checkCookie and accountOperate; loginStore serves logout,
        // downloadCert, requestSmsVerifyCode and loginOperate.
        accountStore = new UserAuthApi(this.appContext, "fzhks_account");//账号操作
        loginStore = new UserTradeApi(this.appContext, "fzhks_login");//登录
    }

    /**
     * 账号登出
     *
     * @param account
     * @param password
     * @param userType
     * @param channel
     * @param clientType
     * @throws UPHKException
     */
    void logout(String account, String password, int userType, int channel, int clientType) throws UPHKException {
        // Failures map as follows: a transport failure gives -70001 with the network message, a
        // non-zero ret gives that ret with an empty message, and any other exception gives -61
        // with an empty message.
        int resultCode = 0;
        String errorMsg = "";
        UserBaseInfoReq baseReq = buildUserBaseInfoReq(305, 1, userType, account);
        UserLogoutReq req = new UserLogoutReq();
        req.account = account;
        req.password = password;
        try {
            byte[] reqData = req.toByteArray();
            // The logout payload, which includes the password, is encrypted with the key from
            // getSessionKey rather than with a public key.
            reqData = CryptoUtil.encryptBySessionKey(reqData, getSessionKey());
            Result<UserTradeApi.UserLogOutResult> result = loginStore.newUserLogOut(baseReq, reqData).execute();
            if (result.isSuccess()) {
                UserLogoutRsp rsp = new UserLogoutRsp();
                rsp.readFromBytes(result.data.buff);
                if (result.data.ret == 0) {//接口调用成功

                } else {
                    resultCode = result.data.ret;
                }
            } else {
                resultCode = -70001;
                errorMsg = "网络异常，请稍后重试";
                TradeLog.logException(appContext, "UPHKUserClient", result.error);
            }
        } catch (Exception e) {
            // A UPHKException raised inside the try is logged and rethrown unchanged, so its own
            // code and message reach the caller.
            if (e instanceof UPHKException) {
                TradeLog.logError("UPHKUserClient", "logout - " + e.getMessage() + " code : " + ((UPHKException) e).getCode());
                throw (UPHKException) e;
            }
            TradeLog.logError("UPHKUserClient", "logout - " + e.getMessage());
            resultCode = -61;
        }
        if (resultCode != 0) {
            TradeLog.logError("UPHKUserClient", "logout : " + resultCode + " - " + errorMsg);
            throw new UPHKException(resultCode, errorMsg);
        }
    }

    /**
     * 证书下载
     *
     * @param certName
     * @return String
     */
    String downloadCert(String certName) {
        // nStartPos 0 asks for the file from its first byte.
        fileReq req = new fileReq();
        req.nStartPos = 0;
        req.certName = certName;
        UserBaseInfoReq baseReq = buildUserBaseInfoReq(704, 0, 0, "");
        Result<UserTradeApi.CaCertResult> result = loginStore.newGetCacert(baseReq, req.toByteArray()).execute();
        // No server-side failure makes this method throw. Transport errors and a non-zero ret are
        // logged, a non-zero error_no is not, and all three return "".
        if (result.isSuccess()) {
            if (result.data.ret == 0) {
                fileRsp fileRsp = new fileRsp();
                fileRsp.readFromBytes(result.data.buff);
                if (fileRsp.error_no == 0) {
                    // The certificate bytes are decoded with the platform default charset.
                    return new String(fileRsp.cert_content);
                }
            } else {
                TradeLog.logWarn(this.appContext, "UPHKUserClient", "Request is success but ret error : " + result.data.ret);
            }
        } else {
            TradeLog.logWarn(this.appContext, "UPHKUserClient", "Request is failed : " + result.error.getMessage());
            result.error.printStackTrace();
        }
        return "";
    }

    /**
     * 请求短信验证码
     *
     * @param protocol
     * @param dataRequest
     * @param cert
     * @throws UPHKException
     */
    void requestSmsVerifyCode(int protocol, JceStruct dataRequest, PublicKey cert) throws UPHKException {
        int resultCode = 0;
        String errorMsg = "";
        UserBaseInfoReq baseInfo = buildUserBaseInfoReq(protocol, 1, 0, "");

        try {
            byte[] reqData = dataRequest.toByteArray();
            // This payload is encrypted with the public key the caller passes in; no session key
            // is used.
            reqData = CryptoUtil.encryptByPublicKey(reqData, cert);
            Result<UserTradeApi.SendSmsResult> result = loginStore.newSendSms(baseInfo, reqData).execute();
            if (result.isSuccess()) {
                // The body is parsed before ret is checked, so an exception thrown by the parser
                // takes precedence over the ret code.
                if (result.data.buff != null && result.data.buff.length > 0) {
                    ResponseParser.parseResponse(protocol, result.data.buff, null);
                }
                if (result.data.ret != 0) {
                    resultCode = result.data.ret;
                    // On a non-zero ret the code is the server's ret, and the message is looked up
                    // by protocol through ResponseParser.
                    errorMsg = ResponseParser.getErrorMessage(protocol);
                }
            } else {
                // A transport failure takes both its code and its message from ResponseParser for
                // this protocol, not a fixed network code.
                resultCode = ResponseParser.getErrorCode(protocol);
                errorMsg = ResponseParser.getErrorMessage(protocol);
            }
        } catch (Exception e) {
            if (e instanceof UPHKException) {
                TradeLog.logError("UPHKUserClient", "requestSmsVerifyCode - " + e.getMessage() + " code : "
                        + ((UPHKException) e).getCode());
                throw (UPHKException) e;
            }
            TradeLog.logError("UPHKUserClient", "requestSmsVerifyCode - " + e.getMessage());
            // Any other exception, for example from serialization or encryption, maps to -70001
            // with the network message.
            resultCode = -70001;
            errorMsg = "网络异常，请稍后重试";
        }
        if (resultCode != 0) {
            TradeLog.logError("UPHKUserClient", "requestSmsVerifyCode : " + resultCode + " - " + errorMsg);
            throw new UPHKException(resultCode, errorMsg);
        }
    }

    /**
     * Returns the server's valid flag when ret is 0. A non-zero ret throws with that code and an
     * empty message, and a transport failure throws -70001. Nothing in this method catches
     * exceptions thrown by execute itself.
     */
    boolean checkCookie(String cookie) throws UPHKException {
        int resultCode = 0;
        String errorMsg = "";

        boolean valid = false;
        Result<UserAuthApi.CookieResult> result = accountStore.newCheckCookie(cookie).execute();
        if (result.isSuccess()) {
            if (result.data.ret == 0) {
                valid = result.data.valid;
            } else {
                resultCode = result.data.ret;
            }
        } else {
            TradeLog.logError("UPHKUserClient", "checkCookie - " + result.error.getLocalizedMessage());
            resultCode = -70001;
            errorMsg = "网络异常，请稍后重试";
        }
        if (resultCode != 0) {
            throw new UPHKException(resultCode, errorMsg);
        }
        return valid;
    }

    /**
     * 用户账号操作
     *
     * @param protocol
     * @param dataReq
     * @param channel
     * @param cert
     * @param signType
     * @return Object
     * @throws UPHKException
     */
    Object accountOperate(int protocol, JceStruct dataReq, int channel, PublicKey cert, int signType)
            throws UPHKException {
        int resultCode = 0;
        String errorMsg = "";
        Object result = null;

        TradeLog.logDebug("UPHKUserClient", "accountOperate:" + protocol);

        // The header carries the "current_id" value from SettingStore, or "" when none is stored.
        UserBaseInfoReq baseInfo = buildUserBaseInfoReq(protocol, 1, channel,
                SettingStore.open(appContext).getString("current_id", ""));
        try {
            byte[] reqData = null;
            // signType 0 selects public-key encryption with cert. Any other value uses the session
            // key, and cert is then not used.
            if (signType == 0) {
                reqData = CryptoUtil.encryptByPublicKey(dataReq.toByteArray(), cert);
            } else {
                reqData = CryptoUtil.encryptBySessionKey(dataReq.toByteArray(), this.getSessionKey());
            }
            Result<UserAuthApi.BaseInfoResult> apiResult = accountStore.newBaseInfo(baseInfo, reqData).execute();
            if (apiResult.isSuccess()) {
                UserBaseInfoRsp baseInfoRsp = apiResult.data.rsp;
                // The raw reply buffer goes through processBody together with the response header
                // before parsing. A null or empty body leaves result null.
                byte[] respData = processBody(baseInfoRsp, apiResult.data.buff);
                if (respData != null && respData.length > 0) {
                    result = ResponseParser.parseResponse(protocol, respData, baseInfoRsp);
                }
                // Parsing runs before this check, so when ret is non-zero the parsed value is
                // dropped and the exception below is thrown instead.
                if (apiResult.data.ret == 0) {
                } else {
                    resultCode = apiResult.data.ret;
                    errorMsg = ResponseParser.getErrorMessage(protocol);
                }
            } else {
                // On a transport failure, a device with no network gets -70001. Otherwise the code
                // and message come from ResponseParser for this protocol.
                if (!NetworkUtil.isNetworkAvailable(appContext)) {
                    resultCode = -70001;
                    errorMsg = "网络异常，请稍后重试";
                } else {
                    resultCode = ResponseParser.getErrorCode(protocol);
                    errorMsg = ResponseParser.getErrorMessage(protocol);
                }
            }
        } catch (Exception e) {
            if (e instanceof UPHKException) {
                TradeLog.logError("UPHKUserClient", "accountOperate - " + e.getMessage() + " code : "
                        + ((UPHKException) e).getCode());
                TradeLog.logError("UPHKUserClient", e.getMessage());
                throw (UPHKException) e;
            }
            TradeLog.logError("UPHKUserClient", "accountOperate - " + e.getMessage());
            resultCode = -70001;
            errorMsg = "网络异常，请稍后重试";
        }
        if (resultCode != 0) {
            TradeLog.logError("UPHKUserClient", "accountOperate : " + resultCode + " - " + errorMsg);
            throw new UPHKException(resultCode, errorMsg);
        }
        // The result is null when the reply body was empty; otherwise it is whatever
        // ResponseParser returned for this protocol, and the caller has to cast it.
        return result;
    }

    /**
     * 用户客户端登录相关 操作方法--Client Trade Login
     *
     * @param protocol
     * @param dataReq
     * @param channel
     * @param cert
     * @param signType
     * @return Object
     * @throws UPHKException
     */
    Object loginOperate(int protocol, JceStruct dataReq, int channel, PublicKey cert, int signType)
            throws UPHKException {
        // Uses the same flow, encryption choice and error mapping as accountOperate, but sends the
        // encrypted request to loginStore's client trade login call instead of accountStore's
        // base-info call.
        int resultCode = 0;
        String errorMsg = "";
        Object result = null;

        TradeLog.logDebug("UPHKUserClient", "accountOperate:" + protocol);

        UserBaseInfoReq baseInfo = buildUserBaseInfoReq(protocol, 1, channel,
                SettingStore.open(appContext).getString("current_id", ""));
        try {
            byte[] reqData = null;
            if (signType == 0) {
                reqData = CryptoUtil.encryptByPublicKey(dataReq.toByteArray(), cert);
            } else {
                reqData = CryptoUtil.encryptBySessionKey(dataReq.toByteArray(), this.getSessionKey());
            }
            Result<UserTradeApi.ClientTradeLoginResult> apiResult =
                    loginStore.newClientTradeLogin(baseInfo, reqData).execute();
            if (apiResult.isSuccess()) {
                UserBaseInfoRsp baseInfoRsp = apiResult.data.rsp;
                byte[] respData = processBody(baseInfoRsp, apiResult.data.buff);
                if (respData != null && respData.length > 0) {
                    result = ResponseParser.parseResponse(protocol, respData, baseInfoRsp);
                }
                if (apiResult.data.ret == 0) {
                } else {
                    resultCode = apiResult.data.ret;
                    errorMsg = ResponseParser.getErrorMessage(protocol);
                }
            } else {
                if (!NetworkUtil.isNetworkAvailable(appContext)) {
                    resultCode = -70001;
                    errorMsg = "网络异常，请稍后重试";
                } else {
                    resultCode = ResponseParser.getErrorCode(protocol);
                    errorMsg = ResponseParser.getErrorMessage(protocol);
                }
            }
        } catch (Exception e) {
            if (e instanceof UPHKException) {
                TradeLog.logError("UPHKUserClient", "accountOperate - " + e.getMessage() + " code : "
                        + ((UPHKException) e).getCode());
                TradeLog.logError("UPHKUserClient", e.getMessage());
                throw (UPHKException) e;
            }
            TradeLog.logError("UPHKUserClient", "accountOperate - " + e.getMessage());
            resultCode = -70001;
            errorMsg = "网络异常，请稍后重试";
        }
        if (resultCode != 0) {
            TradeLog.logError("UPHKUserClient", "accountOperate : " + resultCode + " - " + errorMsg);
            throw new UPHKException(resultCode, errorMsg);
        }
        return result;
    }

}
