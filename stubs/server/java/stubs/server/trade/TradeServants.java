/*
 * Stand-in for the HK trade servers: fzhks_trade (query/trade), fzhks_money (request),
 * fzhks_openaccount (getHKAddress/setHKAddress/getMgFile) and, when the quote stand-in has none,
 * stock_basic (getStkBasicInfo). Bodies are JCE structs under AES with the client's session key.
 */
package stubs.server.trade;

import com.velrodor.taf.protocol.DataCenter.StkBasicInfo;
import com.velrodor.taf.protocol.DataCenter.StkBasicInfoReq;
import com.velrodor.taf.protocol.DataCenter.StkBasicInfoRsp;
import com.velrodor.taf.protocol.DataCenter.StkCodeInfo;
import com.velrodor.taf.protocol.HK.*;
import com.velrodor.taf.wup.jce.JceStruct;

import stubs.server.Servant;
import stubs.server.StubServer;
import stubs.server.WupCall;
import stubs.server.trade.TradeBook.Account;
import stubs.server.trade.TradeBook.Deal;
import stubs.server.trade.TradeBook.Flow;
import stubs.server.trade.TradeBook.Holding;
import stubs.server.trade.TradeBook.Ipo;
import stubs.server.trade.TradeBook.IpoStock;
import stubs.server.trade.TradeBook.MoneyRequest;
import stubs.server.trade.TradeBook.Order;
import stubs.server.trade.TradeBook.Stock;
import stubs.server.trade.TradeBook.TradeError;
import stubs.server.user.UserCrypto;
import stubs.server.user.UserState;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

public final class TradeServants {

    private static final Map<String, String> ADDRESSES = new HashMap<>();
    /**
     * Margin terms: the share of the holdings' value lent on (margin value), the credit line in
     * HKD, and the yearly interest on a loan (negative cash), of which a day's is owed.
     */
    private static final double MARGIN_RATIO = 0.5;
    private static final double CREDIT_LINE = 100000;
    private static final double INTEREST_RATE = 0.068;
    /**
     * The maintenance ratio (in percent, as the app tags it: 警戒 from 110, 危险 from 120) at which
     * the loan reaches the margin value and the margin call falls due.
     */
    private static final double CALL_RATIO = 110;

    private TradeServants() {
    }

