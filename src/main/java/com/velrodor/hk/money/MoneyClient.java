/*
 * Runs the encrypted money commands against one UserBaseApi endpoint. sendRequest serialises the
 * request struct, encrypts it with the session key, and sends it with a header built for the
 * command number. It then hands the decrypted body to parseResponse, which picks the response type
 * by command: 12 bank list, 13 remittance, 14 withdrawal, 15 history, 16 cancellation. Business
 * error numbers in the body become UPHKException; transport failures become -70001 and other
 * exceptions -90001. Only commands 12 and 15 produce a value; the others return null on success.
 */
package com.velrodor.hk.money;

import android.content.Context;
import android.text.TextUtils;

import com.zalronor.securities.base.data.BaseClient;
import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.util.CryptoUtil;
import com.zalronor.securities.base.util.TradeLog;
import com.velrodor.hk.trade.money.model.BankAccount;
import com.velrodor.hk.trade.money.model.DepositRecord;
import com.velrodor.hk.trade.money.model.MoneyHistory;
import com.velrodor.taf.protocol.HK.ApplyWithDrawRsp;
import com.velrodor.taf.protocol.HK.BankInfo;
import com.velrodor.taf.protocol.HK.CancelMoneyRequestRsp;
import com.velrodor.taf.protocol.HK.CommitRemitRsp;
import com.velrodor.taf.protocol.HK.MoneyHistoryInfo;
import com.velrodor.taf.protocol.HK.QueryBankListRsp;
import com.velrodor.taf.protocol.HK.QueryMoneyHistoryRsp;
import com.velrodor.taf.protocol.HK.UserBaseApi;
import com.velrodor.taf.protocol.HK.UserBaseInfoReq;
import com.velrodor.taf.request.Result;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

class MoneyClient extends BaseClient {
    private UserBaseApi proxy;

    MoneyClient(Context context) {
        super(context);
        proxy = new UserBaseApi(appContext, "fzhks_money");
    }

    /**
     * The struct passed as jceRsp is the request body; MoneyServer passes its request objects
     * here. accType and accountId go into the outer header together with the fixed value 1.
     */
    Object sendRequest(int cmd, JceStruct jceRsp, int accType, String accountId) throws UPHKException {
        Object response = null;
        int error = 0;
        String msg = "";
        UserBaseInfoReq req = buildUserBaseInfoReq(cmd, 1, accType, accountId);
        byte[] reqBuf = CryptoUtil.encrypt(jceRsp.toByteArray(), getSessionKey());
        UserBaseApi.BaseTask task = proxy.newRequest(req, reqBuf);
        try {
            Result result = task.execute();
            if (result.isSuccess()) {
                // processBody, inherited from BaseClient, turns the returned header and buffer
                // into bytes; a null or empty result skips parsing and leaves the response null.
                byte[] rsp = processBody(((UserBaseApi.BaseResult) result.data).rsp, ((UserBaseApi.BaseResult) result.data).buff);
                if (rsp != null && rsp.length > 0) {
                    response = parseResponse(cmd, rsp);
                }
                // Parsing runs before this check, so a nonzero errorNo in the body is thrown first
                // and wins over the outer ret. ret only produces the generic message when the body
                // carried no error.
                if (((UserBaseApi.BaseResult) result.data).ret != 0) {
                    error = ((UserBaseApi.BaseResult) result.data).ret;
                    msg = "查询失败";
                }
            } else {
                error = -70001;
                msg = "网络异常，请稍后重试";
                TradeLog.logWarn(appContext, "UPHKMoneyClient", "tafResponse.error = " + result.error);
            }
        } catch (Exception e) {
            // business errors raised while parsing the response are passed on unchanged
            if (e instanceof UPHKException) {
                throw e;
            }
            // Any other exception, including a failed cast of result.data, becomes -90001.
            error = -90001;
            msg = "查询失败";
            TradeLog.logException(appContext, "UPHKMoneyClient", e);
        }
        // error stays 0 only on a successful call with ret 0. A null return then means an empty
        // body or a command without a result type.
        if (error != 0) {
            throw new UPHKException(error, msg);
        }
        return response;
    }

    /**
     * A command outside 12 to 16 reads nothing and returns null without an error.
     */
    private Object parseResponse(int cmd, byte[] body) throws UPHKException {
        Object result = null;
        String errorInfo = "";
        int errorNo = 0;
        switch (cmd) {
            case 12: {
                QueryBankListRsp rsp = new QueryBankListRsp();
                rsp.readFromBytes(body);
                errorInfo = rsp.errorInfo;
                errorNo = rsp.errorNo;
                List<BankAccount> bankAccountList = new ArrayList<BankAccount>();
                // A null or empty list in the response gives an empty list, never null.
                if (rsp.vList != null && rsp.vList.length > 0) {
                    for (BankInfo bankInfo : rsp.vList) {
                        bankAccountList.add(TradeResponseParser.toBankAccount(bankInfo));
                    }
                }
                result = bankAccountList;
            }
            break;
            case 13: {
                CommitRemitRsp rsp = new CommitRemitRsp();
                rsp.readFromBytes(body);
                errorInfo = rsp.errorInfo;
                errorNo = rsp.errorNo;
            }
            break;
            case 14: {
                ApplyWithDrawRsp rsp = new ApplyWithDrawRsp();
                rsp.readFromBytes(body);
                errorInfo = rsp.errorInfo;
                errorNo = rsp.errorNo;
            }
            break;
            case 15: {
                QueryMoneyHistoryRsp rsp = new QueryMoneyHistoryRsp();
                rsp.readFromBytes(body);
                errorInfo = rsp.errorInfo;
                errorNo = rsp.errorNo;
                // Copies the paging and total fields one by one; the records are converted through
                // TradeResponseParser below.
                MoneyHistory moneyHistory = new MoneyHistory();
                moneyHistory.totalPage = rsp.totalPage;
                moneyHistory.nextIndex = rsp.nextIndex;
                moneyHistory.totalRemit = rsp.totalRemit;
                moneyHistory.totalApply = rsp.totalApply;
                moneyHistory.mTotalRemit = rsp.mTotalRemit;
                moneyHistory.mTotalApply = rsp.mTotalApply;
                List<DepositRecord> moneyList = new ArrayList<DepositRecord>();
                if (rsp.vList != null && rsp.vList.length > 0) {
                    for (MoneyHistoryInfo historyInfo : rsp.vList) {
                        moneyList.add(TradeResponseParser.toMoneyRecord(historyInfo));
                    }
                }
                moneyHistory.records = moneyList;
                result = moneyHistory;
            }
            break;
            case 16: {
                CancelMoneyRequestRsp rsp = new CancelMoneyRequestRsp();
                rsp.readFromBytes(body);
                errorInfo = rsp.errorInfo;
                errorNo = rsp.errorNo;
            }
            break;
        }
        // Runs after the switch for every command, so a nonzero errorNo throws even when a result
        // was built. A null or empty errorInfo gives an empty message.
        if (errorNo != 0) {
            String msg = "";
            if (!TextUtils.isEmpty(errorInfo)) {
                msg = errorInfo;
            }
            throw new UPHKException(errorNo, msg);
        }
        return result;
    }
}
