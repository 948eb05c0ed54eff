/*
 * Decodes binary trade-server replies into app model objects. parseResponse picks a protocol
 * response class by the numeric command and fills it with readFromBytes. It then passes the
 * response, or each element of its vList, to a static to* converter that copies fields one by one
 * into a new model object. Every handled response carries error_no and error_info, and after the
 * switch a nonzero code is thrown as a UPHKException instead of being returned. The class keeps no
 * state, so its methods can be called in any order and from any caller in the package.
 */
package com.velrodor.hk.money;

import android.text.TextUtils;

import com.zalronor.securities.base.data.UPHKException;
import com.velrodor.hk.trade.money.model.BankAccount;
import com.velrodor.hk.trade.money.model.DepositRecord;
import com.velrodor.hk.trade.data.model.DealRecord;
import com.velrodor.hk.trade.data.model.EntrustRecord;
import com.velrodor.hk.trade.data.model.ExchangeRate;
import com.velrodor.hk.trade.data.model.FundFlowRecord;
import com.velrodor.hk.trade.data.model.FundInfo;
import com.velrodor.hk.trade.data.model.IpoInfo;
import com.velrodor.hk.trade.data.model.IpoShare;
import com.velrodor.hk.trade.data.model.IpoStock;
import com.velrodor.hk.trade.data.model.MarginInfo;
import com.velrodor.hk.trade.data.model.OrderStatusInfo;
import com.velrodor.hk.trade.data.model.StockDetail;
import com.velrodor.hk.trade.data.model.StockInfo2;
import com.velrodor.taf.protocol.HK.BankInfo;
import com.velrodor.taf.protocol.HK.ChangePwdRsp;
import com.velrodor.taf.protocol.HK.IPOInfo;
import com.velrodor.taf.protocol.HK.IPOStockExInfo;
import com.velrodor.taf.protocol.HK.IPOStockInfo;
import com.velrodor.taf.protocol.HK.MoneyHistoryInfo;
import com.velrodor.taf.protocol.HK.OrderAmountRsp;
import com.velrodor.taf.protocol.HK.OrderCancelRsp;
import com.velrodor.taf.protocol.HK.OrderPriceRsp;
import com.velrodor.taf.protocol.HK.OrderRsp;
import com.velrodor.taf.protocol.HK.OrderStatus;
import com.velrodor.taf.protocol.HK.QueryExchangeRateRsp;
import com.velrodor.taf.protocol.HK.QueryFundInfo;
import com.velrodor.taf.protocol.HK.QueryFundNewRsp;
import com.velrodor.taf.protocol.HK.QueryFundRsp;
import com.velrodor.taf.protocol.HK.QueryHistoryFundFlowInfo;
import com.velrodor.taf.protocol.HK.QueryHistoryFundFlowRsp;
import com.velrodor.taf.protocol.HK.QueryHistoryOrderInfo;
import com.velrodor.taf.protocol.HK.QueryHistoryOrderRsp;
import com.velrodor.taf.protocol.HK.QueryHistoryTradeExSInfo;
import com.velrodor.taf.protocol.HK.QueryHistoryTradeExSRsp;
import com.velrodor.taf.protocol.HK.QueryHoldInfo;
import com.velrodor.taf.protocol.HK.QueryHoldRsp;
import com.velrodor.taf.protocol.HK.QueryIPORsp;
import com.velrodor.taf.protocol.HK.QueryIPOStockRsp;
import com.velrodor.taf.protocol.HK.QueryOrderStatusRsp;
import com.velrodor.taf.protocol.HK.QueryStockRsp;
import com.velrodor.taf.protocol.HK.QueryTodayFlowInfo;
import com.velrodor.taf.protocol.HK.QueryTodayFlowRsp;
import com.velrodor.taf.protocol.HK.QueryTodayOrderInfo;
import com.velrodor.taf.protocol.HK.QueryTodayOrderRsp;
import com.velrodor.taf.protocol.HK.QueryTradeInfo;
import com.velrodor.taf.protocol.HK.QueryTradeRsp;
import com.velrodor.taf.protocol.HK.QueryUserMVRsp;
import com.velrodor.taf.protocol.HK.SubmitIPORsp;
import com.velrodor.taf.protocol.HK.UserMVInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static, package-private methods and has no fields, so it is used without creating an
 * instance and only from inside com.velrodor.hk.money.
 */
