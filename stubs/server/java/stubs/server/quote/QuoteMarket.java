/*
 * Stand-in for the market data behind the production quote servers: a small market (HK, US and
 * A-share stocks, indices and blocks) read from stubs/data/quote/market.txt, from which every
 * quote reply is computed.
 */
package stubs.server.quote;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data file, one record a line, fields split by '|':
 * T|last trade date; B|market|block code|name|block kind (1 industry, 2 concept, 0 other);
 * AH|A market|A code|H market|H code; K|broker number|broker name;
 * L|list type|name|members (market:code ...): the list the app asks for under a business type;
 * S|market|code|name|kind (S stock, I index, F fund or ETF, W warrant)|lot|total shares|blocks|pinyin
 *   |a warrant's underlying (market:code) and C call or P put;
 * D|market|code|date|open|high|low|close|volume|amount (daily bars, oldest first);
 * M|market|code|date|hhmm:price:volume ... (the minute bars of the last five trade dates).
 * The market is closed after the last trade date: the last daily bar is "today", the one before
 * gives the previous close. Blocks are quoted as an index of their members (base 1000).
 */
final class QuoteMarket {

    static final class Bar {
        int date;
        int time;
        double open;
        double high;
        double low;
        double close;
        long volume;
        double amount;
    }

    static final class Minute {
        int time;
        double price;
        long volume;
    }

    static final class Item {
        int market;
        String code;
        String name;
        /** S stock, I index, F fund or ETF, W warrant, B block. */
        char kind;
        /** For a block: 1 industry, 2 concept, 0 other. */
        int blockKind;
        int lot;
        long shares;
        List<String> blocks = new ArrayList<>();
        String pinyin;
        /** A warrant's underlying (market:code) and whether it is a put. */
        String underlying;
        boolean put;
        List<Bar> days = new ArrayList<>();
        /** Minute bars by trade date, oldest first; minutes are those of the last date. */
        Map<Integer, List<Minute>> minuteDays = new LinkedHashMap<>();
        List<Minute> minutes = new ArrayList<>();

        /** The previous close of a trade date (the close of the daily bar before it). */
        double preClose(int date) {
            for (int i = 1; i < days.size(); i++) {
                if (days.get(i).date == date) {
                    return days.get(i - 1).close;
                }
            }
            return preClose();
        }

        Bar today() {
            return days.get(days.size() - 1);
        }

        double preClose() {
            return days.size() > 1 ? days.get(days.size() - 2).close : today().open;
        }

        double price() {
            return today().close;
        }

        double change() {
            return price() - preClose();
        }

        /** Percent, as the protocol sends it. */
        double changeRatio() {
            return preClose() == 0 ? 0 : change() / preClose() * 100;
        }

        double turnoverRate() {
            return shares > 0 ? today().volume * 100.0 / shares : 0;
        }

        int precision() {
            return market == 13 || market == 14 || market == 15 || price() >= 10 ? 2 : 3;
        }
    }

    final int tradeDate;
    final Map<String, Item> items = new LinkedHashMap<>();
    final List<String[]> ahPairs = new ArrayList<>();
    final Map<Integer, String> brokers = new LinkedHashMap<>();
    /** The L records: members of each list type, as the data file names them. */
    final Map<Integer, String[]> lists = new LinkedHashMap<>();

