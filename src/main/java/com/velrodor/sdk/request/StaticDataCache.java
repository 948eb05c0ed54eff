/*
 * Caches shared static market data in memory behind per-structure locks: quotes keyed by a hash of
 * type and code, per-type stock maps, trading-session tables, expiry deadlines and versions,
 * server address lists and trade calendars. A version change from setVersion drops that type's
 * stock map and every cached quote, so later filterMissing calls report those codes as missing and
 * they are queried again. Server address lists are written to CacheManager first and loaded from
 * it lazily. Lookups fall back to a debug address or to MarketConfig defaults when nothing is
 * cached.
 */
package com.velrodor.sdk.request;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.SparseArray;

import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.address.DebugAddressStore;
import com.velrodor.sdk.market.db.CacheManager;
import com.velrodor.sdk.market.model.Quote;
import com.velrodor.sdk.index.convert.ProtocolDataConverter;
import com.velrodor.sdk.quote.model.BaseQuote;
import com.velrodor.sdk.quote.model.ExtraInfo;
import com.velrodor.sdk.quote.model.ServerAddress;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.hash.Hasher;
import com.velrodor.taf.protocol.HQSys.TradeCale;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class is used to cache static data in memory, as quotes, trading sessions, trade calendars, server addresses.
 */
public final class StaticDataCache {
    private static final LruCache<Integer, Quote> itemCache = new LruCache<>(500); // 缓存最近500个金融资产
    private static final SparseArray<Map<String, ExtraInfo>> stockMapCache = new SparseArray<>(); // 缓存不同类型的金融资产
    private static final SparseArray<short[][]> kLineCache = new SparseArray<>(); // 缓存不同类型的交易时间段
    private static final SparseArray<Long> expireTimes = new SparseArray<>(); // 保存不同类型K线的过期时间（毫秒）
    private static final SparseArray<Long> versions = new SparseArray<>(); // 保存不同类型K线的版本

    /**
     * Each list stays null until loadTradeDays or a save fills it; type 1 uses tradeDaysWeek and
     * every other type uses tradeDays.
     */
    private static List<ServerAddress> tradeDays = null, tradeDaysWeek = null; // 缓存类型0和类型1的服务器地址
    private static final Hasher tafClient = Hasher.create();
    private static final SparseArray<SparseArray<CalendarEntry>> tradeCalendars = new SparseArray<>();

    /**
     * Combines type and code into one int key for itemCache; a null code yields 0. The single
     * Hasher is reset and fed in sequence, so all use is serialized on it to keep concurrent
     * callers from mixing inputs.
     */
    public static int getHashCode(int type, String code) {
        if (code == null)
            return 0;
        synchronized (tafClient) {
            tafClient.reset();
            tafClient.putInt(type);
            tafClient.putString(code);
            return tafClient.hash().asInt();
        }
    }

    /**
     * 缓存金融资产
     */
    static void putItem(Quote item) {
        if (item == null)
            return;
        // The hash is computed inside the itemCache lock, so the lock order here is itemCache and
        // then tafClient.
        synchronized (itemCache) {
            final int hash = getHashCode(item.setCode, item.code);
            itemCache.put(hash, item);
        }
    }

    /**
     * 获取缓存的金融资产
     */
    private static Quote getItem(int type, String name) {
        synchronized (itemCache) {
            return itemCache.get(getHashCode(type, name));
        }
    }

    /**
     * 用缓存补全金融资产，返回未缓存的金融资产的请求参数
     */
    public static <T extends BaseQuote> QueryParams filterMissing(List<T> list, QueryParams params) {
        // Stays null unless at least one item is missing from the cache, so a null return means
        // every item with a code was filled in; for three items with two cached, the result holds
        // one entry. Items with an empty code are skipped entirely.
        QueryParams filteredParams = null;
        if (list != null && !list.isEmpty()) {
            for (T item : list) {
                if (TextUtils.isEmpty(item.code)) {
                    continue;
                }
                Quote cachedItem = getItem(item.market, item.code);
                if (cachedItem != null) {
                    fillStockFields(item, cachedItem);
                    continue;
                }
                if (filteredParams == null) {
                    filteredParams = new QueryParams();
                    // The adjust settings are copied from the caller's params only when the first
                    // missing item is found, so params is not read when everything is cached.
                    filteredParams.setAdjust(params.isAdjusted(), params.getAdjustDate());
                }
                filteredParams.add(item.market, item.code);
            }
        }
        return filteredParams;
    }

