/*
 * Sends Hong Kong trade queries and trade orders, and looks up stock short names, over remote
 * protocol calls. query and trade follow one path: build a UserBaseInfoReq header, encrypt the
 * serialized request body with the session key from BaseClient, execute the call, pass the reply
 * through processBody, and parse it by protocol number with TradeResponseParser. getStockBasicInfo
 * instead asks a separate basic-info service and maps codes to names. Each method gathers any
 * failure into an error code and message and throws it as one UPHKException at the end.
 */
package com.velrodor.hk.money;

import android.content.Context;
import android.text.TextUtils;

import com.zalronor.securities.base.data.BaseClient;
import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.util.CipherUtil;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.user.sdk.core.UserInfo;
import com.velrodor.taf.protocol.DataCenter.BasicInfoApi;
import com.velrodor.taf.protocol.DataCenter.ContextHolder;
import com.velrodor.taf.protocol.DataCenter.StkBasicInfo;
import com.velrodor.taf.protocol.DataCenter.StkBasicInfoReq;
import com.velrodor.taf.protocol.DataCenter.StkBasicInfoRsp;
import com.velrodor.taf.protocol.DataCenter.StkCodeInfo;
import com.velrodor.taf.protocol.HK.UserBaseInfoReq;
import com.velrodor.taf.protocol.HK.UserInfoRequestFactory;
import com.velrodor.taf.request.Result;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 港股交易通的客户端
 */
class HkTradeClient extends BaseClient {
    // 交易API的实例
    private UserInfoRequestFactory hkTradeProtocol;
    // 交易日API的实例
    private ContextHolder tradeDayProtocol;

    /**
     * Both protocol objects are built once here from the appContext set by the BaseClient
     * constructor, and are reused by every later call.
     */
    HkTradeClient(Context context) {
        super(context);
        hkTradeProtocol = new UserInfoRequestFactory(appContext, "fzhks_trade");
        tradeDayProtocol = new ContextHolder(appContext, "stock_trade_day");
    }

    /**
     * 交易查询
     *
     * @param protocol protocol
     * @param request  request
     * @param dest     dest
     * @param pwd      pwd
     * @param userInfo userInfo
     * @return parsed response
     * @throws UPHKException exception
     */
    Object query(int protocol, JceStruct request, int dest, String pwd, UserInfo userInfo) throws UPHKException {
        TradeLog.logDebug("UPHKTradeClient", "query - protocol : " + protocol);
        int errorCode = 0;
        String errorMsg = "";
        Object data = null;
        // The header takes a fixed 1 as second argument and the user's account, so userInfo must
        // not be null.
        UserBaseInfoReq req = buildUserBaseInfoReq(protocol, 1, dest, userInfo.account);
        // Level-2 flags are sent as bytes 1 or 0 only when a profile exists; without one the
        // header keeps whatever buildUserBaseInfoReq set.
        if (userInfo.profile != null) {
            req.hkLV2 = (byte) (userInfo.profile.hkLv2 ? 1 : 0);
            req.usLV2 = (byte) (userInfo.profile.usLv2 ? 1 : 0);
        }
        // Only whether pwd is null or empty matters here; in that case passEncrypted is cleared.
        if (TextUtils.isEmpty(pwd)) {
            req.passEncrypted = 0;
        }

        // The header travels in clear beside the body, which is encrypted with the session key
        // before the call is made.
        UserInfoRequestFactory.QueryCall call = hkTradeProtocol.newQueryCall(req, CipherUtil.encrypt(request.toByteArray(), getSessionKey()));
        try {
            Result<UserInfoRequestFactory.QueryResult> tafResponse = call.execute();
            if (tafResponse.isSuccess()) {
                // A null or empty body from processBody leaves data null instead of failing.
                byte[] result = processBody(tafResponse.data.response, tafResponse.data.buffer);
                if (null != result && result.length > 0) {
                    // 解析对应协议
                    data = TradeResponseParser.parseResponse(protocol, result);
                }
                // A nonzero returnCode still wins: even when data was parsed, the method ends by
                // throwing with that code, so callers get no data on error.
                if (tafResponse.data.returnCode != 0) {
                    errorCode = tafResponse.data.returnCode;
                    errorMsg = "查询失败";
                }
            } else {
                // A call that did not succeed at the transport level maps to -70001, with the
                // details only in the warning log.
                errorCode = -70001;
                errorMsg = "网络异常，请稍后重试";
                TradeLog.logWarn(appContext, "UPHKTradeClient", "tafResponse.error = " + tafResponse.error);
            }
        } catch (Exception ex) {
            // A UPHKException raised inside the try is rethrown unchanged so its own code reaches
            // the caller; any other exception becomes -90001.
            if (ex instanceof UPHKException) {
                // 业务异常
                String errorTip = ex.getMessage();
                UPHKException fzHkEx = (UPHKException) ex;
                TradeLog.logError("UPHKTradeClient", "query - " + errorTip + " code : " + fzHkEx.getCode());
                throw fzHkEx;
            } else {
                // 其他异常
                TradeLog.logError("UPHKTradeClient", "query - " + ex.getMessage());
                errorCode = -90001;
                errorMsg = "查询失败";
            }
        }
        // Zero means success, and data is returned even if it is null; any other code yields
        // exactly one UPHKException.
        if (errorCode != 0) {
            throw new UPHKException(errorCode, errorMsg);
        }
        return data;
    }

