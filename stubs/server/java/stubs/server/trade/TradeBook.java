/*
 * Stand-in for the books of the HK trade back office (servants fzhks_trade, fzhks_money,
 * fzhks_openaccount): cash by currency, holdings, orders, deals, funds flow, IPO applications,
 * deposit and withdrawal requests and the HK address of each trade account.
 */
package stubs.server.trade;

import stubs.server.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The state of every account, changed as requests arrive. Money types are the trade coding:
 * 50 HKD, 48 CNY, 49 USD.
 */
public final class TradeBook {

    static final byte HKD = 50, CNY = 48, USD = 49;

    /** Static data of a stock the stand-in knows. */
    static final class Stock {
        String market, code, name, nameGb, nameBig5;
        int lot;
    }

    static final class Holding {
        String market, code;
        double quantity, frozen, cost;
    }

    static final class Order {
        String no, market, code;
        byte bs, prop, status;
        double price, quantity, filled, dealPrice, frozenCash;
        int date, time, recordNo;
    }

    static final class Deal {
        String no, market, code;
        byte bs;
        double price, quantity;
        int date, time;
    }

    static final class Flow {
        int date;
        String serial, name;
        byte moneyType;
        double amount, balance;
    }

    static final class Ipo {
        String code;
        int quantity, type, status, date;
        double applyAmount, depositRate, depositAmount, frozen;
        String time;
    }

    /** One IPO open for subscription. */
    static final class IpoStock {
        String code, name;
        double maxPrice, financingRatio, handlingCharge, financingFee;
        int[] shares;
        double[] amounts;
        int start, end, listing;
    }

    /** A deposit (type 1) or withdrawal (type 2) request; status 1 pending, 4 revoked. */
    static final class MoneyRequest {
        String id, account, time;
        byte currency; // money coding: 48 HKD, 49 CNY, 50 USD
        short type, status;
        double money, frozen;
        String cancelReason = "";
    }

    static final class Account {
        String id;
        final Map<Byte, Double> cash = new HashMap<>();
        final Map<String, Holding> holdings = new LinkedHashMap<>();
        final List<Order> orders = new ArrayList<>();
        final List<Deal> deals = new ArrayList<>();
        final List<Flow> flows = new ArrayList<>();
        final List<Ipo> ipos = new ArrayList<>();
        final List<MoneyRequest> money = new ArrayList<>();
        String hkAddress = "";
        int seq = 100;
    }

    /** A business error the reply carries as error_no / error_info. */
    static final class TradeError extends Exception {
        final int code;

        TradeError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final Map<String, Stock> STOCKS = new LinkedHashMap<>();
    static final List<IpoStock> IPO_STOCKS = new ArrayList<>();
    /** The documents of a subscription: file id, name, content. */
    static final List<String[]> IPO_FILES = new ArrayList<>();
    private static final Map<String, Account> ACCOUNTS = new HashMap<>();
    private static String[] template;
    /** The accounts.tsv rows of named accounts, by account id. */
    private static final Map<String, String[]> ROWS = new HashMap<>();
    private static final List<String[]> HISTORY = new ArrayList<>();

    private TradeBook() {
    }

    static synchronized void load() {
        if (!STOCKS.isEmpty()) {
            return;
        }
        for (String[] f : rows("stocks.tsv")) {
            Stock s = new Stock();
            s.market = f[0];
            s.code = f[1];
            s.name = f[2];
            s.nameGb = f[3];
            s.nameBig5 = f[4];
            s.lot = Integer.parseInt(f[5]);
            STOCKS.put(s.code, s);
        }
        for (String[] f : rows("accounts.tsv")) {
            if ("*".equals(f[0])) {
                template = f;
            } else {
                ROWS.put(f[0], f);
            }
        }
        HISTORY.addAll(rows("history.tsv"));
        IPO_FILES.addAll(rows("ipo_files.tsv"));
        for (String[] f : rows("ipo.tsv")) {
            IpoStock s = new IpoStock();
            s.code = f[0];
            s.name = f[1];
            s.maxPrice = Double.parseDouble(f[2]);
            s.financingRatio = Double.parseDouble(f[3]);
            s.handlingCharge = Double.parseDouble(f[4]);
            s.financingFee = Double.parseDouble(f[5]);
            String[] lots = f[6].split(",");
            s.shares = new int[lots.length];
            s.amounts = new double[lots.length];
            for (int i = 0; i < lots.length; i++) {
                String[] p = lots[i].split(":");
                s.shares[i] = Integer.parseInt(p[0]);
                s.amounts[i] = Double.parseDouble(p[1]);
            }
            s.start = dateOffset(Integer.parseInt(f[7]));
            s.end = dateOffset(Integer.parseInt(f[8]));
            s.listing = dateOffset(Integer.parseInt(f[9]));
            IPO_STOCKS.add(s);
        }
    }