    /**
     * Fill in fields of the target from the cached item.
     */
    private static void fillStockFields(BaseQuote target, Quote source) {
        if (source == null) {
            return;
        }

        // A zero current price falls back to lastPrice; for example price 0, lastPrice 10 and
        // closePrice 8 give closeRatio 1.25.
        double latestPrice = target.price != 0 ? target.price : target.lastPrice;
        if (TextUtils.isEmpty(target.name)) {
            target.name = source.name;
        }
        // type is overwritten from the cached quote before the type 5 to 8 check below, so that
        // check uses the cached type.
        target.market = source.setCode;
        target.type = source.type;
        target.category = source.category;
        target.digits = source.digits;
        target.precision = source.precision;
        target.openPrice = source.openPrice;
        target.volume = source.volume;
        // Each ratio is computed only for a nonzero divisor, so a zero cached price leaves the
        // target's old ratio instead of storing an infinite or NaN value.
        if (source.closePrice != 0) {
            target.closeRatio = latestPrice / source.closePrice;
        }
        if (source.preClosePrice != 0) {
            target.preCloseRatio = latestPrice / source.preClosePrice;
        }
        target.highPrice = source.highPrice;
        if (source.openPrice != 0) {
            target.openRatio = latestPrice / source.openPrice;
        }
        target.changeRatio = source.changeRatio;
        target.amount = source.amount;
        target.preClosePrice = source.preClosePrice;

        // 类型为5、6、7、8的金融资产不计算这两个值
        if (target.type != 5 && target.type != 6 && target.type != 7 && target.type != 8) {
            target.amountValue = source.amount * latestPrice;
            target.changeValue = source.changeRatio * latestPrice;
        }
        target.hasOrderBook = source.hasOrderBook;
        target.index = source.index;
        target.hasExtra = source.hasExtra;
        // levels and level are copied only when the cached array has entries, so a null or empty
        // array keeps the target's values.
        if (source.levels != null && source.levels.length > 0) {
            target.level = source.levels[0];
            target.levels = source.levels;
        }
        target.splitAlt = target.split = source.split;
        target.marginable = source.marginable;
        target.adjusted = source.adjusted;
        target.suspended = source.suspended;
        target.delisted = source.delisted;
        target.count = source.count;
        target.bidPrice = source.bidPrice;
        target.turnover = source.turnover;
        target.askPrice = source.askPrice;
        target.high52Week = source.high52Week;
        target.low52Week = source.low52Week;
        target.dividend = source.dividend;
        target.sequence = source.sequence;
        target.lowPrice = source.lowPrice;
        target.halted = source.halted;
        target.limitReached = source.limitReached;
        target.enabled = source.enabled;
        target.depthList = source.depthList;
    }

    /**
     * 缓存不同类型的K线交易时间
     */
    public static void setTradeTimes(int type, short[][] units) {
        if (units == null) {
            return;
        }
        synchronized (kLineCache) {
            kLineCache.put(type, units);
        }
    }

    /**
     * 获取不同类型的K线交易时间
     */
    static short[][] getKLinesByMode(int market, int mode) {
        synchronized (kLineCache) {
            // A nonzero mode first tries the combined key from ProtocolDataConverter.calcKey and
            // then falls back to the plain market; mode 0 looks up the market alone.
            short[][] result = getKLines(mode != 0 ? ProtocolDataConverter.calcKey(market, mode) : market);
            return result == null ? getKLines(market) : result;
        }
    }

