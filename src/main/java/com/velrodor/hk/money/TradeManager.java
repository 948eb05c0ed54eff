/*
 * Trading facade for one logged-in account. It covers funds, holdings, orders, deals, fund flow,
 * stock details, IPOs and password changes, and turns each call into a task instead of running it
 * in the caller. Each public method builds an anonymous RequestTask whose execute() fills a
 * protocol request from the login session and account id, then makes a blocking call on the shared
 * HkTradeClient. It then adjusts the result (market filtering, newest-first sorting, null
 * defaults) and reports through postResult, postError or handleError. Exchange rates fetched for
 * fund queries are kept in rateCache, which all tasks share and which is guarded by locking on the
 * cache itself.
 */
package com.velrodor.hk.money;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.zalronor.securities.base.callback.BaseCallback;
import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.data.BaseTask;
import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.data.BaseServer.WorkerThread;
import com.zalronor.securities.base.util.Base64Util;
import com.zalronor.securities.base.util.FileUtil;
import com.zalronor.securities.base.util.RsaUtil;
import com.zalronor.securities.base.util.TradeLog;
import com.velrodor.hk.trade.data.model.BaseStockInfo;
import com.velrodor.hk.trade.data.model.DealRecord;
import com.velrodor.hk.trade.data.model.EntrustRecord;
import com.velrodor.hk.trade.data.model.ExchangeRate;
import com.velrodor.hk.trade.data.model.FundFlowRecord;
import com.velrodor.hk.trade.data.model.FundInfo;
import com.velrodor.hk.trade.data.model.IpoInfo;
import com.velrodor.hk.trade.data.model.IpoStock;
import com.velrodor.hk.trade.data.model.MarginInfo;
import com.velrodor.hk.trade.data.model.StockDetail;
import com.velrodor.hk.trade.data.model.StockInfo2;
import com.velrodor.hk.trade.data.util.StockCodeUtil;
import com.velrodor.taf.protocol.HK.ChangePwdReq;
import com.velrodor.taf.protocol.HK.OrderAmountReq;
import com.velrodor.taf.protocol.HK.OrderCancelReq;
import com.velrodor.taf.protocol.HK.OrderPriceReq;
import com.velrodor.taf.protocol.HK.OrderReq;
import com.velrodor.taf.protocol.HK.QueryExchangeRateReq;
import com.velrodor.taf.protocol.HK.QueryFundNewReq;
import com.velrodor.taf.protocol.HK.QueryFundReq;
import com.velrodor.taf.protocol.HK.QueryHistoryFundFlowReq;
import com.velrodor.taf.protocol.HK.QueryHistoryOrderReq;
import com.velrodor.taf.protocol.HK.QueryHistoryTradeExSReq;
import com.velrodor.taf.protocol.HK.QueryHoldReq;
import com.velrodor.taf.protocol.HK.QueryIPOReq;
import com.velrodor.taf.protocol.HK.QueryIPOStockReq;
import com.velrodor.taf.protocol.HK.QueryStockReq;
import com.velrodor.taf.protocol.HK.QueryTodayOrderReq;
import com.velrodor.taf.protocol.HK.QueryTradeReq;
import com.velrodor.taf.protocol.HK.QueryUserMVReq;
import com.velrodor.taf.protocol.HK.SubmitIPOReq;

import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton built on LoginBaseServer, which supplies the session, account id,
 * taskQueue, context and the post and error helpers used by every task below.
 */
public class TradeManager extends LoginBaseServer {
    private static final String TAG = "h";

    /**
     * Volatile so that the double-checked lock in getInstance never hands another thread a
     * reference to a half-built instance.
     */
    private static volatile TradeManager instance;

    /**
     * Rates keyed by fromMoneyType * 100 + toMoneyType, with both directions stored per fetch;
     * every read and write locks on this object because tasks may run concurrently.
     */
    private SparseArray<Double> rateCache = new SparseArray<>();
    /**
     * Fixed pool of three threads, created and started once in the constructor.
     */
    private WorkerThread[] workers = new WorkerThread[3];