    private static List<String[]> rows(String name) {
        List<String[]> list = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(new File(new File(StubServer.dataDir(), "trade"), name).toPath(), StandardCharsets.UTF_8)) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                list.add(line.split("\t"));
            }
        } catch (Exception e) {
            StubServer.log("trade: cannot read " + name + ": " + e);
        }
        return list;
    }

    static int today() {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
    }

    static int now() {
        return Integer.parseInt(new SimpleDateFormat("HHmmss").format(new Date()));
    }

    static int dateOffset(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(c.getTime()));
    }

    /** The account's books, opened from its own row or else the template on first use. */
    static synchronized Account account(String id) {
        load();
        Account a = ACCOUNTS.get(id);
        if (a != null) {
            return a;
        }
        a = new Account();
        a.id = id;
        String[] t = ROWS.containsKey(id) ? ROWS.get(id) : template != null ? template : new String[]{"*", "0", "0", "0", ""};
        a.cash.put(HKD, Double.parseDouble(t[1]));
        a.cash.put(CNY, Double.parseDouble(t[2]));
        a.cash.put(USD, Double.parseDouble(t[3]));
        if (t.length > 4 && !t[4].isEmpty()) {
            for (String h : t[4].split(",")) {
                String[] p = h.split(":");
                Holding hold = new Holding();
                hold.market = p[0];
                hold.code = p[1];
                hold.quantity = Double.parseDouble(p[2]);
                hold.cost = Double.parseDouble(p[3]);
                a.holdings.put(hold.code, hold);
            }
        }
        for (String[] f : HISTORY) {
            int date = dateOffset(-Integer.parseInt(f[1]));
            if ("order".equals(f[0])) {
                Order o = new Order();
                o.no = "H" + (a.seq++);
                o.market = f[2];
                o.code = f[3];
                o.bs = (byte) f[4].charAt(0);
                o.price = Double.parseDouble(f[5]);
                o.quantity = Double.parseDouble(f[6]);
                o.filled = Double.parseDouble(f[7]);
                o.dealPrice = o.filled > 0 ? o.price : 0;
                o.status = (byte) f[8].charAt(0);
                o.prop = 'e';
                o.date = date;
                o.time = 100000;
                o.recordNo = a.seq;
                a.orders.add(o);
            } else if ("deal".equals(f[0])) {
                Deal d = new Deal();
                d.no = "D" + (a.seq++);
                d.market = f[2];
                d.code = f[3];
                d.bs = (byte) f[4].charAt(0);
                d.price = Double.parseDouble(f[5]);
                d.quantity = Double.parseDouble(f[6]);
                d.date = date;
                d.time = 100000;
                a.deals.add(d);
            } else if ("flow".equals(f[0])) {
                Flow fl = new Flow();
                fl.date = date;
                fl.serial = "F" + (a.seq++);
                fl.moneyType = Byte.parseByte(f[2]);
                fl.amount = Double.parseDouble(f[3]);
                fl.name = f[4];
                fl.balance = a.cash.get(fl.moneyType);
                a.flows.add(fl);
            }
        }
        ACCOUNTS.put(id, a);
        StubServer.log("trade: account " + id + " opened");
        return a;
    }

    static Stock stock(String code) {
        load();
        Stock s = STOCKS.get(code);
        if (s == null && code != null && code.matches("\\d{1,4}")) {
            s = STOCKS.get("00000".substring(code.length()) + code);
        }
        return s;
    }

    static String marketOf(String code) {
        Stock s = stock(code);
        return s != null ? s.market : "K";
    }

    static byte currencyOf(String market) {
        if ("t".equals(market) || "v".equals(market)) {
            return CNY;
        }
        return "P".equals(market) ? USD : HKD;
    }

    /** HKD value of one unit of a money type. */
    static double hkdValue(byte moneyType) {
        return moneyType == CNY ? 1.08 : moneyType == USD ? 7.8 : 1.0;
    }

    /** Converts an amount between money types. */
    static double convert(double amount, byte from, byte to) {
        return amount * hkdValue(from) / hkdValue(to);
    }

    /** The current price: the quote stand-in's. */
    static double price(String code) {
        Stock s = stock(code);
        return s != null ? QuoteLink.price(s.market, s.code) : 0;
    }

    static boolean inMarket(String market, String filter) {
        if (filter == null || filter.isEmpty()) {
            return true;
        }
        if ("t_v".equals(filter)) {
            return "t".equals(market) || "v".equals(market);
        }
        return filter.equals(market);
    }

    /** Cash frozen by open buy orders, IPO applications and pending withdrawals. */
    static double frozenCash(Account a, byte moneyType) {
        double f = 0;
        for (Order o : a.orders) {
            if (o.bs == '1' && isOpen(o) && currencyOf(o.market) == moneyType) {
                f += o.frozenCash;
            }
        }
        for (Ipo i : a.ipos) {
            if (moneyType == HKD) {
                f += i.frozen;
            }
        }
        for (MoneyRequest m : a.money) {
            if (m.type == 2 && m.status == 1 && toTradeCurrency(m.currency) == moneyType) {
                f += m.frozen;
            }
        }
        return f;
    }

    static double cash(Account a, byte moneyType) {
        Double c = a.cash.get(moneyType);
        return c == null ? 0 : c;
    }

    static double available(Account a, byte moneyType) {
        return cash(a, moneyType) - frozenCash(a, moneyType);
    }

    static double marketValue(Account a, byte moneyType) {
        double v = 0;
        for (Holding h : a.holdings.values()) {
            if (currencyOf(h.market) == moneyType) {
                v += h.quantity * price(h.code);
            }
        }
        return v;
    }

    static boolean isOpen(Order o) {
        return o.status == '2' || o.status == '7';
    }

    /** Money coding of the deposit screens (48 HKD, 49 CNY, 50 USD) to the trade coding. */
    static byte toTradeCurrency(byte money) {
        return money == 48 ? HKD : money == 49 ? CNY : money == 50 ? USD : money;
    }

    static void addFlow(Account a, byte moneyType, double amount, String name) {
        Flow f = new Flow();
        f.date = today();
        f.serial = "F" + (a.seq++);
        f.moneyType = moneyType;
        f.amount = amount;
        f.name = name;
        f.balance = cash(a, moneyType);
        a.flows.add(f);
    }

    // ---------------------------------------------------------------- orders

    static synchronized Order submit(Account a, String market, String code, double price, double qty, byte bs, byte prop) throws TradeError {
        Stock s = stock(code);
        if (s == null) {
            throw new TradeError(-301, "Unknown stock " + code);
        }
        if (market == null || market.isEmpty()) {
            market = s.market;
        }
        if (qty <= 0 || (s.lot > 0 && qty % s.lot != 0)) {
            throw new TradeError(-302, "Quantity must be a whole number of lots (" + s.lot + ")");
        }
        double marketPrice = price(s.code);
        if (price <= 0) {
            price = marketPrice;
        }
        Order o = new Order();
        o.no = String.valueOf(a.seq++);
        o.market = market;
        o.code = s.code;
        o.bs = bs;
        o.prop = prop;
        o.price = price;
        o.quantity = qty;
        o.status = '2';
        o.date = today();
        o.time = now();
        o.recordNo = a.seq;
        freeze(a, o);
        a.orders.add(o);
        match(a, o);
        StubServer.log("trade: order " + o.no + " " + (char) bs + " " + s.code + " " + qty + "@" + price + " status " + (char) o.status);
        return o;
    }

    private static void freeze(Account a, Order o) throws TradeError {
        if (o.bs == '1') {
            double need = o.price * o.quantity;
            byte cur = currencyOf(o.market);
            if (need > available(a, cur) + 1e-6) {
                throw new TradeError(-303, "Insufficient funds");
            }
            o.frozenCash = need;
        } else {
            Holding h = a.holdings.get(o.code);
            if (h == null || h.quantity - h.frozen < o.quantity) {
                throw new TradeError(-304, "Insufficient sellable shares");
            }
            h.frozen += o.quantity;
        }
    }

    private static void unfreeze(Account a, Order o) {
        if (o.bs == '1') {
            o.frozenCash = 0;
        } else {
            Holding h = a.holdings.get(o.code);
            if (h != null) {
                h.frozen = Math.max(0, h.frozen - (o.quantity - o.filled));
            }
        }
    }

    /** Fills an open order at the market price when its limit crosses it. */
    static void match(Account a, Order o) {
        if (!isOpen(o)) {
            return;
        }
        double mp = price(o.code);
        boolean crosses = mp > 0 && (o.bs == '1' ? o.price >= mp : o.price <= mp);
        if (!crosses) {
            return;
        }
        double qty = o.quantity - o.filled;
        unfreeze(a, o);
        byte cur = currencyOf(o.market);
        double amount = qty * mp;
        Holding h = a.holdings.get(o.code);
        if (o.bs == '1') {
            a.cash.put(cur, cash(a, cur) - amount);
            if (h == null) {
                h = new Holding();
                h.market = o.market;
                h.code = o.code;
                a.holdings.put(o.code, h);
            }
            h.cost = (h.cost * h.quantity + amount) / (h.quantity + qty);
            h.quantity += qty;
        } else {
            a.cash.put(cur, cash(a, cur) + amount);
            h.quantity -= qty;
            if (h.quantity <= 0) {
                a.holdings.remove(o.code);
            }
        }
        o.filled = o.quantity;
        o.dealPrice = mp;
        o.status = '8';
        Deal d = new Deal();
        d.no = "D" + (a.seq++);
        d.market = o.market;
        d.code = o.code;
        d.bs = o.bs;
        d.price = mp;
        d.quantity = qty;
        d.date = today();
        d.time = now();
        a.deals.add(d);
        addFlow(a, cur, o.bs == '1' ? -amount : amount, (o.bs == '1' ? "Buy " : "Sell ") + o.code);
        StubServer.log("trade: order " + o.no + " filled " + qty + "@" + mp);
    }

    static synchronized void matchAll(Account a) {
        for (Order o : new ArrayList<>(a.orders)) {
            match(a, o);
        }
    }

    /** Cancels (type '2') or modifies (type 'B') an open order. */
    static synchronized void change(Account a, String entrustNo, byte type, double price, double qty) throws TradeError {
        Order o = null;
        for (Order x : a.orders) {
            if (x.no.equals(entrustNo)) {
                o = x;
            }
        }
        if (o == null) {
            throw new TradeError(-305, "No such order " + entrustNo);
        }
        if (!isOpen(o)) {
            throw new TradeError(-306, "The order can no longer be changed");
        }
        if (type == 'B') {
            Stock s = stock(o.code);
            if (qty <= 0 || (s != null && s.lot > 0 && qty % s.lot != 0)) {
                throw new TradeError(-302, "Quantity must be a whole number of lots");
            }
            unfreeze(a, o);
            double oldPrice = o.price, oldQty = o.quantity;
            o.price = price > 0 ? price : o.price;
            o.quantity = qty;
            try {
                freeze(a, o);
            } catch (TradeError e) {
                o.price = oldPrice;
                o.quantity = oldQty;
                freeze(a, o);
                throw e;
            }
            match(a, o);
            StubServer.log("trade: order " + o.no + " modified to " + qty + "@" + o.price);
        } else {
            unfreeze(a, o);
            o.status = o.filled > 0 ? (byte) '5' : (byte) '6';
            StubServer.log("trade: order " + o.no + " cancelled");
        }
    }

    // ---------------------------------------------------------------- IPO

    static IpoStock ipoStock(String code) {
        load();
        for (IpoStock s : IPO_STOCKS) {
            if (s.code.equals(code) || s.code.replaceFirst("^0*", "").equals(code)) {
                return s;
            }
        }
        return null;
    }

    /** action 0 applies, 1 modifies, 2 cancels; the application freezes its HKD amount. */
    static synchronized int ipo(Account a, String code, int quantity, double depositRate, double applyAmount, double depositAmount, int type, int action) throws TradeError {
        IpoStock s = ipoStock(code);
        if (s == null) {
            throw new TradeError(-7601, "No such new stock " + code);
        }
        Ipo current = null;
        for (Ipo i : a.ipos) {
            if (i.code.equals(s.code) && i.status != 4) {
                current = i;
            }
        }
        if (action == 2) {
            if (current == null) {
                throw new TradeError(-7602, "No subscription to cancel");
            }
            // the app knows no cancelled state: the application is gone and the stock can be applied for again
            current.frozen = 0;
            a.ipos.remove(current);
            StubServer.log("trade: ipo " + s.code + " cancelled");
            return 0;
        }
        double freeze = type == 1 ? depositAmount : applyAmount;
        double already = current != null && action == 1 ? current.frozen : 0;
        if (freeze - already > available(a, HKD) + 1e-6) {
            throw new TradeError(-7603, "Insufficient funds for the subscription");
        }
        if (action == 0 && current != null) {
            throw new TradeError(-7604, "Already subscribed");
        }
        Ipo i = action == 1 && current != null ? current : new Ipo();
        i.code = s.code;
        i.quantity = quantity;
        i.type = type;
        // 0: waiting to be processed, the state in which the app offers modify and cancel
        i.status = 0;
        i.date = today();
        i.time = String.valueOf(now());
        i.applyAmount = applyAmount;
        i.depositRate = depositRate;
        i.depositAmount = depositAmount;
        i.frozen = freeze;
        if (i != current) {
            a.ipos.add(i);
        }
        StubServer.log("trade: ipo " + s.code + " action " + action + " quantity " + quantity + " frozen " + freeze);
        return 0;
    }

    // ---------------------------------------------------------------- money

    static synchronized MoneyRequest moneyRequest(Account a, short type, byte currency, double money) throws TradeError {
        if (money <= 0) {
            throw new TradeError(-1401, "Amount must be positive");
        }
        MoneyRequest m = new MoneyRequest();
        if (type == 2) {
            byte cur = toTradeCurrency(currency);
            if (money > available(a, cur) + 1e-6) {
                throw new TradeError(-1402, "Amount above the available cash");
            }
            m.frozen = money;
        }
        m.id = "M" + (a.seq++);
        m.account = a.id;
        m.type = type;
        m.currency = currency;
        m.money = money;
        m.status = 1;
        m.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        a.money.add(m);
        StubServer.log("trade: money request " + m.id + " type " + type + " " + money);
        return m;
    }

    static synchronized void revoke(Account a, String id, String reason) throws TradeError {
        for (MoneyRequest m : a.money) {
            if (m.id.equals(id)) {
                if (m.status != 1) {
                    throw new TradeError(-1601, "The request can no longer be revoked");
                }
                m.status = 4;
                m.frozen = 0;
                m.cancelReason = reason == null ? "" : reason;
                StubServer.log("trade: money request " + id + " revoked");
                return;
            }
        }
        throw new TradeError(-1602, "No such request " + id);
    }
}