    /**
     * A table cached with setTradeTimes wins over the built-in sessions from MarketConfig.
     */
    private static short[][] getKLines(int type) {
        short[][] units = kLineCache.get(type);
        return units != null ? units : MarketConfig.getTradingSessions(type);
    }

    /**
     * 设置不同类型K线数据的过期时间
     */
    public static void setExpireTime(int type, long timeout) {
        synchronized (expireTimes) {
            // Stores an absolute deadline on the elapsedRealtime clock, which keeps counting
            // through sleep and is unaffected by wall-clock changes; a timeout of 60000 set 20
            // seconds ago leaves 40000 remaining.
            expireTimes.put(type, SystemClock.elapsedRealtime() + timeout);
        }
    }

    /**
     * 设置不同类型K线数据的版本
     */
    public static void setVersion(int type, long version) {
        synchronized (versions) {
            // The first version seen for a type, or any change, clears that type's stock map and
            // evicts every cached quote of every type; repeating the same version does nothing.
            if (versions.get(type) == null || version != versions.get(type)) {
                versions.put(type, version);
                clearCache(type);
            }
        }
    }

    /**
     * 获取不同类型的K线过期日期剩余有效时间
     */
    static long getExpireRemaining(int type) {
        synchronized (expireTimes) {
            Long expireTime = expireTimes.get(type);
            // The result goes negative once the deadline has passed, and is 0 when no expiry was
            // ever set for the type.
            return expireTime != null ? expireTime - SystemClock.elapsedRealtime() : 0;
        }
    }

    /**
     * 缓存查询所得的服务器地址（类型0）
     */
    public static boolean saveTradeDays(Context context, List<ServerAddress> days) {
        // Memory is updated only after CacheManager reports a successful save, so a failed save
        // leaves the in-memory list as it was.
        boolean result = CacheManager.getInstance(context).saveTradeDays(days, TAFManager.isTestEnv(context), 0);
        if (result) {
            // The existing list is cleared and refilled rather than replaced, so a list earlier
            // returned by loadTradeDays shows the new contents; a null argument leaves it empty.
            synchronized (StaticDataCache.class) {
                if (tradeDays == null) {
                    tradeDays = new ArrayList<>();
                } else {
                    tradeDays.clear();
                }
                if (days != null) {
                    tradeDays.addAll(days);
                }
            }
        }
        return result;
    }

    /**
     * 缓存查询所得的服务器地址（类型1）
     */
    public static boolean saveTradeDaysWeek(Context context, ArrayList<ServerAddress> newItems) {
        boolean result = CacheManager.getInstance(context).saveTradeDays(newItems, TAFManager.isTestEnv(context), 1);
        if (result) {
            synchronized (StaticDataCache.class) {
                if (tradeDaysWeek == null) {
                    tradeDaysWeek = new ArrayList<>();
                } else {
                    tradeDaysWeek.clear();
                }
                if (newItems != null) {
                    tradeDaysWeek.addAll(newItems);
                }
            }
        }
        return result;
    }

    /**
     * 获取不同类型的服务器地址
     */
    public static List<ServerAddress> loadTradeDays(Context context, int type) {
        // The test-environment flag is read only when a list is first loaded; once non-null, the
        // cached list is returned as is. If CacheManager returns null, the load is retried on the
        // next call.
        synchronized (StaticDataCache.class) {
            if (type == 1) {
                if (tradeDaysWeek == null) {
                    tradeDaysWeek = CacheManager.getInstance(context).loadTradeDays(TAFManager.isTestEnv(context), type);
                }
                return tradeDaysWeek;
            } else {
                if (tradeDays == null) {
                    tradeDays = CacheManager.getInstance(context).loadTradeDays(TAFManager.isTestEnv(context), type);
                }
                return tradeDays;
            }
        }
    }