    QuoteMarket(File file) throws Exception {
        int date = 0;
        List<String[]> blockLines = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\\|", -1);
                switch (f[0]) {
                    case "T":
                        date = Integer.parseInt(f[1]);
                        break;
                    case "B":
                        blockLines.add(f);
                        break;
                    case "AH":
                        ahPairs.add(new String[]{f[1], f[2], f[3], f[4]});
                        break;
                    case "K":
                        brokers.put(Integer.parseInt(f[1]), f[2]);
                        break;
                    case "L":
                        lists.put(Integer.parseInt(f[1]), f[3].isEmpty() ? new String[0] : f[3].split(" "));
                        break;
                    case "S": {
                        Item it = new Item();
                        it.market = Integer.parseInt(f[1]);
                        it.code = f[2];
                        it.name = f[3];
                        it.kind = f[4].charAt(0);
                        it.lot = Integer.parseInt(f[5]);
                        it.shares = Long.parseLong(f[6]);
                        for (String b : f[7].split(",")) {
                            if (!b.isEmpty()) {
                                it.blocks.add(b);
                            }
                        }
                        it.pinyin = f.length > 8 ? f[8] : null;
                        if (f.length > 9) {
                            String[] u = f[9].split(" ");
                            it.underlying = u[0];
                            it.put = u.length > 1 && u[1].equals("P");
                        }
                        items.put(key(it.market, it.code), it);
                        break;
                    }
                    case "D": {
                        Bar b = new Bar();
                        b.date = Integer.parseInt(f[3]);
                        b.open = Double.parseDouble(f[4]);
                        b.high = Double.parseDouble(f[5]);
                        b.low = Double.parseDouble(f[6]);
                        b.close = Double.parseDouble(f[7]);
                        b.volume = Long.parseLong(f[8]);
                        b.amount = Double.parseDouble(f[9]);
                        items.get(key(Integer.parseInt(f[1]), f[2])).days.add(b);
                        break;
                    }
                    case "M": {
                        Item it = items.get(key(Integer.parseInt(f[1]), f[2]));
                        List<Minute> list = new ArrayList<>();
                        for (String p : f[4].split(" ")) {
                            String[] v = p.split(":");
                            Minute m = new Minute();
                            m.time = Integer.parseInt(v[0]);
                            m.price = Double.parseDouble(v[1]);
                            m.volume = Long.parseLong(v[2]);
                            list.add(m);
                        }
                        it.minuteDays.put(Integer.parseInt(f[3]), list);
                        it.minutes = list;
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        tradeDate = date;
        for (String[] f : blockLines) {
            Item b = block(Integer.parseInt(f[1]), f[2], f[3]);
            b.blockKind = Integer.parseInt(f[4]);
            items.put(key(b.market, b.code), b);
        }
    }

    static String key(int market, String code) {
        return market + ":" + code;
    }

    Item find(int market, String code) {
        Item it = items.get(key(market, code));
        if (it == null) {
            // Blocks and indices are asked for under any market of their region.
            for (Item i : items.values()) {
                if (i.code.equals(code) && region(i.market) == region(market)) {
                    return i;
                }
            }
        }
        return it;
    }

    /** 0 A-share (SZ 0, SH 1), 1 HK (2, HSI 16), 2 US (NASDAQ 13, NYSE 14, AMEX 15, USI 17). */
    static int region(int market) {
        if (market == 2 || market == 16) {
            return 1;
        }
        if (market == 13 || market == 14 || market == 15 || market == 17) {
            return 2;
        }
        return 0;
    }

    List<Item> members(String blockCode) {
        List<Item> list = new ArrayList<>();
        for (Item it : items.values()) {
            if (it.blocks.contains(blockCode)) {
                list.add(it);
            }
        }
        return list;
    }

    List<Item> select(int region, char kind) {
        List<Item> list = new ArrayList<>();
        for (Item it : items.values()) {
            if (region(it.market) == region && it.kind == kind) {
                list.add(it);
            }
        }
        return list;
    }

    /**
     * The list the app asks for under a business type: 0 the stocks of the asking market's region,
     * 1 and 2 its industry and concept blocks, any other type the members of its L record (none
     * when the data has no such list).
     */
    List<Item> list(int type, int market) {
        List<Item> list = new ArrayList<>();
        if (type == 0) {
            return select(region(market), 'S');
        }
        if (type == 1 || type == 2) {
            for (Item it : select(region(market), 'B')) {
                if (it.blockKind == type) {
                    list.add(it);
                }
            }
            return list;
        }
        for (String m : lists.getOrDefault(type, new String[0])) {
            String[] mc = m.split(":");
            list.add(items.get(key(Integer.parseInt(mc[0]), mc[1])));
        }
        return list;
    }

    /** A block quoted as the mean daily change of its members over a base of 1000. */
    private Item block(int market, String code, String name) {
        Item b = new Item();
        b.market = market;
        b.code = code;
        b.name = name;
        b.kind = 'B';
        List<Item> members = members(code);
        int n = members.isEmpty() ? 0 : members.get(0).days.size();
        double level = 1000;
        for (int d = 0; d < n; d++) {
            double sum = 0;
            long vol = 0;
            double amt = 0;
            for (Item m : members) {
                Bar bar = m.days.get(Math.min(d, m.days.size() - 1));
                double prev = d > 0 ? m.days.get(d - 1).close : bar.open;
                sum += prev == 0 ? 0 : bar.close / prev - 1;
                vol += bar.volume;
                amt += bar.amount;
            }
            Bar bar = new Bar();
            bar.date = members.get(0).days.get(d).date;
            bar.open = level;
            level = level * (1 + sum / members.size());
            bar.close = level;
            bar.high = Math.max(bar.open, bar.close);
            bar.low = Math.min(bar.open, bar.close);
            bar.volume = vol;
            bar.amount = amt;
            b.days.add(bar);
        }
        return b;
    }

    /** Sorts by a column (1 change ratio, 2 change, 3 volume, 4 amount, 5 amount, 6 price, 8 turnover rate; else code); order 2 descending. */
    static void sort(List<Item> list, final int column, final int order) {
        Collections.sort(list, (a, b) -> {
            int c;
            switch (column) {
                case 1: c = Double.compare(a.changeRatio(), b.changeRatio()); break;
                case 2: c = Double.compare(a.change(), b.change()); break;
                case 3: c = Long.compare(a.today().volume, b.today().volume); break;
                case 4:
                case 5: c = Double.compare(a.today().amount, b.today().amount); break;
                case 6: c = Double.compare(a.price(), b.price()); break;
                case 8: c = Double.compare(a.turnoverRate(), b.turnoverRate()); break;
                default: c = a.code.compareTo(b.code); break;
            }
            return order == 2 ? -c : c;
        });
    }

    /** K-line bars: 1 day, 2 week, 3 month, 9 season, 10 year; 4/5/6/7/8 minutes 1/5/15/30/60. */
    static List<Bar> kLines(Item it, int lineType) {
        List<Bar> out = new ArrayList<>();
        if (lineType >= 4 && lineType <= 8) {
            int span = new int[]{1, 5, 15, 30, 60}[lineType - 4];
            Bar cur = null;
            int count = 0;
            int date = it.today().date;
            for (Minute m : it.minutes) {
                if (cur == null || count == span) {
                    cur = new Bar();
                    cur.date = date;
                    cur.open = cur.high = cur.low = m.price;
                    out.add(cur);
                    count = 0;
                }
                cur.time = m.time;
                cur.high = Math.max(cur.high, m.price);
                cur.low = Math.min(cur.low, m.price);
                cur.close = m.price;
                cur.volume += m.volume;
                cur.amount += m.volume * m.price;
                count++;
            }
            return out;
        }
        Bar cur = null;
        int curKey = -1;
        for (Bar d : it.days) {
            int k = periodKey(d.date, lineType);
            if (cur == null || k != curKey) {
                cur = new Bar();
                cur.open = d.open;
                cur.high = d.high;
                cur.low = d.low;
                out.add(cur);
                curKey = k;
            }
            cur.date = d.date;
            cur.high = Math.max(cur.high, d.high);
            cur.low = Math.min(cur.low, d.low);
            cur.close = d.close;
            cur.volume += d.volume;
            cur.amount += d.amount;
        }
        return out;
    }

    private static int periodKey(int date, int lineType) {
        int y = date / 10000;
        int m = date / 100 % 100;
        int d = date % 100;
        switch (lineType) {
            case 2: {
                java.time.LocalDate ld = java.time.LocalDate.of(y, m, d);
                return (int) ld.with(java.time.DayOfWeek.MONDAY).toEpochDay();
            }
            case 3: return y * 100 + m;
            case 9: return y * 10 + (m - 1) / 3;
            case 10: return y;
            default: return date;
        }
    }

    /** Price step of a market at a price (HK spread table; one cent elsewhere). */
    static double tick(Item it) {
        if (region(it.market) != 1) {
            return 0.01;
        }
        double p = it.price();
        if (p < 10) return 0.01;
        if (p < 20) return 0.02;
        if (p < 100) return 0.05;
        if (p < 200) return 0.1;
        if (p < 500) return 0.2;
        return 0.5;
    }

    /** Order book: level i (0 best) of a side, quantity in shares, from the code and level. */
    static long depthVolume(Item it, boolean buy, int level) {
        int lot = Math.max(1, it.lot);
        int h = Math.abs((it.code + (buy ? "B" : "S") + level).hashCode());
        return (long) lot * (1 + h % 40);
    }

    static double round(double v, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(v * f) / f;
    }
}