class TradeResponseParser {

    /**
     * cmd chooses which response layout the bytes are read as, so result must be the payload of
     * that same command. The returned Object's type depends on cmd: a StockDetail, a List of
     * models, an ExchangeRate, a raw field value, or null. Callers must cast it according to the
     * command they sent. A cmd with no case is not decoded at all; errCode stays 0, so the method
     * returns null without throwing.
     */
    static Object parseResponse(int cmd, byte[] result) throws UPHKException {
        // res stays null for the password, order and cancel commands, which only report success,
        // and for unknown commands. errCode 0 is the success value unless a case overwrites it.
        Object res = null;
        String errMsg = "";
        int errCode = 0;
        switch (cmd) {
            // Only the code, the three name variants and the lot size are kept; lotSize is taken
            // from buy_unit.
            case 105: { // 查询股票
                QueryStockRsp rst = new QueryStockRsp();
                rst.readFromBytes(result);
                errMsg = rst.error_info;
                errCode = rst.error_no;
                StockDetail stockDetail = new StockDetail();
                stockDetail.stockCode = rst.stock_code;
                stockDetail.stockName = rst.stock_name;
                stockDetail.stockNameGb = rst.stock_namegb;
                stockDetail.stockNameBig5 = rst.stock_namebig5;
                stockDetail.lotSize = rst.buy_unit;
                res = stockDetail;
                break;
            }
            // A password change has no payload beyond the error pair, so a successful call returns
            // null.
            case 201: { // 修改密码
                ChangePwdRsp rsp = new ChangePwdRsp();
                rsp.readFromBytes(result);
                errMsg = rsp.error_info;
                errCode = rsp.error_no;
                break;
            }
            case 300: { // 查询可委托数量
                OrderAmountRsp rst = new OrderAmountRsp();
                rst.readFromBytes(result);
                errMsg = rst.error_info;
                errCode = rst.error_no;
                // The whole response is mapped, not a list element, because this reply describes
                // one stock's buy and sell limits together with the available funds.
                res = toOrderAmount(rst);
                break;
            }
            case 301: { // 按价格查询可委托数量
                OrderPriceRsp rst = new OrderPriceRsp();
                rst.readFromBytes(result);
                errMsg = rst.error_info;
                errCode = rst.error_no;
                // Returns enable_amount itself, boxed as an Object, rather than a model, so the
                // caller casts the result straight to that field's type.
                res = rst.enable_amount;
                break;
            }
            // Placing an order and cancelling one (next case) read only the error pair; on success
            // both return null.
            case 302: { // 委托下单
                OrderRsp rst = new OrderRsp();
                rst.readFromBytes(result);
                errCode = rst.error_no;
                errMsg = rst.error_info;
                break;
            }
            case 304: { // 撤单
                OrderCancelRsp rst = new OrderCancelRsp();
                rst.readFromBytes(result);
                errCode = rst.error_no;
                errMsg = rst.error_info;
                break;
            }
            case 806: { // 当日委托
                QueryTodayOrderRsp rst = new QueryTodayOrderRsp();
                rst.readFromBytes(result);
                errMsg = rst.error_info;
                errCode = rst.error_no;
                List<EntrustRecord> list = new ArrayList<>();
                // The null-and-length guard turns a missing vList into an empty list. The same
                // pattern recurs in every list command, so on success a list command never returns
                // null.
                if (rst.vList != null && rst.vList.length > 0) {
                    for (QueryTodayOrderInfo it : rst.vList) {
                        list.add(toTodayOrder(it));
                    }
                }
                res = list;
                break;
            }
            // History orders come back as the same EntrustRecord type as today's orders, but
            // toHistoryOrder fills a different set of fields, so shared list code must tolerate
            // unset values.
            case 421: { // 历史委托
                QueryHistoryOrderRsp rst = new QueryHistoryOrderRsp();
                rst.readFromBytes(result);
                errMsg = rst.error_info;
                errCode = rst.error_no;
                List<EntrustRecord> list = new ArrayList<>();
                if (rst.vList != null && rst.vList.length > 0) {
                    for (QueryHistoryOrderInfo it : rst.vList) {
                        list.add(toHistoryOrder(it));
                    }
                }
                res = list;
                break;
            }
            // Today's trades (402) and history trades (885) both become DealRecord lists, which
            // lets one list view show either result.
            case 402: { // 当日成交
                QueryTradeRsp rst = new QueryTradeRsp();
                rst.readFromBytes(result);
                errMsg = rst.error_info;
                errCode = rst.error_no;
                List<DealRecord> list = new ArrayList<>();
                if (rst.vList != null && rst.vList.length > 0) {
                    for (QueryTradeInfo it : rst.vList) {
                        list.add(toTradeRecord(it));
                    }
                }
                res = list;
                break;
            }
            case 885: { // 历史成交
                QueryHistoryTradeExSRsp rst = new QueryHistoryTradeExSRsp();
                rst.readFromBytes(result);
                errMsg = rst.error_info;
                errCode = rst.error_no;
                List<DealRecord> list = new ArrayList<>();
                if (rst.vList != null && rst.vList.length > 0) {
                    for (QueryHistoryTradeExSInfo it : rst.vList) {
                        list.add(toHistoryTrade(it));
                    }
                }
                res = list;
                break;
            }
            case 403: { // 持仓
                QueryHoldRsp rst = new QueryHoldRsp();
                rst.readFromBytes(result);
                errMsg = rst.error_info;
                errCode = rst.error_no;
                List<StockInfo2> list = new ArrayList<>();
                if (rst.vList != null && rst.vList.length > 0) {
                    for (QueryHoldInfo it : rst.vList) {
                        list.add(toStockPosition(it));
                    }
                }
                res = list;
                break;
            }
            // The old and new fund queries (817, 818) both hold QueryFundInfo elements, so they
            // share toFundAccount and produce identical FundInfo lists.
            case 817: { // 资金
                QueryFundRsp rst = new QueryFundRsp();
                rst.readFromBytes(result);
                errMsg = rst.error_info;
                errCode = rst.error_no;
                List<FundInfo> list = new ArrayList<>();
                if (rst.vList != null && rst.vList.length > 0) {
                    for (QueryFundInfo it : rst.vList) {
                        list.add(toFundAccount(it));
                    }
                }
                res = list;
                break;
            }
            case 818: { // 资金(新)
                QueryFundNewRsp rst = new QueryFundNewRsp();
                rst.readFromBytes(result);
                errMsg = rst.error_info;
                errCode = rst.error_no;
                List<FundInfo> list = new ArrayList<>();
                if (rst.vList != null && rst.vList.length > 0) {
                    for (QueryFundInfo it : rst.vList) {
                        list.add(toFundAccount(it));
                    }
                }
                res = list;
                break;
            }
            // Each OrderStatus entry is copied almost field for field, keeping the protocol's own
            // naming such as entrustBs and entrustNoX.
            case 858: { // 委托状态
                QueryOrderStatusRsp rst = new QueryOrderStatusRsp();
                rst.readFromBytes(result);
                errMsg = rst.error_info;
                errCode = rst.error_no;
                List<OrderStatusInfo> list = new ArrayList<>();
                if (rst.vList != null && rst.vList.length > 0) {
                    for (OrderStatus it : rst.vList) {
                        list.add(toOrderStatusInfo(it));
                    }
                }
                res = list;
                break;
            }
            case 404: { // 当日资金流水，条目不做转换
                QueryTodayFlowRsp rst = new QueryTodayFlowRsp();
                rst.readFromBytes(result);
                errMsg = rst.error_info;
                errCode = rst.error_no;
                List<FundFlowRecord> list = new ArrayList<>();
                if (rst.vList != null && rst.vList.length > 0) {
                    for (QueryTodayFlowInfo it : rst.vList) {
                    }
                }
                res = list;
                break;
            }
            case 417: { // 历史资金流水
                QueryHistoryFundFlowRsp rst = new QueryHistoryFundFlowRsp();
                rst.readFromBytes(result);
                errMsg = rst.error_info;
                errCode = rst.error_no;
                List<FundFlowRecord> list = new ArrayList<>();
                if (rst.vList != null && rst.vList.length > 0) {
                    for (QueryHistoryFundFlowInfo it : rst.vList) {
                        list.add(toFundFlowRecord(it));
                    }
                }
                res = list;
                break;
            }
            case 814: { // 汇率
                QueryExchangeRateRsp rst = new QueryExchangeRateRsp();
                rst.readFromBytes(result);
                errMsg = rst.error_info;
                errCode = rst.error_no;
                // A fresh ExchangeRate starts with default field values, and a branch leaves one
                // of them untouched when exch_rate_reverse is 0. For example, with sign 49,
                // exch_rate 7.8 and exch_rate_reverse 0.128, rate becomes 1 / 0.128 = 7.8125 and
                // reverseRate becomes 7.8. With any other sign, the same input gives rate 7.8 and
                // reverseRate 7.8125.
                ExchangeRate rate = new ExchangeRate();
                if (rst.sign == 49) { // sign 为 '1' 时两个汇率互换；exch_rate_reverse 为 0 时不取倒数
                    if (rst.exch_rate_reverse != 0) {
                        rate.rate = 1 / rst.exch_rate_reverse;
                    }
                    rate.reverseRate = rst.exch_rate;
                } else {
                    rate.rate = rst.exch_rate;
                    if (rst.exch_rate_reverse != 0) {
                        rate.reverseRate = 1 / rst.exch_rate_reverse;
                    }
                }
                res = rate;
                break;
            }
            // Margin rows are converted one by one with toMarginInfo, keeping server order.
            case 887: { // 融资信息
                QueryUserMVRsp rst = new QueryUserMVRsp();
                rst.readFromBytes(result);
                errMsg = rst.error_info;
                errCode = rst.error_no;
                List<MarginInfo> list = new ArrayList<>();
                if (rst.vList != null && rst.vList.length > 0) {
                    for (UserMVInfo it : rst.vList) {
                        list.add(toMarginInfo(it));
                    }
                }
                res = list;
                break;
            }
            // Each IPO stock also carries its own nested list of share tiers, which toIpoStock
            // expands.
            case 7601: { // 新股列表
                QueryIPOStockRsp rst = new QueryIPOStockRsp();
                rst.readFromBytes(result);
                errMsg = rst.error_info;
                errCode = rst.error_no;
                List<IpoStock> list = new ArrayList<>();;
                if (rst.vList != null && rst.vList.length > 0) {
                    for (IPOStockInfo it : rst.vList) {
                        list.add(toIpoStock(it));
                    }
                }
                res = list;
                break;
            }
            // Subscription records keep the server's order; no sorting or filtering happens here.
            case 7603: { // 新股认购记录
                QueryIPORsp rst = new QueryIPORsp();
                rst.readFromBytes(result);
                errMsg = rst.error_info;
                errCode = rst.error_no;
                List<IpoInfo> list = new ArrayList<>();
                if (rst.vList != null && rst.vList.length > 0) {
                    for (IPOInfo it : rst.vList) {
                        list.add(toIpoInfo(it));
                    }
                }
                res = list;
                break;
            }
            case 7600: { // 新股认购
                SubmitIPORsp rst = new SubmitIPORsp();
                rst.readFromBytes(result);
                errMsg = rst.error_info;
                errCode = rst.error_no;
                // over_flag is returned as-is; it is not interpreted here.
                res = rst.over_flag;
                break;
            }
            // Leaves res null and errCode 0, so an unrecognized command neither decodes the bytes
            // nor throws.
            default: {
                break;
            }
        }
        // The check runs only after conversion, so any model built above is discarded when the
        // server reports an error. For example, error_no 5 with error_info "busy" throws
        // UPHKException(5, "busy"), and the caller receives no result.
        if (errCode != 0) {
            // TextUtils.isEmpty is true for both null and "", so a null error_info becomes "" and
            // the exception message is never null.
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = "";
            }
            throw new UPHKException(errCode, errMsg);
        }
        return res;
    }

    /**
     * Copies one currency row of account funds. Only frozenFunds is computed: it is the sum of
     * frozen_balance and cash_on_hold, so 100 frozen plus 50 held gives 150. usableFund comes from
     * enable_balance, availableCash from gf_fetch_balance_t and totalAssets from current_balance.
     * Every other field is copied unchanged.
     */
    static FundInfo toFundAccount(QueryFundInfo it) {
        FundInfo fundInfo = new FundInfo();
        fundInfo.asset = it.asset;
        fundInfo.market = it.money_type;
        fundInfo.usableFund = it.enable_balance;
        fundInfo.frozenFunds = it.frozen_balance + it.cash_on_hold;
        fundInfo.unfrozenBalance = it.unfrozen_balance;
        fundInfo.stockValue = it.market_value;
        fundInfo.netAssets = it.net_value;
        fundInfo.availableCash = it.gf_fetch_balance_t;
        fundInfo.marginValue = it.margin_value;
        fundInfo.maxExposure = it.max_exposure;
        fundInfo.creditValue = it.credit_value;
        fundInfo.marginCall = it.margin_call;
        fundInfo.uncomeBuyBalance = it.uncome_buy_balance;
        fundInfo.uncomeSellBalance = it.uncome_sell_balance;
        fundInfo.debt = it.borrow_value;
        fundInfo.interest = it.interest;
        fundInfo.totalAssets = it.current_balance;
        fundInfo.realBuyBalance = it.real_buy_balance;
        fundInfo.realSellBalance = it.real_sell_balance;
        fundInfo.ipoBalance = it.ipo_balance;
        fundInfo.specialFetchBalance = it.special_fetch_balance;
        fundInfo.specialTransferBalance = it.special_transfer_balance;
        fundInfo.creditLine = it.credit_line;
        return fundInfo;
    }

    /**
     * Builds one holding row. sellableAmount comes from enable_amount, holdCostPrice from
     * keep_cost_price and profitLoss from income_balance. quantity is the current holding, which
     * can differ from the sellable amount.
     */
    static StockInfo2 toStockPosition(QueryHoldInfo it) {
        StockInfo2 stockPosition = new StockInfo2();
        stockPosition.positionStr = it.position_str;
        stockPosition.market = it.exchange_type;
        stockPosition.account = it.account;
        stockPosition.stockAccount = it.stock_account;
        stockPosition.code = it.stock_code;
        stockPosition.stockName = it.stock_name;
        stockPosition.quantity = it.current_amount;
        stockPosition.costPrice = it.cost_price;
        stockPosition.sellableAmount = it.enable_amount;
        stockPosition.marketValue = it.market_value;
        stockPosition.lastPrice = it.last_price;
        stockPosition.handFlag = it.hand_flag;
        stockPosition.moneyType = it.money_type;
        stockPosition.stockNameGb = it.stock_namegb;
        stockPosition.stockNameBig5 = it.stock_namebig5;
        stockPosition.avBuyPrice = it.av_buy_price;
        stockPosition.holdCostPrice = it.keep_cost_price;
        stockPosition.profitLoss = it.income_balance;
        stockPosition.incomePercent = it.income_percent;
        return stockPosition;
    }

    /**
     * Maps a same-day order. entrustDate is taken from curr_date, and this converter alone fills
     * currTime, reportTime and entrustProp. dealQuantity and businessPrice describe the filled
     * part of the order.
     */
    static EntrustRecord toTodayOrder(QueryTodayOrderInfo it) {
        EntrustRecord EntrustRecord = new EntrustRecord();
        EntrustRecord.entrustNo = it.entrust_no;
        EntrustRecord.currTime = it.curr_time;
        EntrustRecord.entrustDate = it.curr_date;
        EntrustRecord.opEntrustWay = it.op_entrust_way;
        EntrustRecord.market = it.exchange_type;
        EntrustRecord.stockCode = it.stock_code;
        EntrustRecord.direction = it.entrust_bs;
        EntrustRecord.entrustAmount = it.entrust_amount;
        EntrustRecord.entrustPrice = it.entrust_price;
        EntrustRecord.dealQuantity = it.business_amount;
        EntrustRecord.status = it.entrust_status;
        EntrustRecord.businessPrice = it.business_price;
        EntrustRecord.businessBalance = it.business_balance;
        EntrustRecord.reportTime = it.report_time;
        EntrustRecord.stockNameGb = it.stock_namegb;
        EntrustRecord.stockNameBig5 = it.stock_namebig5;
        EntrustRecord.entrustTime = it.entrust_time;
        EntrustRecord.stockName = it.stock_name;
        EntrustRecord.entrustProp = it.entrust_prop;
        return EntrustRecord;
    }

    /**
     * Maps a past order. entrustDate comes from entrust_date rather than curr_date, and recordNo
     * and positionStr are filled, but currTime, reportTime and entrustProp keep their defaults.
     */
    static EntrustRecord toHistoryOrder(QueryHistoryOrderInfo it) {
        EntrustRecord EntrustRecord = new EntrustRecord();
        EntrustRecord.entrustNo = it.entrust_no;
        EntrustRecord.opEntrustWay = it.op_entrust_way;
        EntrustRecord.market = it.exchange_type;
        EntrustRecord.stockCode = it.stock_code;
        EntrustRecord.direction = it.entrust_bs;
        EntrustRecord.entrustAmount = it.entrust_amount;
        EntrustRecord.entrustPrice = it.entrust_price;
        EntrustRecord.dealQuantity = it.business_amount;
        EntrustRecord.status = it.entrust_status;
        EntrustRecord.businessPrice = it.business_price;
        EntrustRecord.businessBalance = it.business_balance;
        EntrustRecord.stockNameGb = it.stock_namegb;
        EntrustRecord.stockNameBig5 = it.stock_namebig5;
        EntrustRecord.entrustTime = it.entrust_time;
        EntrustRecord.stockName = it.stock_name;

        EntrustRecord.entrustTime = it.entrust_time;
        EntrustRecord.recordNo = it.record_no;
        EntrustRecord.positionStr = it.position_str;
        EntrustRecord.entrustDate = it.entrust_date;
        return EntrustRecord;
    }

    /**
     * Maps a same-day trade, including realType and realStatus, which the history converter does
     * not set. amount, price and balance come from the business_* fields.
     */
    static DealRecord toTradeRecord(QueryTradeInfo it) {
        DealRecord DealRecord = new DealRecord();
        DealRecord.initDate = it.init_date;
        DealRecord.market = it.exchange_type;
        DealRecord.stockCode = it.stock_code;
        DealRecord.direction = it.entrust_bs;
        DealRecord.businessTime = it.business_time;
        DealRecord.realType = it.real_type;
        DealRecord.realStatus = it.real_status;
        DealRecord.amount = it.business_amount;
        DealRecord.businessNo = it.business_no;
        DealRecord.price = it.business_price;
        DealRecord.balance = it.business_balance;
        DealRecord.stockNameGb = it.stock_namegb;
        DealRecord.stockNameBig5 = it.stock_namebig5;
        DealRecord.stockName = it.stock_name;
        DealRecord.recordNo = it.record_no;
        DealRecord.positionStr = it.position_str;
        return DealRecord;
    }

    /**
     * Maps a past trade into the same DealRecord shape, drawing on differently named fields.
     * amount comes from total_amount, price from average_price, balance from gloss_balance,
     * businessNo from sequence_no and recordNo from branch_no. Only this converter sets poundage.
     */
    static DealRecord toHistoryTrade(QueryHistoryTradeExSInfo it) {
        DealRecord DealRecord = new DealRecord();
        DealRecord.initDate = it.init_date;
        DealRecord.market = it.exchange_type;
        DealRecord.stockCode = it.stock_code;
        DealRecord.direction = it.entrust_bs;
        DealRecord.businessTime = it.business_time;
        DealRecord.amount = it.total_amount;
        DealRecord.businessNo = it.sequence_no;
        DealRecord.price = it.average_price;
        DealRecord.balance = it.gloss_balance;
        DealRecord.stockName = it.stock_name;
        DealRecord.recordNo = it.branch_no;
        DealRecord.stockNameGb = it.stock_namegb;
        DealRecord.stockNameBig5 = it.stock_namebig5;
        DealRecord.poundage = it.poundage;
        DealRecord.positionStr = it.position_str;
        return DealRecord;
    }

    /**
     * Maps a history fund-flow row. money is the amount of that movement (occur_balance) and
     * remainMoney is the balance after it (post_balance). positionStr is copied along with the
     * rest of the row.
     */
    static FundFlowRecord toFundFlowRecord(QueryHistoryFundFlowInfo it) {
        FundFlowRecord FundFlow = new FundFlowRecord();
        FundFlow.businessName = it.business_name;
        FundFlow.serialNo = it.serial_no;
        FundFlow.date = it.init_date;
        FundFlow.businessFlag = it.business_flag;
        FundFlow.money = it.occur_balance;
        FundFlow.remainMoney = it.post_balance;
        FundFlow.remark = it.remark;
        FundFlow.positionStr = it.position_str;
        FundFlow.currencyType = it.money_type;
        return FundFlow;
    }

    /**
     * Reuses StockInfo2 for the order-limit reply. It fills the limit fields buyUnit, sellUnit,
     * upPrice, downPrice and availableFund, which toStockPosition does not set. Holding fields
     * such as quantity and costPrice keep the defaults of a new StockInfo2.
     */
    static StockInfo2 toOrderAmount(OrderAmountRsp it) {
        StockInfo2 stockPosition = new StockInfo2();
        stockPosition.market = it.exchange_type;
        stockPosition.account = it.account;
        stockPosition.stockAccount = it.stock_account;
        stockPosition.code = it.stock_code;
        stockPosition.stockName = it.stock_name;
        stockPosition.sellableAmount = it.enable_amount;
        stockPosition.lastPrice = it.last_price;
        stockPosition.handFlag = it.hand_flag;
        stockPosition.moneyType = it.money_type;
        stockPosition.buyUnit = it.buy_unit;
        stockPosition.sellUnit = it.sell_unit;
        stockPosition.upPrice = it.up_price;
        stockPosition.downPrice = it.down_price;
        stockPosition.availableFund = it.enable_balance;
        return stockPosition;
    }

    /**
     * Straight one-to-one copy of an order status entry, with snake_case fields renamed to
     * camelCase.
     */
    static OrderStatusInfo toOrderStatusInfo(OrderStatus it) {
        OrderStatusInfo orderStatusInfo = new OrderStatusInfo();
        orderStatusInfo.initDate = it.init_date;
        orderStatusInfo.entrustNo = it.entrust_no;
        orderStatusInfo.entrustNoX = it.entrust_no_x;
        orderStatusInfo.recordNo = it.record_no;
        orderStatusInfo.currDate = it.curr_date;
        orderStatusInfo.currTime = it.curr_time;
        orderStatusInfo.opEntrustWay = it.op_entrust_way;
        orderStatusInfo.fundAccount = it.fund_account;
        orderStatusInfo.clientId = it.client_id;
        orderStatusInfo.exchangeType = it.exchange_type;
        orderStatusInfo.stockAccount = it.stock_account;
        orderStatusInfo.stockCode = it.stock_code;
        orderStatusInfo.stockType = it.stock_type;
        orderStatusInfo.entrustBs = it.entrust_bs;
        orderStatusInfo.entrustProp = it.entrust_prop;
        orderStatusInfo.entrustAmount = it.entrust_amount;
        orderStatusInfo.entrustPrice = it.entrust_price;
        orderStatusInfo.businessAmount = it.business_amount;
        orderStatusInfo.entrustStatus = it.entrust_status;
        orderStatusInfo.businessPrice = it.business_price;
        return orderStatusInfo;
    }

    /**
     * Copies the bank name, fee and arrival time from a BankInfo into a BankAccount; parseResponse
     * does not call it.
     */
    static BankAccount toBankAccount(BankInfo it) {
        BankAccount BankAccount = new BankAccount();
        BankAccount.bankName = it.bankName;
        BankAccount.bankFee = it.bankFee;
        BankAccount.arriveTime = it.arriveTime;
        return BankAccount;
    }

    /**
     * Maps a deposit or withdrawal record. notifyAmount is the requested money and actualAmount
     * the money actually moved, which can differ. state comes from status and id from recordId.
     * Both cancel and reject reasons are copied.
     */
    static DepositRecord toMoneyRecord(MoneyHistoryInfo it) {
        DepositRecord DepositRecord = new DepositRecord();
        DepositRecord.time = it.requestTime;
        DepositRecord.updateTime = it.updateTime;
        DepositRecord.account = it.account;
        DepositRecord.notifyAmount = it.requestMoney;
        DepositRecord.actualAmount = it.actualMoney;
        DepositRecord.currency = it.currency;
        DepositRecord.type = it.type;
        DepositRecord.state = it.status;
        DepositRecord.id = it.recordId;
        DepositRecord.cancelReason = it.cancelReason;
        DepositRecord.rejectReason = it.rejectReason;
        return DepositRecord;
    }

    /**
     * Maps a margin row. maintenanceRatio comes from margin_ratio, marginRate from
     * margin_ratio_plus and marginCallRate from margin_call. All other fields keep their protocol
     * names in camelCase.
     */
    static MarginInfo toMarginInfo(UserMVInfo it) {
        MarginInfo marginInfo = new MarginInfo();
        marginInfo.debtBalance = it.debt_balance;
        marginInfo.marginValue = it.margin_value;
        marginInfo.marketValue = it.market_value;
        marginInfo.marginCallRate = it.margin_call;
        marginInfo.creditLine = it.credit_line;
        marginInfo.maxExposure = it.max_exposure;
        marginInfo.maintenanceRatio = it.margin_ratio;
        marginInfo.marginRate = it.margin_ratio_plus;
        marginInfo.pvRatio = it.pv_ratio;
        marginInfo.creditRatio = it.credit_ratio;
        marginInfo.exemptBalance = it.exempt_balance;
        marginInfo.sendTimes = it.send_times;
        marginInfo.account = it.account;
        return marginInfo;
    }

    /**
     * Builds an IPO offer with its dates and fees. subscribePrice is taken from max_price,
     * prospectusUrl from link, cashCharge from handling_charge, marginCharge from
     * applicationfee_sf and financeRatio from deposit_rate.
     */
    static IpoStock toIpoStock(IPOStockInfo it) {
        IpoStock ipoStock = new IpoStock();
        ipoStock.code = it.stock_code;
        ipoStock.name = it.stock_name;
        ipoStock.prospectusUrl = it.link;
        ipoStock.subscribePrice = it.max_price;
        ipoStock.subscribeStartDate = it.start_time;
        ipoStock.subscribeEndTime = it.end_time;
        ipoStock.listingDate = it.trading_date;
        ipoStock.refundDate = it.close_date;
        ipoStock.withholdDate = it.deposit_date;
        ArrayList<IpoShare> ipoShares = new ArrayList<>();
        // shareList is always set to a list, which is empty when vList is null or empty. Each tier
        // pairs a share quantity (shared_applied) with its amount (exempt_balance).
        if (it.vList != null && it.vList.length > 0) {
            for (IPOStockExInfo share : it.vList) {
                IpoShare ipoShare = new IpoShare();
                ipoShare.code = share.stock_code;
                ipoShare.amount = share.exempt_balance;
                ipoShare.quantity = share.shared_applied;
                ipoShares.add(ipoShare);
            }
        }
        ipoStock.shareList = ipoShares;
        ipoStock.financingCutofftime = it.financing_cutofftime;
        ipoStock.internetCutofftime = it.internet_cutofftime;
        ipoStock.cashCharge = it.handling_charge;
        ipoStock.marginCharge = it.applicationfee_sf;
        ipoStock.financeRatio = it.deposit_rate;
        return ipoStock;
    }

    /**
     * Maps one subscription record. quantity is the number of shares applied for and wonQuantity
     * the number allotted. financingRatio and financingAmount come from the deposit_* fields, and
     * time from submit_time.
     */
    static IpoInfo toIpoInfo(IPOInfo it) {
        IpoInfo ipoInfo = new IpoInfo();
        ipoInfo.stockCode = it.stock_code;
        ipoInfo.date = it.init_date;
        ipoInfo.quantity = it.shared_applied;
        ipoInfo.wonQuantity = it.quantity_allotted;
        ipoInfo.applyAmount = it.apply_amount;
        ipoInfo.subscribeType = it.type;
        ipoInfo.status = it.status;
        ipoInfo.account = it.account;
        ipoInfo.stockName = it.stock_name;
        ipoInfo.financingRatio = it.deposit_rate;
        ipoInfo.financingAmount = it.deposit_amount;
        ipoInfo.finalAmount = it.final_amount;
        ipoInfo.isValid = it.isValid;
        ipoInfo.time = it.submit_time;
        return ipoInfo;
    }
}