    HkTradeClient client;

    /**
     * Package-private, so outside code goes through getInstance; it starts threads UPHKThread#0 to
     * UPHKThread#2 before creating the client.
     */
    TradeManager(Context context) {
        super(context);
        for (int i = 0; i < workers.length; i++) {
            workers[i] = new WorkerThread("UPHKThread#" + i);
            workers[i].start();
        }
        client = new HkTradeClient(context);
    }

    /**
     * The unlocked check skips the lock once the instance exists, and the second check inside the
     * lock stops two first callers from each building one. Only the context from the first call is
     * kept; later contexts are ignored.
     */
    public static TradeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TradeManager.class) {
                if (instance == null) {
                    instance = new TradeManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Queries funds with to_money_type set to moneyType (request 818). When needRate is set, it
     * attaches to the first FundInfo the rates from money types 50, 48 and 49 into moneyType. The
     * rate lookups run inside this same task and may each make a network call, so an error in any
     * of them is posted instead of the fund list.
     */
    public void queryFundWithRates(String exchange, byte moneyType, boolean needRate, DataCallback<List<FundInfo>> callback) {
        new RequestTask("", callback, null) {
            @Override
            public void execute() {
                try {
                    QueryFundNewReq req = new QueryFundNewReq();
                    req.exchange_type = exchange;
                    req.account = getAccountId();
                    req.to_money_type = moneyType;
                    ArrayList<FundInfo> result = (ArrayList<FundInfo>) client.query(818, req, getResolvedAccType(), getLoginSession().nickname, getLoginSession());
                    // Only the first entry gets rates; a null or empty result is posted without
                    // them.
                    if (result != null && result.size() > 0 && needRate) {
                        result.get(0).hkdRate = getExchangeRate((byte) 50, moneyType);
                        result.get(0).rmbRate = getExchangeRate((byte) 48, moneyType);
                        result.get(0).usdRate = getExchangeRate((byte) 49, moneyType);
                    }
                    postResult(callback, result);
                } catch (UPHKException e) {
                    postError(callback, e.getCode(), e.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * Returns the cached rate when present; otherwise fetchExchangeRate queries it and fills the
     * cache for both directions before its rate is returned.
     */
    private double getExchangeRate(byte fromMoneyType, byte toMoneyType) throws UPHKException {
        synchronized (rateCache) {
            // Example: from 50 to 48 gives key 5048; a later call from 48 to 50 looks up key 4850,
            // which the same fetch stored as the reverse rate.
            int key = fromMoneyType * 100 + toMoneyType;
            if (rateCache.get(key) != null) {
                return rateCache.get(key);
            }
        }
        // The query runs outside the lock, so cache lookups by other tasks are not held up while
        // it waits on the network.
        ExchangeRate exchangeRate = fetchExchangeRate(fromMoneyType, toMoneyType);
        return exchangeRate.rate;
    }

    private ExchangeRate fetchExchangeRate(byte from_money_type, byte to_money_type) throws UPHKException {
        // Identical currencies give 1.0 each way with no query and no cache entry.
        if (from_money_type == to_money_type) {
            return new ExchangeRate(1.0, 1.0);
        }
        QueryExchangeRateReq req = new QueryExchangeRateReq();
        req.action_in = 2;
        req.from_money_type = from_money_type;
        req.to_money_type = to_money_type;
        ExchangeRate result = (ExchangeRate) client.query(814, req, getResolvedAccType(), "", getLoginSession());
        // Stores the forward rate and the reverse rate together, so the opposite lookup needs no
        // further query.
        synchronized (rateCache) {
            rateCache.put(from_money_type * 100 + to_money_type, result.rate);
            rateCache.put(to_money_type * 100 + from_money_type, result.reverseRate);
        }
        return result;
    }

    /**
     * Plain fund query (request 817) for the account; the client's list, null included, is posted
     * unchanged.
     */
    public void queryFund(DataCallback<List<FundInfo>> callback) {
        new RequestTask("", callback, null) {
            @Override
            public void execute() {
                try {
                    QueryFundReq req = new QueryFundReq();
                    req.account = getAccountId();
                    ArrayList<FundInfo> fundInfos = (ArrayList<FundInfo>) client.query(817, req, getResolvedAccType(), getLoginSession().nickname, getLoginSession());
                    postResult(callback, fundInfos);
                } catch (UPHKException e) {
                    postError(callback, e.getCode(), e.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * Market value query (887); client_id falls back to an empty string when the session has no
     * settings loaded.
     */
    public void queryUserMarketValue(DataCallback<List<MarginInfo>> callback) {
        new RequestTask("", callback, null) {
            @Override
            public void execute() {
                try {
                    QueryUserMVReq req = new QueryUserMVReq();
                    req.account = getAccountId();
                    req.client_id = getLoginSession().settings == null ? "" : getLoginSession().settings.clientId;
                    req.password = getLoginSession().nickname;
                    List<MarginInfo> result = (ArrayList<MarginInfo>) client.query(887, req, getResolvedAccType(), getLoginSession().nickname, getLoginSession());
                    postResult(callback, result);
                } catch (UPHKException e) {
                    postError(callback, e.getCode(), e.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * Holdings query (403). Passing "t_v" sends a blank exchange type and then keeps only entries
     * whose market is "t" or "v"; any other exchange is sent as given and not filtered.
     */
    public void queryHoldings(final String exchange, final DataCallback<List<StockInfo2>> callback) {
        new RequestTask("", callback, null) {
            @Override
            public void execute() {
                try {
                    QueryHoldReq req = new QueryHoldReq();
                    if (TextUtils.equals(exchange, "t_v")) {
                        // 全部
                        req.exchange_type = "";
                    } else {
                        req.exchange_type = exchange;
                    }
                    req.account = getAccountId();
                    req.stock_account = getAccountId();

                    req.query_direction = 48;
                    req.query_mode = 48;

                    // The session nickname fills req.password, and that same field is passed to
                    // client.query, as in most requests here.
                    req.password = getLoginSession().nickname;

                    List<StockInfo2> result = (List<StockInfo2>) client.query(403, req, getResolvedAccType(), req.password, getLoginSession());
                    // A null result becomes an empty list, so the filter and the callback always
                    // receive a list.
                    if (result == null) {
                        result = new ArrayList<>();
                    }
                    if (TextUtils.equals(exchange, "t_v")) {
                        result = filterExchange(result);
                    }
                    postResult(callback, result);
                } catch (UPHKException e) {
                    postError(callback, e.getCode(), e.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * Today's orders (806), with the same "t_v" handling as queryHoldings, then sorted newest
     * first by sortTradeRecords.
     */
    public void queryTodayOrders(final String exchange, final DataCallback<List<EntrustRecord>> callback) {
        new RequestTask("", callback, null) {
            @Override
            public void execute() {
                try {
                    QueryTodayOrderReq req = new QueryTodayOrderReq();
                    req.account = getAccountId();
                    if (TextUtils.equals(exchange, "t_v")) {
                        // 全部
                        req.exchange_type = "";
                    } else {
                        req.exchange_type = exchange;
                    }
                    req.password = getLoginSession().nickname;
                    List<EntrustRecord> result = (List<EntrustRecord>) client.query(806, req, getResolvedAccType(), req.password, getLoginSession());
                    // filterExchange and sortTradeRecords each turn null into an empty list, so a
                    // null result never reaches the callback on this path.
                    if (TextUtils.equals(exchange, "t_v")) {
                        // 全部
                        result = filterExchange(result);
                    }
                    result = sortTradeRecords(result);
                    postResult(callback, result);
                } catch (UPHKException e) {
                    postError(callback, e.getCode(), e.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * Order history (421) between startDate and endDate, with a blank position_str and a
     * request_num of zero. The result gets the same "t_v" filter and newest-first sort as today's
     * orders.
     */
    public void queryHistoryOrders(final String exchange, final int startDate, final int endDate, final char direction, final DataCallback<List<EntrustRecord>> callback) {
        new RequestTask("", callback, null) {
            @Override
            public void execute() {
                try {
                    QueryHistoryOrderReq req = new QueryHistoryOrderReq();
                    req.account = getAccountId();
                    if (TextUtils.equals(exchange, "t_v")) {
                        // 全部
                        req.exchange_type = "";
                    } else {
                        req.exchange_type = exchange;
                    }
                    req.stock_account = getAccountId();
                    req.start_date = startDate;
                    req.end_date = endDate;
                    req.position_str = "";
                    // The char is narrowed to a byte, keeping its low 8 bits; characters below 128
                    // pass through unchanged.
                    req.query_direction = (byte) direction;
                    req.password = getLoginSession().nickname;
                    req.request_num = 0;
                    List<EntrustRecord> result = (List<EntrustRecord>) client.query(421, req, getResolvedAccType(), req.password, getLoginSession());
                    if (TextUtils.equals(exchange, "t_v")) {
                        // 全部
                        result = filterExchange(result);
                    }
                    result = sortTradeRecords(result);
                    postResult(callback, result);
                } catch (UPHKException e) {
                    postError(callback, e.getCode(), e.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * Today's deals (402). The exchange is sent as given, "t_v" included; a "t_v" result is then
     * narrowed to markets "t" and "v", and every result is sorted by sortEntries.
     */
    public void queryTrades(final String exchange, final DataCallback<List<DealRecord>> callback) {
        new RequestTask("", callback, null) {
            @Override
            public void execute() {
                try {
                    QueryTradeReq req = new QueryTradeReq();
                    req.account = getAccountId();
                    req.exchange_type = exchange;
                    req.password = getLoginSession().nickname;
                    req.query_mode = 48;
                    List<DealRecord> result = (List<DealRecord>) client.query(402, req, getResolvedAccType(), req.password, getLoginSession());
                    if (TextUtils.equals(exchange, "t_v")) {
                        // 全部
                        result = filterExchange(result);
                    }
                    result = sortEntries(result);
                    postResult(callback, result);
                } catch (UPHKException e) {
                    postError(callback, e.getCode(), e.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * Deal history (885) over the date range, with the same request handling, filter and sort as
     * queryTrades.
     */
    public void queryHistoryTrades(final String exchange, final int startDate, final int endDate, final char direction, final DataCallback<List<DealRecord>> callback) {
        new RequestTask("", callback, null) {
            @Override
            public void execute() {
                try {
                    QueryHistoryTradeExSReq req = new QueryHistoryTradeExSReq();
                    req.account = getAccountId();
                    req.exchange_type = exchange;
                    req.start_date = startDate;
                    req.end_date = endDate;
                    req.password = getLoginSession().nickname;
                    req.position_str = "";
                    req.query_direction = (byte) direction;
                    req.request_num = 0;
                    List<DealRecord> result = (List<DealRecord>) client.query(885, req, getResolvedAccType(), req.password, getLoginSession());
                    if (TextUtils.equals(exchange, "t_v")) {
                        // 全部
                        result = filterExchange(result);
                    }
                    result = sortEntries(result);
                    postResult(callback, result);
                } catch (UPHKException e) {
                    postError(callback, e.getCode(), e.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * Fund-flow history (417). The caller supplies position_str and request_num here rather than
     * the fixed values the order and deal history calls use; the result is posted without
     * filtering or sorting.
     */
    public void queryHistoryFundFlow(final int startDate, final int endDate, final String position_str, final char direction, final int requestNum, final DataCallback<List<FundFlowRecord>> callback) {
        new RequestTask("", callback, null) {
            @Override
            public void execute() {
                try {
                    QueryHistoryFundFlowReq req = new QueryHistoryFundFlowReq();
                    req.account = getAccountId();
                    req.password = getLoginSession().nickname;
                    req.begin_date = startDate;
                    req.end_date = endDate;
                    req.position_str = position_str;
                    req.query_direction = (byte) direction;
                    req.request_num = requestNum;

                    ArrayList<FundFlowRecord> result = (ArrayList<FundFlowRecord>) client.query(417, req, getResolvedAccType(), req.password, getLoginSession());
                    postResult(callback, result);
                } catch (UPHKException e) {
                    postError(callback, e.getCode(), e.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * Stock detail query (105); an empty string is passed to client.query where most other calls
     * pass the session nickname.
     */
    public void queryStock(final String stockcode, final String exchange, final DataCallback<StockDetail> callback) {
        new RequestTask("", callback, null) {
            @Override
            public void execute() {
                try {
                    QueryStockReq req = new QueryStockReq();
                    req.stock_code = stockcode;
                    req.exchange_type = exchange;
                    StockDetail stockDetail = (StockDetail) client.query(105, req, getResolvedAccType(), "", getLoginSession());
                    postResult(callback, stockDetail);
                } catch (UPHKException e) {
                    postError(callback, e.getCode(), e.getMessage());
                }
            }
        }.enqueue();
    }


    /**
     * Order amount query (300) for one stock; the client's StockInfo2 is posted as returned.
     */
    public void queryOrderAmount(final String exchange, final String stockcode, final DataCallback<StockInfo2> callback) {
        new RequestTask("", callback, null) {
            @Override
            public void execute() {
                try {
                    OrderAmountReq req = new OrderAmountReq();
                    req.password = getLoginSession().nickname;
                    req.account = getAccountId();
                    req.exchange_type = exchange;
                    req.stock_code = stockcode;
                    StockInfo2 result = (StockInfo2) client.query(300, req, getResolvedAccType(), req.password, getLoginSession());
                    postResult(callback, result);
                } catch (UPHKException e) {
                    postError(callback, e.getCode(), e.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * Order price query (301) for the given price; a null answer is posted as 0.0, so the callback
     * always gets a number.
     */
    public void queryOrderPrice(final String exchange, final String stockcode, final double price, final DataCallback<Double> callback) {
        new RequestTask("", callback, null) {
            @Override
            public void execute() {
                try {
                    OrderPriceReq req = new OrderPriceReq();
                    req.password = getLoginSession().nickname;
                    req.account = getAccountId();
                    req.exchange_type = exchange;
                    req.stock_code = stockcode;
                    req.entrust_price = price;
                    Double result = (Double) client.query(301, req, getResolvedAccType(), req.password, getLoginSession());
                    if (result == null) {
                        result = 0.0;
                    }
                    postResult(callback, result);
                } catch (UPHKException e) {
                    postError(callback, e.getCode(), e.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * Places an order through client.trade (302). The caller's type goes to entrust_bs and prob
     * goes to entrust_prop, while entrust_type is fixed at 48. On success the callback gets null,
     * because the trade call's return value is not used.
     */
    public void submitOrder(final String exchange, final String stockcode, final double price, final double amount, final byte type, final byte prob, final ResultCallback callback) {
        new RequestTask("", callback, null) {
            @Override
            public void execute() {
                try {
                    OrderReq req = new OrderReq();
                    req.password = getLoginSession().nickname;
                    req.account = getAccountId();
                    req.exchange_type = exchange;
                    req.stock_code = stockcode;
                    req.entrust_amount = amount;
                    req.entrust_bs = type;
                    req.entrust_type = 48;
                    req.entrust_prop = prob;
                    if (prob == (byte) '\144') {    // no price is sent for this order property
                        req.entrust_price = 0;
                    } else {
                        req.entrust_price = price;
                    }
                    req.shortsell_type = 78;    // 沽空类型 ('N')
                    req.hedge_flag = 66;    // 对冲标志 ('B')
                    // Trade calls use getSessionAccType(), while queries use getResolvedAccType();
                    // the nickname is passed both as req.password and as the last argument.
                    client.trade(302, req, getSessionAccType(), req.password, getLoginSession().nickname);
                    postResult(callback, null);
                } catch (UPHKException e) {
                    // Trade failures go through handleError with true rather than postError,
                    // unlike the query methods.
                    handleError(callback, e.getCode(), e.getMessage(), true);
                }
            }
        }.enqueue();
    }

    /**
     * Cancels an order through client.trade (304). Here prob is written to entrust_type, not to
     * entrust_prop as in submitOrder, and batch_flag is 0. On success the callback gets null.
     */
    public void cancelOrder(final String exchange, final String stockcode, final double price, final double amount, final String entrust_no_first, final byte prob, final ResultCallback callback) {
        new RequestTask("", callback, null) {
            @Override
            public void execute() {
                try {
                    OrderCancelReq req = new OrderCancelReq();
                    req.password = getLoginSession().nickname;
                    req.account = getAccountId();
                    req.exchange_type = exchange;
                    req.stock_code = stockcode;
                    req.entrust_price = price;
                    req.entrust_amount = amount;
                    req.entrust_type = prob;
                    req.batch_flag = 0;
                    req.entrust_no_first = entrust_no_first;
                    client.trade(304, req, getSessionAccType(), req.password, getLoginSession().nickname);
                    postResult(callback, null);
                } catch (UPHKException e) {
                    handleError(callback, e.getCode(), e.getMessage(), true);
                }
            }
        }.enqueue();
    }

    /**
     * IPO stock query (7601); the unchecked cast below expects the client to return an ArrayList
     * of IpoStock for this request code.
     */
    @SuppressWarnings("unchecked")
    public void queryIpoStocks(final int action, final String stockcode, final String exchange, final DataCallback<List<IpoStock>> callback) {
        new RequestTask("", callback, null) {
            @Override
            public void execute() {
                try {
                    QueryIPOStockReq req = new QueryIPOStockReq();
                    req.password = getLoginSession().nickname;
                    req.account = getAccountId();
                    req.exchange_type = exchange;
                    req.stock_code = stockcode;
                    req.action = action;
                    ArrayList<IpoStock> result = (ArrayList<IpoStock>) client.query(7601, req, getResolvedAccType(), req.password, getLoginSession());
                    postResult(callback, result);
                } catch (UPHKException e) {
                    postError(callback, e.getCode(), e.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * IPO application (7600). It copies every argument into the request and adds the client id and
     * client name from the session settings, or blanks when the settings are missing.
     */
    public void submitIpo(final String stock_code, final int shared_applied, final String exchange_type, final double deposit_rate,
                          final double apply_amount, final double deposit_amount, final int type, final int action, final DataCallback<Integer> callback) {
        new RequestTask("", callback, null) {
            @Override
            public void execute() {
                try {
                    SubmitIPOReq req = new SubmitIPOReq();
                    req.password = getLoginSession().nickname;
                    req.account = getAccountId();
                    req.client_id = getLoginSession().settings == null ? "" : getLoginSession().settings.clientId;
                    req.stock_code = stock_code;
                    req.shared_applied = shared_applied;
                    req.exchange_type = exchange_type;
                    req.deposit_rate = deposit_rate;
                    req.apply_amount = apply_amount;
                    req.deposit_amount = deposit_amount;
                    req.type = type;
                    req.action = action;
                    req.name = getLoginSession().settings == null ? "" : getLoginSession().settings.clientName;

                    Object resultO = client.query(7600, req, getResolvedAccType(), req.password, getLoginSession());
                    // -1 is posted when the client returns null; otherwise the returned Integer is
                    // unboxed by the cast.
                    int result = -1;
                    if (resultO != null) {
                        result = (int) resultO;
                    }
                    postResult(callback, result);
                } catch (UPHKException e) {
                    postError(callback, e.getCode(), e.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * IPO list query (7603) that then fills in missing stock names. client_id comes from the
     * session settings, or from the account id when no settings are loaded.
     */
    public void queryIpo(final String exchange, final DataCallback<List<IpoInfo>> callback) {
        new RequestTask("", callback, null) {
            @Override
            public void execute() {
                try {
                    QueryIPOReq req = new QueryIPOReq();
                    req.password = getLoginSession().nickname;
                    req.account = getAccountId();
                    req.exchange_type = exchange;
                    if (getLoginSession().settings != null) {
                        req.client_id = getLoginSession().settings.clientId;
                    } else {
                        // no account info loaded: fall back to the account id
                        req.client_id = getAccountId();
                    }

                    ArrayList<IpoInfo> result = (ArrayList<IpoInfo>) client.query(7603, req, getResolvedAccType(), req.password, getLoginSession());

                    // 查询股票名称
                    if (result != null && !result.isEmpty()) {
                        // Only entries that have a code but no name are looked up, each code
                        // normalized by StockCodeUtil.formatCode.
                        List<String> codes = new ArrayList<>();
                        for (IpoInfo ipoInfo : result) {
                            if (TextUtils.isEmpty(ipoInfo.stockName) && !TextUtils.isEmpty(ipoInfo.stockCode)) {
                                String code = StockCodeUtil.formatCode(ipoInfo.stockCode);
                                codes.add(code);
                            }
                        }
                        if (!codes.isEmpty()) {
                            try {
                                // A failed name lookup is ignored, so the IPO list is still
                                // posted, just with some names left empty.
                                Map<String, String> nameMap = client.getStockBasicInfo(codes);
                                if (nameMap != null && nameMap.size() > 0) {
                                    // Every entry is checked with the same formatCode
                                    // normalization used for the lookup keys, and only codes found
                                    // in nameMap get a name written.
                                    for (IpoInfo ipoInfo : result) {
                                        String code = StockCodeUtil.formatCode(ipoInfo.stockCode);
                                        if (nameMap.containsKey(code)) {
                                            ipoInfo.stockName = nameMap.get(code);
                                        }
                                    }
                                }
                            } catch (UPHKException e) {
                                // pass
                            }
                        }
                    }

                    postResult(callback, result);
                } catch (UPHKException e) {
                    postError(callback, e.getCode(), e.getMessage());
                }
            }
        }.enqueue();
    }

    /**
     * Builds a new list holding only items whose market is exactly "t" or "v", leaving the input
     * untouched; null or empty input gives an empty list.
     */
    private <T extends BaseStockInfo> List<T> filterExchange(List<T> result) {
        List<T> list = new ArrayList<T>();
        if (result == null || result.isEmpty()) {
            return list;
        } else {
            for (T s : result) {
                if (TextUtils.equals(s.market, "t")
                        || TextUtils.equals(s.market, "v")) {
                    list.add(s);
                }
            }
        }
        return list;
    }

    /**
     * Sorts in place, newest first: by entrustDate descending, then entrustTime, then recordNo.
     * Example: dates 5 and 3 make compare return 3 - 5 = -2, so the date-5 record comes first;
     * equal dates fall through to time, and equal times to recordNo. Null becomes a new empty
     * list, otherwise the same list object is returned.
     */
    private List<EntrustRecord> sortTradeRecords(List<EntrustRecord> result) {
        if (result == null) {
            return new ArrayList<EntrustRecord>();
        }
        Collections.sort(result, new Comparator() {
            public int compare(Object record1, Object record2) {
                if (((EntrustRecord) record1).entrustDate != ((EntrustRecord) record2).entrustDate) {
                    return ((EntrustRecord) record2).entrustDate - ((EntrustRecord) record1).entrustDate;
                }

                if (((EntrustRecord) record1).entrustTime != ((EntrustRecord) record2).entrustTime) {
                    return ((EntrustRecord) record2).entrustTime - ((EntrustRecord) record1).entrustTime;
                }

                return ((EntrustRecord) record2).recordNo - ((EntrustRecord) record1).recordNo;
            }
        });
        return result;
    }

    /**
     * Same in-place, newest-first sort for deals: by initDate descending, then businessTime
     * descending. Collections.sort is stable, so fully tied entries keep their incoming order.
     * Null becomes a new empty list.
     */
    final List<DealRecord> sortEntries(List<DealRecord> result) {
        if (result == null) {
            return new ArrayList<DealRecord>();
        }
        Collections.sort(result, new Comparator() {
            public int compare(Object entry1, Object entry2) {
                if (((DealRecord) entry1).initDate != ((DealRecord) entry2).initDate) {
                    return ((DealRecord) entry2).initDate - ((DealRecord) entry1).initDate;
                }

                return ((DealRecord) entry2).businessTime - ((DealRecord) entry1).businessTime;
            }
        });
        return result;
    }

    /**
     * Base for every request here: each subclass supplies execute() with its client call and
     * result posting, and enqueue() adds the task to the outer instance's taskQueue.
     */
    abstract class RequestTask extends BaseTask {

        public RequestTask(final String name, final BaseCallback callback, final Bundle bundle) {
            super(name, callback, bundle);
        }

        public void enqueue() {
            // When taskQueue is null, the task is not added anywhere.
            if (TradeManager.this.taskQueue != null) {
                try {
                    // add() on a full bounded queue throws IllegalStateException; the request is
                    // then dropped with only a log line, and its callback is not called here.
                    TradeManager.this.taskQueue.add(this);
                } catch (IllegalStateException e) {
                    TradeLog.logError(TAG, "enqueue - mBlockingQueue is Full! Drop this request!");
                }
            }
        }
    }

    /**
     * Password change (201). The old and new passwords are each RSA-encrypted with the key read
     * from asset pass_public_key.pem and then Base64-encoded; password_type is fixed at 50, with
     * account, phone and SMS code sent alongside. On success the callback gets null; on failure
     * handleError is called with true.
     */
    public void changePassword(final String phone, final String oldPwd, final String newPwd, final String code, final ResultCallback callback) {
        new RequestTask("", callback, null) {
            @Override
            public void execute() {
                try {
                    ChangePwdReq req = new ChangePwdReq();
                    try {
                        PublicKey publicKey = loadPublicKey("pass_public_key.pem");
                        byte[] old_pwd_byte = RsaUtil.encrypt(oldPwd.getBytes(), publicKey);
                        req.password = Base64Util.encode(old_pwd_byte);
                        // The byte array variable is reused to hold the new password's ciphertext.
                        old_pwd_byte = RsaUtil.encrypt(newPwd.getBytes(), publicKey);
                        req.new_password = Base64Util.encode(old_pwd_byte);
                        req.password_type = 50;
                        req.account = getAccountId();
                        req.phone = phone;
                        req.smscode = code;
                    } catch (Exception e) {
                        //pass
                    }
                    // req.password holds the Base64 ciphertext of the old password at this point,
                    // and that value is also passed to client.query.
                    client.query(201, req, getResolvedAccType(), req.password, getLoginSession());
                    postResult(callback, null);
                } catch (UPHKException e) {
                    handleError(callback, e.getCode(), e.getMessage(), true);
                }
            }
        }.enqueue();
    }

    /*
    read public key from an asset file
     */
    PublicKey loadPublicKey(String assetFileName) throws Exception {
        // Reads the asset text through the inherited context, then strips the PEM header, footer
        // and newline characters, leaving the Base64 body that RsaUtil.parsePublicKey receives.
        String publicKeyStr = FileUtil.readAsset(context, assetFileName);
        // An empty or null read skips the stripping and goes straight to parsePublicKey.
        if (!TextUtils.isEmpty(publicKeyStr)) {
            publicKeyStr = publicKeyStr.replace("-----BEGIN PUBLIC KEY-----", "");
            publicKeyStr = publicKeyStr.replace("-----END PUBLIC KEY-----", "");
            publicKeyStr = publicKeyStr.replace("\n", "");
        }
        return RsaUtil.parsePublicKey(publicKeyStr);
    }
}