    /**
     * Find the server address model in memory with smallest priority value and testing env.
     */
    public static ServerAddress findStockInfo(Context context, boolean testEnv, int type) {
        ServerAddress localAddress = DebugAddressStore.loadDebugAddress(context, type); // 检测是否存在DEBUG中的地址
        if (localAddress != null) {
            return localAddress;
        }

        // Order of lookup: a debug address, then the saved address list, then the MarketConfig
        // defaults.
        ServerAddress info = findStockInfoIn(loadTradeDays(context, type), testEnv);
        if (info != null) {
            return info;
        }
        info = findStockInfoIn(MarketConfig.getAddresses(context, type), testEnv);
        return info;
    }

    private static ServerAddress findStockInfoIn(List<ServerAddress> items, boolean testEnv) {
        if (items != null && !items.isEmpty()) {
            synchronized (StaticDataCache.class) {
                ServerAddress result = null;
                for (ServerAddress item : items) {
                    if (item.testEnv != testEnv)
                        continue;

                    // Only entries whose testEnv matches are considered, and a strictly lower
                    // priority wins, so among priorities 3, 1, 1 the first entry with 1 is chosen.
                    if (result == null || item.priority < result.priority) {
                        result = item;
                    }
                }
                return result;
            }
        }
        return null;
    }

    /**
     * 更新服务器地址
     */
    public static void updateStockInfo(Context context, ServerAddress info, int delta) {
        if (info == null)
            return;

        ServerAddress updateItem = null;
        synchronized (StaticDataCache.class) {
            List<ServerAddress> items = null;
            // Configured addresses are matched in the MarketConfig list; others are matched in the
            // in-memory lists, so nothing is updated if those lists were never loaded or saved.
            if (info.configured) {
                items = MarketConfig.getAddresses(context, info.type);
            } else if (info.type == 1) {
                items = tradeDaysWeek;
            } else {
                items = tradeDays;
            }
            if (items != null) {
                for (ServerAddress item : items) {
                    if (item.equals(info)) {
                        // The priority is replaced by delta, not increased by it, and only the
                        // first equal entry is changed.
                        item.priority = delta;
                        updateItem = item;
                        break;
                    }
                }
            }
        }
        // Only non-configured entries are written back to CacheManager, and the write happens
        // outside the lock.
        if (updateItem != null && !info.configured) {
            CacheManager.getInstance(context).updateItem(updateItem);
        }
    }

    public static void putTradeCalendar(short type, TradeCale[] array) {
        if (array == null) {
            return;
        }
        synchronized (tradeCalendars) {
            SparseArray<CalendarEntry> days = new SparseArray<>();
            int openDay = 0;
            // A status 1 day records its own date as the latest open day; every other day stores
            // the latest status 1 date seen before it in array order, or 0 if none came first. For
            // a day-1 open, day-2 and day-3 closed sequence, both closed days get day 1's date.
            for (TradeCale item : array) {
                CalendarEntry day = new CalendarEntry();
                day.status = item.shtStatus;
                if (day.status == 1) {
                    openDay = item.iDate;
                } else {
                    day.date = openDay;
                }
                days.put(item.iDate, day);
            }
            // The whole calendar for the type is replaced, not merged.
            tradeCalendars.put(type, days);
        }
    }

    /**
     * date is filled only for non-open days and stays 0 for status 1 days.
     */
    static final class CalendarEntry {
        int date;
        short status;
    }

    public static Map<String, ExtraInfo> getStockMap(int type) {
        synchronized (stockMapCache) {
            // Returns the stored map itself, or null when none is cached for the type.
            return stockMapCache.get(type);
        }
    }

    public static void putStockMaps(SparseArray<Map<String, ExtraInfo>> stockMap) {
        if (stockMap.size() == 0) {
            return;
        }
        synchronized (stockMapCache) {
            // Types in the argument overwrite existing entries; types not present keep their
            // cached maps.
            for (int i = 0; i < stockMap.size(); i++) {
                stockMapCache.put(stockMap.keyAt(i), stockMap.valueAt(i));
            }
        }
    }

    private static void clearCache(int type) {
        synchronized (stockMapCache) {
            if (stockMapCache.get(type) != null) {
                stockMapCache.remove(type);
            }
        }
        synchronized (itemCache) {
            itemCache.evictAll();
        }
    }
}
