package com.velrodor.sdk.market.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.sdk.quote.model.ServerAddress;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The quote engine's small persistent store (shared preferences "up_sdk_market_cache"): plain
 * values (debug addresses, md5 of the server list, delay weight, update times), the saved
 * server lists per environment and address type, and the Stock Connect lists.
 */
public final class CacheManager {
    private static CacheManager instance;
    private final SharedPreferences prefs;

    private CacheManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("up_sdk_market_cache", Context.MODE_PRIVATE);
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    public String get(String key) {
        return prefs.getString(key, null);
    }

    public boolean put(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean remove(String key) {
        return prefs.edit().remove(key).commit();
    }

    public String getString(String key) {
        return get(key);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public String getValue(String key) {
        return get(key);
    }

    public void putValue(String key, String value) {
        put(key, value);
    }

    private static String listKey(boolean testEnv, int type) {
        return "server_list_" + (testEnv ? "test_" : "") + type;
    }

    /** Saves a server list (one "host|port|servant|isL2|priority" line per server). */
    public boolean saveTradeDays(List<ServerAddress> servers, boolean testEnv, int type) {
        StringBuilder sb = new StringBuilder();
        if (servers != null) {
            for (ServerAddress s : servers) {
                sb.append(s.host).append('|').append(s.port).append('|').append(s.servantName).append('|')
                        .append(s.isL2 ? 1 : 0).append('|').append(s.priority).append('\n');
            }
        }
        return prefs.edit().putString(listKey(testEnv, type), sb.toString()).commit();
    }

    public List<ServerAddress> loadTradeDays(boolean testEnv, int type) {
        String text = prefs.getString(listKey(testEnv, type), null);
        if (text == null || text.isEmpty()) {
            return null;
        }
        List<ServerAddress> list = new ArrayList<>();
        for (String line : text.split("\n")) {
            String[] f = line.split("\\|");
            if (f.length < 5) {
                continue;
            }
            ServerAddress s = new ServerAddress(f[0], Integer.parseInt(f[1]), f[2], "1".equals(f[3]), type);
            s.priority = Integer.parseInt(f[4]);
            s.testEnv = testEnv;
            list.add(s);
        }
        return list;
    }

    /** Writes a changed server back into the saved list it belongs to. */
    public void updateItem(ServerAddress server) {
        List<ServerAddress> list = loadTradeDays(server.testEnv, server.type);
        if (list == null) {
            return;
        }
        for (ServerAddress s : list) {
            if (s.equals(server)) {
                s.priority = server.priority;
            }
        }
        saveTradeDays(list, server.testEnv, server.type);
    }

    /** Saves the Stock Connect list of a direction (1 southbound, 2 northbound). */
    public void saveHsgtStocks(int type, List<StockQuote> stocks) {
        Set<String> keys = new HashSet<>();
        if (stocks != null) {
            for (StockQuote q : stocks) {
                keys.add(q.market + "_" + q.code);
            }
        }
        prefs.edit().putStringSet("hsgt_" + type, keys).apply();
    }

    /** The Stock Connect direction of a stock (1 or 2), 0 when it is in neither list. */
    public int getStatus(int market, String code) {
        String key = market + "_" + code;
        for (int type = 1; type <= 2; type++) {
            Set<String> keys = prefs.getStringSet("hsgt_" + type, null);
            if (keys != null && keys.contains(key)) {
                return type;
            }
        }
        return 0;
    }
}
