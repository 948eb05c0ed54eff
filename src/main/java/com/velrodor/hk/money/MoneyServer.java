/*
 * Offers the remittance, withdrawal, history and cancellation commands asynchronously. Each public
 * method builds a BaseTask that, when it executes, fills the protocol request from its arguments
 * and the login session. The task sends the request through MoneyClient.sendRequest with a fixed
 * command number and reports through the callback. Any session helper may throw -80014, and every
 * UPHKException goes to postError, which lets LoginBaseServer notify login state changes.
 * getInstance creates one instance lazily, with a single worker thread.
 */
package com.velrodor.hk.money;

import android.content.Context;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.data.BaseTask;
import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.data.BaseServer.WorkerThread;
import com.zalronor.securities.user.sdk.core.UserInfo;
import com.velrodor.hk.trade.money.model.BankAccount;
import com.velrodor.hk.trade.money.model.MoneyHistory;
import com.velrodor.taf.protocol.HK.ApplyWithDrawReq;
import com.velrodor.taf.protocol.HK.BankInfo;
import com.velrodor.taf.protocol.HK.CancelMoneyRequestReq;
import com.velrodor.taf.protocol.HK.CommitRemitReq;
import com.velrodor.taf.protocol.HK.QueryMoneyHistoryReq;

public class MoneyServer extends LoginBaseServer {
    private static String TAG = "b";
    private WorkerThread workThread;
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * server.
     */
    private static volatile MoneyServer instance;
    private MoneyClient moneyClient;

    MoneyServer(Context context) {
        super(context);
        workThread = new WorkerThread("UPHKMoneyServer");
        workThread.start();
        moneyClient = new MoneyClient(context);
    }

    /**
     * Only the first call's context is used; later arguments are ignored.
     */
    public static MoneyServer getInstance(Context context) {
        if (instance == null) {
            synchronized (MoneyServer.class) {
                if (instance == null) {
                    instance = new MoneyServer(context);
                }
            }
        }
        return instance;
    }

    public void commitRemit(final BankAccount bankAccount, final String[] images, final String targetAccount, final double money,
                            final byte currency, final String remark, final ResultCallback resultCallback) {
        // Session values are read inside execute, so they reflect the session when the task runs,
        // not when it was queued.
        BaseTask task = new BaseTask("", resultCallback, null) {
            @Override
            public void execute() {
                try {
                    CommitRemitReq req = new CommitRemitReq();
                    req.account = getAccountId();
                    req.bank = new BankInfo();
                    req.bank.bankName = bankAccount.bankName;
                    // Only the name, fee and arrival time of the bank account are sent.
                    req.bank.bankFee = bankAccount.bankFee;
                    req.bank.arriveTime = bankAccount.arriveTime;
                    req.vImages = images;
                    req.targetAccount = targetAccount;
                    req.money = money;
                    req.currency = currency;
                    req.remark = remark;
                    // Any nonzero flag becomes 1, so flag 3 gives 1 and flag 0 gives 0. The
                    // header's account type comes separately from getResolvedAccType.
                    req.accType = (byte) (getAccountFlag() == 0 ? 0 : 1);
                    moneyClient.sendRequest(13, req, getResolvedAccType(), getAccountId());
                    postResult(resultCallback, null);
                } catch (UPHKException e) {
                    postError(resultCallback, e.getCode(), e.getMessage());
                }
            }
        };
        // Added straight to the queue, so any exception from add is not caught here, unlike
        // AddressServer's enqueue.
        taskQueue.add(task);
    }

    public void applyWithDraw(final byte currency, final String targetAccount, final String payee, final short bankType,
                              final String bankName, final String payeeAccount, final String transCode,
                              final String bankAddr, final double money, final byte chargeType, final String remark,
                              String reserved, final ResultCallback resultCallback) {
        BaseTask task = new BaseTask("", resultCallback, null) {
            @Override
            public void execute() {
                try {
                    ApplyWithDrawReq req = new ApplyWithDrawReq();
                    req.account = getAccountId();
                    req.currency = currency;
                    req.targetAccount = targetAccount;
                    req.payee = payee;
                    // The short is narrowed to a byte, so values outside -128 to 127 wrap; for
                    // example, 200 becomes -56.
                    req.bankType = (byte) bankType;
                    req.bankName = bankName;
                    req.bankBranch = "";
                    // The payee name fills both payee fields, while branch, address and phone are
                    // sent as empty strings.
                    req.payeeAccountName = payee;
                    req.payeeAccount = payeeAccount;
                    req.address = "";
                    req.phone = "";
                    req.remark = remark;
                    req.money = money;
                    req.bankAddr = bankAddr;
                    req.transCode = transCode;
                    req.chargeType = chargeType;
                    UserInfo session = getLoginSession();
                    req.password = session.nickname;
                    req.accType = (byte) (getAccountFlag() == 0 ? 0 : 1);
                    // req.account was filled from getAccountId above, so the header and the body
                    // carry the same account id.
                    moneyClient.sendRequest(14, req, getResolvedAccType(), req.account);
                    postResult(resultCallback, null);
                } catch (UPHKException e) {
                    postError(resultCallback, e.getCode(), e.getMessage());
                }
            }
        };
        taskQueue.add(task);
    }

    public void queryMoneyHistory(final int beginDate, final int endDate, final byte currency, final short type,
                                  final short status, final int index, final short len,
                                  final DataCallback<MoneyHistory> dataCallback) {
        BaseTask task = new BaseTask("", dataCallback, null) {
            @Override
            public void execute() {
                try {
                    QueryMoneyHistoryReq req = new QueryMoneyHistoryReq();
                    req.account = getAccountId();
                    // The int dates are sent as their decimal text; for example, 5 becomes "5".
                    req.beginDate = String.valueOf(beginDate);
                    req.endDate = String.valueOf(endDate);
                    req.currency = currency;
                    req.type = type;
                    req.status = status;
                    req.index = index;
                    req.len = len;
                    // Command 15 yields a MoneyHistory, or null when the response body was empty,
                    // and the callback then receives null.
                    MoneyHistory moneyHistory = (MoneyHistory) moneyClient.sendRequest(15, req, getResolvedAccType(), req.account);
                    postResult(dataCallback, moneyHistory);
                } catch (UPHKException e) {
                    postError(dataCallback, e.getCode(), e.getMessage());
                }
            }
        };
        taskQueue.add(task);
    }

    public void cancelMoneyRequest(final String recordId, final String reason, final ResultCallback resultCallback) {
        BaseTask task = new BaseTask("", resultCallback, null) {
            @Override
            public void execute() {
                try {
                    CancelMoneyRequestReq req = new CancelMoneyRequestReq();
                    req.account = getAccountId();
                    req.recordId = recordId;
                    req.reason = reason;
                    // String.valueOf on the String account returns it unchanged, since
                    // getAccountId never returns null.
                    moneyClient.sendRequest(16, req, getResolvedAccType(), String.valueOf(req.account));
                    postResult(resultCallback, null);
                } catch (UPHKException e) {
                    postError(resultCallback, e.getCode(), e.getMessage());
                }
            }
        };
        taskQueue.add(task);
    }
}