    public static void register(StubServer s) {
        s.register("fzhks_trade", new Servant() {
            @Override
            public void handle(WupCall call) throws Exception {
                trade(call);
            }
        });
        s.register("fzhks_money", new Servant() {
            @Override
            public void handle(WupCall call) throws Exception {
                money(call);
            }
        });
        s.register("fzhks_openaccount", new Servant() {
            @Override
            public void handle(WupCall call) throws Exception {
                openAccount(call);
            }
        });
        // An operator ends a trade account's session (as a trade login elsewhere would): the app's
        // next trade request is answered -1012.
        s.route("/trade/session/end", exchange -> {
            String q = exchange.getRequestURI().getQuery();
            UserState.TradeAccount t = UserState.tradeAccount(q == null ? "" : q.replaceAll(".*(^|&)account=([^&]*).*", "$2"));
            if (t != null) {
                t.cookie = 0;
                StubServer.log("trade: session of " + t.account + " ended");
            }
            StubServer.reply(exchange, t == null ? 404 : 200, "text/plain", new byte[0]);
        });
        // The IPO subscription web page the trade tab opens: the new stocks open for subscription,
        // each with the link that hands on to the app's native subscribe screen.
        s.route("/newIpo/iposubscription", exchange -> {
            TradeBook.load();
            StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>新股认购</title></head><body><h3>新股认购</h3>");
            for (IpoStock i : TradeBook.IPO_STOCKS) {
                page.append("<p><a href=\"zalronor://trade/ipo?setcode=2&amp;code=").append(i.code).append("\">")
                        .append(i.name).append(" (").append(i.code).append(") 最高招股价 ").append(i.maxPrice)
                        .append(" 截止 ").append(i.end).append("</a></p>");
            }
            page.append("</body></html>");
            StubServer.log("trade: ipo page " + exchange.getRequestURI());
            StubServer.reply(exchange, 200, "text/html; charset=utf-8", page.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        if (!hasServant(s, "stock_basic")) {
            s.register("stock_basic", new Servant() {
                @Override
                public void handle(WupCall call) throws Exception {
                    stockBasic(call);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private static boolean hasServant(StubServer s, String name) {
        try {
            Field f = StubServer.class.getDeclaredField("servants");
            f.setAccessible(true);
            return ((Map<String, Servant>) f.get(s)).containsKey(name);
        } catch (Exception e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- payload crypto

    private static String sessionKey(UserBaseInfoReq base) throws TradeError {
        String key = UserState.sessionKey(base.guid);
        if (key == null) {
            throw new TradeError(-1050, "No session key for this client");
        }
        return key;
    }

    private static <T extends JceStruct> T body(WupCall call, UserBaseInfoReq base, T req) throws Exception {
        byte[] buff = call.get("reqBuff", new byte[0]);
        byte[] plain = base.encrypted == 1 ? UserCrypto.aes(Cipher.DECRYPT_MODE, buff, sessionKey(base)) : buff;
        req.readFromBytes(plain);
        return req;
    }

    private static void reply(WupCall call, UserBaseInfoReq base, JceStruct rsp, String baseKey, String buffKey) throws Exception {
        UserBaseInfoRsp head = new UserBaseInfoRsp();
        head.cmd = base.cmd;
        head.cookie = base.cookie;
        byte[] plain = rsp == null ? new byte[0] : rsp.toByteArray();
        String key = UserState.sessionKey(base.guid);
        byte[] out = plain;
        if (key != null && plain.length > 0) {
            head.encrypted = 1;
            out = UserCrypto.aes(Cipher.ENCRYPT_MODE, plain, key);
        }
        call.put(baseKey, head).put(buffKey, out).ret(0);
    }

    /** Thrown when the request's trade session was replaced by a later login (the app is kicked). */
    static final class Kicked extends Exception {
        Kicked(String m) {
            super(m);
        }
    }

    /** Fund accounts (the requests' account field) of the trade accounts seen so far. */
    private static final Map<String, String> FUND_ACCOUNTS = new HashMap<>();

    /**
     * The books of the trade account the request is for: the one logged in under the request's
     * cookie, else the one its user is logged in to, else the one whose fund account the request
     * names. When that account has no trade session (it logged out) the request is refused with
     * -1012 and the app treats itself as kicked.
     */
    private static Account account(UserBaseInfoReq base, String account) throws Kicked {
        UserState.TradeAccount t = UserState.tradeAccountByCookie(base.cookie);
        if (t == null && base.userid != null && !base.userid.isEmpty()) {
            t = UserState.tradeAccountOfUser(base.userid);
        }
        synchronized (FUND_ACCOUNTS) {
            if (t != null && account != null && !account.isEmpty()) {
                FUND_ACCOUNTS.put(account, t.account);
            }
            if (t == null && account != null && FUND_ACCOUNTS.containsKey(account)) {
                UserState.TradeAccount a = UserState.tradeAccount(FUND_ACCOUNTS.get(account));
                t = a != null && a.cookie != 0 ? a : null;
            }
        }
        if (t == null && account != null && !account.isEmpty()) {
            UserState.TradeAccount a = UserState.tradeAccount(account);
            t = a != null && a.cookie != 0 ? a : null;
        }
        if (t == null) {
            throw new Kicked("no trade session under cookie " + base.cookie + " for " + account);
        }
        return TradeBook.account(t.account);
    }

    // ---------------------------------------------------------------- fzhks_trade

    private static void trade(WupCall call) throws Exception {
        UserBaseInfoReq base = call.get("reqBase", new UserBaseInfoReq());
        JceStruct rsp;
        try {
            rsp = tradeCmd(call, base);
        } catch (Kicked e) {
            StubServer.log("trade: cmd " + base.cmd + " kicked: " + e.getMessage());
            call.ret(-1012);
            return;
        } catch (TradeError e) {
            rsp = error(base.cmd, e.code, e.getMessage());
            StubServer.log("trade: cmd " + base.cmd + " refused: " + e.getMessage());
        }
        reply(call, base, rsp, "rspBase", "rspBuff");
    }

    private static JceStruct tradeCmd(WupCall call, UserBaseInfoReq base) throws Exception {
        StubServer.log("trade: cmd " + base.cmd + " cookie " + base.cookie + " user " + base.userid);
        switch (base.cmd) {
            case 818: {
                QueryFundNewReq req = body(call, base, new QueryFundNewReq());
                Account a = account(base, req.account);
                QueryFundNewRsp rsp = new QueryFundNewRsp();
                rsp.vList = new QueryFundInfo[]{fundSummary(a, req.exchange_type, req.to_money_type)};
                return rsp;
            }
            case 817: {
                QueryFundReq req = body(call, base, new QueryFundReq());
                Account a = account(base, req.account);
                QueryFundRsp rsp = new QueryFundRsp();
                rsp.vList = new QueryFundInfo[]{fund(a, TradeBook.CNY), fund(a, TradeBook.USD), fund(a, TradeBook.HKD)};
                return rsp;
            }
            case 814: {
                QueryExchangeRateReq req = body(call, base, new QueryExchangeRateReq());
                QueryExchangeRateRsp rsp = new QueryExchangeRateRsp();
                rsp.exch_rate = TradeBook.convert(1, req.from_money_type, req.to_money_type);
                // the reverse quote (to -> from), given as the reply's rates are (to per from): the
                // app takes 1 / exch_rate_reverse as its reverse rate
                rsp.exch_rate_reverse = 1 / TradeBook.convert(1, req.to_money_type, req.from_money_type);
                rsp.sign = '0';
                return rsp;
            }
            case 887: {
                QueryUserMVReq req = body(call, base, new QueryUserMVReq());
                Account a = account(base, req.account);
                QueryUserMVRsp rsp = new QueryUserMVRsp();
                UserMVInfo mv = new UserMVInfo();
                QueryFundInfo f = fundSummary(a, "", TradeBook.HKD);
                mv.account = a.id;
                mv.market_value = f.market_value;
                mv.margin_value = f.margin_value;
                mv.credit_line = CREDIT_LINE;
                mv.max_exposure = f.max_exposure;
                mv.margin_call = f.margin_call;
                // the maintenance ratio: the loan against the margin value, CALL_RATIO where they
                // are equal (no loan: 0); the margin rate: the share of the holdings lent on, in %
                mv.margin_ratio = f.current_balance < 0 ? CALL_RATIO * -f.current_balance / f.margin_value : 0;
                mv.margin_ratio_plus = f.market_value > 0 ? 100 * f.margin_value / f.market_value : 0;
                rsp.vList = new UserMVInfo[]{mv};
                return rsp;
            }
            case 403: {
                QueryHoldReq req = body(call, base, new QueryHoldReq());
                Account a = account(base, req.account);
                TradeBook.matchAll(a);
                List<QueryHoldInfo> list = new ArrayList<>();
                for (Holding h : a.holdings.values()) {
                    if (TradeBook.inMarket(h.market, req.exchange_type)) {
                        list.add(hold(h));
                    }
                }
                QueryHoldRsp rsp = new QueryHoldRsp();
                rsp.vList = list.toArray(new QueryHoldInfo[0]);
                return rsp;
            }
            case 806: {
                QueryTodayOrderReq req = body(call, base, new QueryTodayOrderReq());
                Account a = account(base, req.account);
                TradeBook.matchAll(a);
                List<QueryTodayOrderInfo> list = new ArrayList<>();
                for (Order o : a.orders) {
                    if (o.date == TradeBook.today() && TradeBook.inMarket(o.market, req.exchange_type)) {
                        list.add(todayOrder(o));
                    }
                }
                QueryTodayOrderRsp rsp = new QueryTodayOrderRsp();
                rsp.vList = list.toArray(new QueryTodayOrderInfo[0]);
                return rsp;
            }
            case 421: {
                QueryHistoryOrderReq req = body(call, base, new QueryHistoryOrderReq());
                Account a = account(base, req.account);
                List<QueryHistoryOrderInfo> list = new ArrayList<>();
                for (Order o : a.orders) {
                    if (o.date >= req.start_date && o.date <= req.end_date && TradeBook.inMarket(o.market, req.exchange_type)) {
                        list.add(historyOrder(o));
                    }
                }
                QueryHistoryOrderRsp rsp = new QueryHistoryOrderRsp();
                rsp.vList = list.toArray(new QueryHistoryOrderInfo[0]);
                return rsp;
            }
            case 402: {
                QueryTradeReq req = body(call, base, new QueryTradeReq());
                Account a = account(base, req.account);
                TradeBook.matchAll(a);
                List<QueryTradeInfo> list = new ArrayList<>();
                for (Deal d : a.deals) {
                    if (d.date == TradeBook.today() && TradeBook.inMarket(d.market, req.exchange_type)) {
                        list.add(todayDeal(d));
                    }
                }
                QueryTradeRsp rsp = new QueryTradeRsp();
                rsp.vList = list.toArray(new QueryTradeInfo[0]);
                return rsp;
            }
            case 885: {
                QueryHistoryTradeExSReq req = body(call, base, new QueryHistoryTradeExSReq());
                Account a = account(base, req.account);
                List<QueryHistoryTradeExSInfo> list = new ArrayList<>();
                for (Deal d : a.deals) {
                    if (d.date >= req.start_date && d.date <= req.end_date && TradeBook.inMarket(d.market, req.exchange_type)) {
                        list.add(historyDeal(d));
                    }
                }
                QueryHistoryTradeExSRsp rsp = new QueryHistoryTradeExSRsp();
                rsp.vList = list.toArray(new QueryHistoryTradeExSInfo[0]);
                return rsp;
            }
            case 417: {
                QueryHistoryFundFlowReq req = body(call, base, new QueryHistoryFundFlowReq());
                Account a = account(base, req.account);
                List<QueryHistoryFundFlowInfo> list = new ArrayList<>();
                for (Flow f : a.flows) {
                    if (f.date >= req.begin_date && f.date <= req.end_date) {
                        QueryHistoryFundFlowInfo i = new QueryHistoryFundFlowInfo();
                        i.init_date = f.date;
                        i.serial_no = f.serial;
                        i.business_name = f.name;
                        i.business_flag = (byte) (f.amount >= 0 ? '1' : '2');
                        i.occur_balance = f.amount;
                        i.post_balance = f.balance;
                        i.money_type = f.moneyType;
                        i.remark = "";
                        i.position_str = f.serial;
                        list.add(i);
                    }
                }
                QueryHistoryFundFlowRsp rsp = new QueryHistoryFundFlowRsp();
                rsp.vList = list.toArray(new QueryHistoryFundFlowInfo[0]);
                return rsp;
            }
            case 105: {
                QueryStockReq req = body(call, base, new QueryStockReq());
                Stock s = known(req.stock_code);
                QueryStockRsp rsp = new QueryStockRsp();
                rsp.exchange_type = s.market;
                rsp.stock_code = s.code;
                rsp.stock_name = s.name;
                rsp.stock_namegb = s.nameGb;
                rsp.stock_namebig5 = s.nameBig5;
                rsp.money_type = TradeBook.currencyOf(s.market);
                rsp.buy_unit = s.lot;
                rsp.sell_unit = s.lot;
                return rsp;
            }
            case 300: {
                OrderAmountReq req = body(call, base, new OrderAmountReq());
                Account a = account(base, req.account);
                Stock s = known(req.stock_code);
                OrderAmountRsp rsp = new OrderAmountRsp();
                rsp.account = a.id;
                rsp.exchange_type = s.market;
                rsp.stock_code = s.code;
                rsp.stock_name = s.name;
                rsp.money_type = TradeBook.currencyOf(s.market);
                rsp.last_price = TradeBook.price(s.code);
                rsp.up_price = rsp.last_price * 1.1;
                rsp.down_price = rsp.last_price * 0.9;
                Holding h = a.holdings.get(s.code);
                rsp.enable_amount = h == null ? 0 : h.quantity - h.frozen;
                rsp.enable_balance = TradeBook.available(a, rsp.money_type);
                rsp.buy_unit = s.lot;
                rsp.sell_unit = s.lot;
                return rsp;
            }
            case 301: {
                OrderPriceReq req = body(call, base, new OrderPriceReq());
                Account a = account(base, req.account);
                Stock s = known(req.stock_code);
                OrderPriceRsp rsp = new OrderPriceRsp();
                double price = req.entrust_price > 0 ? req.entrust_price : TradeBook.price(s.code);
                double cash = TradeBook.available(a, TradeBook.currencyOf(s.market));
                rsp.enable_amount = price <= 0 ? 0 : Math.floor(cash / (price * s.lot)) * s.lot;
                return rsp;
            }
            case 302: {
                OrderReq req = body(call, base, new OrderReq());
                Account a = account(base, req.account);
                Order o = TradeBook.submit(a, req.exchange_type, req.stock_code, req.entrust_price, req.entrust_amount, req.entrust_bs, req.entrust_prop);
                OrderRsp rsp = new OrderRsp();
                rsp.entrust_no = o.no;
                return rsp;
            }
            case 304: {
                OrderCancelReq req = body(call, base, new OrderCancelReq());
                Account a = account(base, req.account);
                TradeBook.change(a, req.entrust_no_first, req.entrust_type, req.entrust_price, req.entrust_amount);
                OrderCancelRsp rsp = new OrderCancelRsp();
                rsp.entrust_no = req.entrust_no_first;
                return rsp;
            }
            case 7601: {
                QueryIPOStockReq req = body(call, base, new QueryIPOStockReq());
                TradeBook.load();
                List<IPOStockInfo> list = new ArrayList<>();
                for (IpoStock s : TradeBook.IPO_STOCKS) {
                    if (req.stock_code == null || req.stock_code.isEmpty() || TradeBook.ipoStock(req.stock_code) == s) {
                        list.add(ipoStock(s));
                    }
                }
                QueryIPOStockRsp rsp = new QueryIPOStockRsp();
                rsp.vList = list.toArray(new IPOStockInfo[0]);
                return rsp;
            }
            case 7603: {
                QueryIPOReq req = body(call, base, new QueryIPOReq());
                Account a = account(base, req.account);
                List<IPOInfo> list = new ArrayList<>();
                for (Ipo i : a.ipos) {
                    IPOInfo info = new IPOInfo();
                    info.stock_code = i.code;
                    info.init_date = i.date;
                    info.shared_applied = i.quantity;
                    info.apply_amount = i.applyAmount;
                    info.type = i.type;
                    info.status = i.status;
                    info.account = a.id;
                    info.stock_name = TradeBook.ipoStock(i.code) == null ? "" : TradeBook.ipoStock(i.code).name;
                    info.deposit_rate = i.depositRate;
                    info.deposit_amount = i.depositAmount;
                    info.final_amount = i.frozen;
                    info.isValid = i.status != 4;
                    info.submit_time = i.time;
                    list.add(info);
                }
                QueryIPORsp rsp = new QueryIPORsp();
                rsp.vList = list.toArray(new IPOInfo[0]);
                return rsp;
            }
            case 7600: {
                SubmitIPOReq req = body(call, base, new SubmitIPOReq());
                Account a = account(base, req.account);
                SubmitIPORsp rsp = new SubmitIPORsp();
                rsp.over_flag = TradeBook.ipo(a, req.stock_code, req.shared_applied, req.deposit_rate, req.apply_amount, req.deposit_amount, req.type, req.action);
                return rsp;
            }
            case 201: {
                ChangePwdReq req = body(call, base, new ChangePwdReq());
                // the old password and the code sent to the account's phone are checked, then the new one kept
                UserState.TradeAccount t = UserState.tradeAccount(account(base, req.account).id);
                if (!t.password.equals(UserCrypto.rsaText(req.password))) {
                    throw new TradeError(-2001, "原交易密码错误");
                }
                if (!UserState.checkSms(t.phone, req.smscode)) {
                    throw new TradeError(-1021, "短信验证码错误");
                }
                t.password = UserCrypto.rsaText(req.new_password);
                StubServer.log("trade: trade password of " + t.account + " changed");
                return new ChangePwdRsp();
            }
            default:
                StubServer.log("trade: cmd " + base.cmd + " not served");
                return null;
        }
    }

    private static Stock known(String code) throws TradeError {
        Stock s = TradeBook.stock(code);
        if (s == null) {
            throw new TradeError(-301, "Unknown stock " + code);
        }
        return s;
    }

    /** A reply struct of the command with only its error fields set. */
    private static JceStruct error(int cmd, int code, String msg) {
        switch (cmd) {
            case 302: { OrderRsp r = new OrderRsp(); r.error_no = code; r.error_info = msg; return r; }
            case 304: { OrderCancelRsp r = new OrderCancelRsp(); r.error_no = code; r.error_info = msg; return r; }
            case 7600: { SubmitIPORsp r = new SubmitIPORsp(); r.error_no = code; r.error_info = msg; return r; }
            case 105: { QueryStockRsp r = new QueryStockRsp(); r.error_no = code; r.error_info = msg; return r; }
            case 300: { OrderAmountRsp r = new OrderAmountRsp(); r.error_no = code; r.error_info = msg; return r; }
            case 301: { OrderPriceRsp r = new OrderPriceRsp(); r.error_no = code; r.error_info = msg; return r; }
            default: { ChangePwdRsp r = new ChangePwdRsp(); r.error_no = code; r.error_info = msg; return r; }
        }
    }

    private static QueryFundInfo fund(Account a, byte moneyType) {
        QueryFundInfo f = new QueryFundInfo();
        f.money_type = moneyType;
        double cash = TradeBook.cash(a, moneyType);
        double frozen = TradeBook.frozenCash(a, moneyType);
        double mv = TradeBook.marketValue(a, moneyType);
        f.current_balance = cash;
        f.enable_balance = cash - frozen;
        f.frozen_balance = frozen;
        f.gf_fetch_balance_t = cash - frozen;
        f.market_value = mv;
        f.asset = cash + mv;
        f.net_value = cash + mv;
        f.margin_value = mv * MARGIN_RATIO;
        f.margin_call = Math.max(0, -cash - f.margin_value);
        f.interest = Math.max(0, -cash) * INTEREST_RATE / 365;
        f.error_info = "";
        return f;
    }

    /**
     * One fund line for a market (its currency) or, for all markets, every currency summed; cash
     * is withdrawn in its own currency, so across all markets the withdrawable cash is the asked
     * currency's.
     */
    private static QueryFundInfo fundSummary(Account a, String exchange, byte toMoneyType) {
        byte to = toMoneyType == 0 ? TradeBook.HKD : toMoneyType;
        List<Byte> currencies = new ArrayList<>();
        if (exchange == null || exchange.isEmpty()) {
            currencies.add(TradeBook.HKD);
            currencies.add(TradeBook.CNY);
            currencies.add(TradeBook.USD);
        } else {
            currencies.add(TradeBook.currencyOf("t_v".equals(exchange) ? "t" : exchange));
        }
        QueryFundInfo sum = new QueryFundInfo();
        sum.money_type = to;
        sum.error_info = "";
        for (byte c : currencies) {
            QueryFundInfo f = fund(a, c);
            sum.current_balance += TradeBook.convert(f.current_balance, c, to);
            sum.enable_balance += TradeBook.convert(f.enable_balance, c, to);
            sum.frozen_balance += TradeBook.convert(f.frozen_balance, c, to);
            if (currencies.size() == 1 || c == to) {
                sum.gf_fetch_balance_t += TradeBook.convert(f.gf_fetch_balance_t, c, to);
            }
            sum.market_value += TradeBook.convert(f.market_value, c, to);
            sum.asset += TradeBook.convert(f.asset, c, to);
            sum.net_value += TradeBook.convert(f.net_value, c, to);
            sum.margin_value += TradeBook.convert(f.margin_value, c, to);
            sum.interest += TradeBook.convert(f.interest, c, to);
        }
        sum.margin_call = Math.max(0, -sum.current_balance - sum.margin_value);
        sum.max_exposure = sum.margin_value + TradeBook.convert(CREDIT_LINE, TradeBook.HKD, to);
        return sum;
    }

    private static QueryHoldInfo hold(Holding h) {
        Stock s = TradeBook.stock(h.code);
        double price = TradeBook.price(h.code);
        QueryHoldInfo i = new QueryHoldInfo();
        i.position_str = h.code;
        i.exchange_type = h.market;
        i.stock_code = h.code;
        i.stock_name = s == null ? h.code : s.name;
        i.stock_namegb = s == null ? "" : s.nameGb;
        i.stock_namebig5 = s == null ? "" : s.nameBig5;
        i.current_amount = h.quantity;
        i.enable_amount = h.quantity - h.frozen;
        i.cost_price = h.cost;
        i.keep_cost_price = h.cost;
        i.av_buy_price = h.cost;
        i.last_price = price;
        i.market_value = price * h.quantity;
        i.income_balance = (price - h.cost) * h.quantity;
        i.income_percent = h.cost == 0 ? 0 : (price - h.cost) / h.cost;
        i.money_type = TradeBook.currencyOf(h.market);
        return i;
    }

    private static QueryTodayOrderInfo todayOrder(Order o) {
        Stock s = TradeBook.stock(o.code);
        QueryTodayOrderInfo i = new QueryTodayOrderInfo();
        i.init_date = o.date;
        i.curr_date = o.date;
        i.curr_time = o.time;
        i.entrust_time = o.time;
        i.entrust_no = o.no;
        i.exchange_type = o.market;
        i.stock_code = o.code;
        i.stock_name = s == null ? o.code : s.name;
        i.stock_namegb = s == null ? "" : s.nameGb;
        i.entrust_bs = o.bs;
        i.entrust_prop = o.prop;
        i.entrust_amount = o.quantity;
        i.entrust_price = o.price;
        i.business_amount = o.filled;
        i.business_price = o.dealPrice;
        i.business_balance = o.filled * o.dealPrice;
        i.entrust_status = o.status;
        i.money_type = TradeBook.currencyOf(o.market);
        return i;
    }

    private static QueryHistoryOrderInfo historyOrder(Order o) {
        Stock s = TradeBook.stock(o.code);
        QueryHistoryOrderInfo i = new QueryHistoryOrderInfo();
        i.position_str = o.no;
        i.entrust_no = o.no;
        i.exchange_type = o.market;
        i.stock_code = o.code;
        i.stock_name = s == null ? o.code : s.name;
        i.stock_namegb = s == null ? "" : s.nameGb;
        i.entrust_bs = o.bs;
        i.entrust_price = o.price;
        i.entrust_amount = o.quantity;
        i.business_amount = o.filled;
        i.business_price = o.dealPrice;
        i.business_balance = o.filled * o.dealPrice;
        i.entrust_date = o.date;
        i.entrust_time = o.time;
        i.entrust_status = o.status;
        i.entrust_prop = o.prop;
        i.record_no = o.recordNo;
        i.money_type = TradeBook.currencyOf(o.market);
        return i;
    }

    private static QueryTradeInfo todayDeal(Deal d) {
        Stock s = TradeBook.stock(d.code);
        QueryTradeInfo i = new QueryTradeInfo();
        i.init_date = d.date;
        i.business_time = d.time;
        i.exchange_type = d.market;
        i.stock_code = d.code;
        i.stock_name = s == null ? d.code : s.name;
        i.stock_namegb = s == null ? "" : s.nameGb;
        i.entrust_bs = d.bs;
        i.business_amount = (int) d.quantity;
        i.business_price = d.price;
        i.business_balance = d.price * d.quantity;
        i.business_no = d.no;
        i.position_str = d.no;
        i.money_type = TradeBook.currencyOf(d.market);
        return i;
    }

    private static QueryHistoryTradeExSInfo historyDeal(Deal d) {
        Stock s = TradeBook.stock(d.code);
        QueryHistoryTradeExSInfo i = new QueryHistoryTradeExSInfo();
        i.position_str = d.no;
        i.init_date = d.date;
        i.business_time = d.time;
        i.sequence_no = d.no;
        i.exchange_type = d.market;
        i.stock_code = d.code;
        i.stock_name = s == null ? d.code : s.name;
        i.stock_namegb = s == null ? "" : s.nameGb;
        i.entrust_bs = d.bs;
        i.average_price = d.price;
        i.total_amount = d.quantity;
        i.gloss_balance = d.price * d.quantity;
        i.money_type = TradeBook.currencyOf(d.market);
        return i;
    }

    private static IPOStockInfo ipoStock(IpoStock s) {
        IPOStockInfo i = new IPOStockInfo();
        i.stock_code = s.code;
        i.stock_name = s.name;
        i.link = "";
        i.max_price = s.maxPrice;
        i.start_time = s.start;
        i.end_time = String.valueOf(s.end);
        i.trading_date = s.listing;
        i.close_date = s.listing;
        i.deposit_date = s.end;
        i.handling_charge = s.handlingCharge;
        i.applicationfee_sf = s.financingFee;
        i.deposit_rate = s.financingRatio;
        i.internet_cutofftime = "";
        i.financing_cutofftime = "";
        i.vList = new IPOStockExInfo[s.shares.length];
        for (int k = 0; k < s.shares.length; k++) {
            IPOStockExInfo e = new IPOStockExInfo();
            e.stock_code = s.code;
            e.shared_applied = s.shares[k];
            e.exempt_balance = s.amounts[k];
            i.vList[k] = e;
        }
        return i;
    }

    // ---------------------------------------------------------------- fzhks_money

    private static void money(WupCall call) throws Exception {
        UserBaseInfoReq base = call.get("reqBase", new UserBaseInfoReq());
        JceStruct rsp;
        try {
            rsp = moneyCmd(call, base);
        } catch (Kicked e) {
            StubServer.log("trade: money cmd " + base.cmd + " kicked: " + e.getMessage());
            call.ret(-1012);
            return;
        } catch (TradeError e) {
            CancelMoneyRequestRsp r = new CancelMoneyRequestRsp();
            r.errorNo = e.code;
            r.errorInfo = e.getMessage();
            rsp = r;
            StubServer.log("trade: money cmd " + base.cmd + " refused: " + e.getMessage());
        }
        reply(call, base, rsp, "rspBase", "rspBuff");
    }

    private static JceStruct moneyCmd(WupCall call, UserBaseInfoReq base) throws Exception {
        switch (base.cmd) {
            case 12: {
                QueryBankListRsp rsp = new QueryBankListRsp();
                BankInfo b = new BankInfo("HSBC", "0", "1 day");
                rsp.vList = new BankInfo[]{b};
                return rsp;
            }
            case 13: {
                CommitRemitReq req = body(call, base, new CommitRemitReq());
                Account a = account(base, req.account);
                MoneyRequest m = TradeBook.moneyRequest(a, (short) 1, req.currency, req.money);
                StubServer.log("trade: deposit " + m.id + " from " + (req.bank == null ? "" : req.bank.bankName) + " with " + (req.vImages == null ? 0 : req.vImages.length) + " proofs");
                return new CommitRemitRsp();
            }
            case 14: {
                ApplyWithDrawReq req = body(call, base, new ApplyWithDrawReq());
                Account a = account(base, req.account);
                MoneyRequest m = TradeBook.moneyRequest(a, (short) 2, req.currency, req.money);
                StubServer.log("trade: withdrawal " + m.id + " currency " + req.currency + " bank type " + req.bankType + " to " + req.bankName);
                return new ApplyWithDrawRsp();
            }
            case 15: {
                QueryMoneyHistoryReq req = body(call, base, new QueryMoneyHistoryReq());
                Account a = account(base, req.account);
                List<MoneyHistoryInfo> list = new ArrayList<>();
                Map<Short, Double> remit = new HashMap<>();
                Map<Short, Double> apply = new HashMap<>();
                for (MoneyRequest m : a.money) {
                    String day = m.time.substring(0, 10).replace("-", "");
                    if (bound(req.beginDate) && day.compareTo(req.beginDate.replace("-", "")) < 0) {
                        continue;
                    }
                    if (bound(req.endDate) && day.compareTo(req.endDate.replace("-", "")) > 0) {
                        continue;
                    }
                    if ((req.type != 0 && req.type != m.type) || (req.status != 0 && req.status != m.status)
                            || (req.currency != 57 && req.currency != 0 && req.currency != m.currency)) {
                        continue;
                    }
                    MoneyHistoryInfo i = new MoneyHistoryInfo();
                    i.requestTime = m.time;
                    i.updateTime = m.time;
                    i.account = a.id;
                    i.requestMoney = m.money;
                    i.currency = m.currency;
                    i.type = m.type;
                    i.status = m.status;
                    i.recordId = m.id;
                    i.cancelReason = m.cancelReason;
                    i.rejectReason = "";
                    list.add(i);
                    Map<Short, Double> total = m.type == 1 ? remit : apply;
                    short cur = m.currency;
                    total.put(cur, (total.containsKey(cur) ? total.get(cur) : 0) + m.money);
                }
                QueryMoneyHistoryRsp rsp = new QueryMoneyHistoryRsp();
                int from = Math.min(Math.max(req.index, 0), list.size());
                int to = Math.min(from + (req.len <= 0 ? 20 : req.len), list.size());
                rsp.vList = list.subList(from, to).toArray(new MoneyHistoryInfo[0]);
                rsp.nextIndex = to;
                rsp.totalPage = (list.size() + 19) / 20;
                rsp.mTotalRemit = remit;
                rsp.mTotalApply = apply;
                return rsp;
            }
            case 16: {
                CancelMoneyRequestReq req = body(call, base, new CancelMoneyRequestReq());
                Account a = account(base, req.account);
                TradeBook.revoke(a, req.recordId, req.reason);
                return new CancelMoneyRequestRsp();
            }
            default:
                StubServer.log("trade: money cmd " + base.cmd + " not served");
                return null;
        }
    }

    /** A date bound of the history query; empty or 0 means none. */
    private static boolean bound(String date) {
        return date != null && !date.isEmpty() && !"0".equals(date);
    }

    // ---------------------------------------------------------------- fzhks_openaccount

    private static void openAccount(WupCall call) {
        if ("getHKAddress".equals(call.func())) {
            GetHKAddressReq req = call.get("stReq", new GetHKAddressReq());
            GetHKAddressRsp rsp = new GetHKAddressRsp();
            synchronized (ADDRESSES) {
                rsp.hasHKAddress = ADDRESSES.containsKey(req.client_id);
            }
            rsp.error_info = "";
            call.put("stRsp", rsp).ret(0);
        } else if ("setHKAddress".equals(call.func())) {
            SetHKAddressReq req = call.get("stReq", new SetHKAddressReq());
            synchronized (ADDRESSES) {
                ADDRESSES.put(req.client_id, req.hkAddress);
            }
            StubServer.log("trade: HK address of " + req.client_id + " set to " + req.hkAddress);
            SetHKAddressRsp rsp = new SetHKAddressRsp();
            rsp.error_info = "";
            call.put("stRsp", rsp).ret(0);
        } else if ("getMgFile".equals(call.func())) {
            GetMgFileReq req = call.get("stReq", new GetMgFileReq());
            GetMgFileRsp rsp = new GetMgFileRsp();
            TradeBook.load();
            // type 4 lists the documents (names only), type 0 gives the one asked for with its content
            List<MgFileInfo> files = new ArrayList<>();
            for (String[] d : TradeBook.IPO_FILES) {
                if (req.fileType == 4 || d[0].equals(req.fileId)) {
                    MgFileInfo f = new MgFileInfo();
                    f.fileId = d[0];
                    f.fileName = d[1];
                    f.fileContent = req.fileType == 4 ? "" : d[2];
                    files.add(f);
                }
            }
            rsp.vtFile = files.toArray(new MgFileInfo[0]);
            rsp.error_info = "";
            call.put("stRsp", rsp).ret(0);
        } else {
            call.ret(-1);
        }
    }

    // ---------------------------------------------------------------- stock_basic

    private static void stockBasic(WupCall call) {
        StkBasicInfoReq req = call.get(new String[]{"req", "stReq"}, new StkBasicInfoReq());
        StkBasicInfoRsp rsp = new StkBasicInfoRsp();
        rsp.mStockBasic = new HashMap<>();
        rsp.sErrorMsg = "";
        if (req != null && req.vStkCodeInfo != null) {
            for (StkCodeInfo c : req.vStkCodeInfo) {
                String name = null;
                Stock s = TradeBook.stock(c.sStkCode);
                IpoStock ipo = TradeBook.ipoStock(c.sStkCode);
                if (s != null) {
                    name = s.name;
                } else if (ipo != null) {
                    name = ipo.name;
                }
                if (name != null) {
                    StkBasicInfo info = new StkBasicInfo();
                    info.sSecCode = c.sStkCode;
                    info.sSecShortName = name;
                    rsp.mStockBasic.put(c.sStkCode, info);
                }
            }
        }
        call.put("rsp", rsp).ret(0);
    }
}