    /**
     * 交易
     *
     * @param protocol protocol
     * @param request  request
     * @param dest     dest
     * @param pwd      pwd
     * @param version  version
     * @return parsed response
     * @throws UPHKException exception
     */
    Object trade(int protocol, JceStruct request, int dest, String pwd, String version) throws UPHKException {
        TradeLog.logDebug("UPHKTradeClient", "trade - protocol : " + protocol);
        int errorCode = 0;
        String errorMsg = "";
        Object data = null;
        // Same flow as query, but the header is built from version where query passes the account,
        // and no level-2 flags are set.
        UserBaseInfoReq req = buildUserBaseInfoReq(protocol, 1, dest, version);
        if (TextUtils.isEmpty(pwd)) {
            req.passEncrypted = 0;
        }

        UserInfoRequestFactory.TradeCall call = hkTradeProtocol.newTradeCall(req, CipherUtil.encrypt(request.toByteArray(), getSessionKey()));
        try {
            Result<UserInfoRequestFactory.TradeResult> tafResponse = call.execute();
            if (tafResponse.isSuccess()) {
                byte[] result = processBody(tafResponse.data.response, tafResponse.data.buffer);
                if (null != result && result.length > 0) {
                    // 解析对应协议
                    data = TradeResponseParser.parseResponse(protocol, result);
                }
                if (tafResponse.data.returnCode != 0) {
                    errorCode = tafResponse.data.returnCode;
                    errorMsg = "操作失败";
                }
            } else {
                errorCode = -70001;
                errorMsg = "网络异常，请稍后重试";
                TradeLog.logWarn(appContext, "UPHKTradeClient", "tafResponse.error = " + tafResponse.error);
            }
        } catch (Exception ex) {
            if (ex instanceof UPHKException) {
                // 业务异常
                String errorTip = ex.getMessage();
                UPHKException fzHkEx = (UPHKException) ex;
                TradeLog.logError("UPHKTradeClient", "trade - " + errorTip + " code : " + fzHkEx.getCode());
                throw fzHkEx;
            } else {
                // 其他异常
                TradeLog.logError("UPHKTradeClient", "trade - " + ex.getMessage());
                // Unexpected exceptions map to -90000 here, unlike -90001 in query.
                errorCode = -90000;
                errorMsg = "操作失败";
            }
        }
        if (errorCode != 0) {
            // Unlike query, trade logs the final code and message before throwing.
            TradeLog.logError("UPHKTradeClient", "trade : " + errorCode + " - " + errorMsg);
            throw new UPHKException(errorCode, errorMsg);
        }
        return data;
    }

    /**
     * 获取股票基础信息
     *
     * @param codes 股票代码列表
     * @return 股票代码对应的信息
     * @throws UPHKException exception
     */
    Map<String, String> getStockBasicInfo(List<String> codes) throws UPHKException {
        int errorCode = 0;
        String errorMsg = "";
        Map<String, String> infoList = new HashMap<>();
        // A null or empty list skips the network call and returns an empty map.
        if (null != codes && !codes.isEmpty()) {
            StkBasicInfoReq request = new StkBasicInfoReq();
            request.sBusId = appContext.getPackageName();
            List<StkCodeInfo> stockList = new ArrayList<>();
            for (String code : codes) {
                // Each code is wrapped with the same fixed 7, in the order given.
                stockList.add(new StkCodeInfo(code, 7));
            }
            request.vStkCodeInfo = stockList.toArray(new StkCodeInfo[stockList.size()]);
            request.vOrgUniCode = new String[0];

            // Unlike the two fields, this protocol object is created anew on every call.
            BasicInfoApi basicInfoProtocol = new BasicInfoApi(appContext, "stock_basic");
            BasicInfoApi.BasicInfoCall call = basicInfoProtocol.queryBasicInfo(request);
            try {
                Result<BasicInfoApi.BasicInfoResult> tafResponse = call.execute();
                if (tafResponse.isSuccess()) {
                    // Errors are checked at two levels: resultCode from the call, then iRet in the
                    // body; a nonzero resultCode leaves errorMsg empty.
                    if (tafResponse.data.resultCode == 0) {
                        StkBasicInfoRsp response = tafResponse.data.response;
                        if (response.iRet == 0) {
                            // Keys come from sSecCode in the reply, not from the requested codes,
                            // so codes missing from the reply are absent and a repeated code keeps
                            // only its last name.
                            for (StkBasicInfo info : response.mStockBasic.values()) {
                                infoList.put(info.sSecCode, info.sSecShortName);
                            }
                        } else {
                            errorCode = response.iRet;
                            errorMsg = response.sErrorMsg;
                        }
                    } else {
                        errorCode = tafResponse.data.resultCode;
                    }
                } else {
                    errorCode = -70001;
                    errorMsg = "网络异常，请稍后重试";
                    TradeLog.logWarn(appContext, "UPHKTradeClient", "tafResponse.error = " + tafResponse.error);
                }
            } catch (Exception ex) {
                // Every exception here, a UPHKException included, is logged and turned into
                // -90001, unlike query and trade, which rethrow it.
                TradeLog.logException(appContext, "UPHKTradeClient", ex);
                TradeLog.logError("UPHKTradeClient", "getStockBasicInfo : " + ex.getMessage());
                errorCode = -90001;
                errorMsg = "查询失败";
            }
            if (errorCode != 0) {
                TradeLog.logError("UPHKTradeClient", "getStockBasicInfo : " + errorCode + " - " + errorMsg);
                throw new UPHKException(errorCode, errorMsg);
            }
        }
        // The map is empty for empty input and is otherwise filled only when every check above
        // passed.
        return infoList;
    }
}
