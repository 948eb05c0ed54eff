/*
 * Keeps per-market debug server addresses, stored as "host:port@servantName" strings in
 * CacheManager under "debug_address" plus the market number. It mirrors them in a static
 * SparseArray that also serves as the lock. It also caches two other debug settings, each read
 * once from the same store.
 */
package com.velrodor.sdk.address;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.velrodor.sdk.quote.model.ServerAddress;
import com.velrodor.sdk.request.DataManager;
import com.velrodor.sdk.market.db.CacheManager;

public final class DebugAddressStore {

    private static final SparseArray<ServerAddress> addressCache = new SparseArray<ServerAddress>();
    private static String basicHqServantName = null;
    private static String wupAddress = null;

    public static boolean saveDebugAddress(Context context, String address, int market) {
        synchronized (addressCache) {
            if (TextUtils.isEmpty(address)) {
                CacheManager.getInstance(context).remove("debug_address" + market);
                addressCache.append(market, new ServerAddress());
                return true;
            } else {
                try {
                    String[] s = address.split("@");
                    String ss = s[0];
                    int idx = ss.lastIndexOf(":");
                    String ip = ss.substring(0, idx);
                    String port = ss.substring(idx + 1);
                    addressCache.append(market, new ServerAddress(ip, Integer.valueOf(port), s[1], false, market));
                    return CacheManager.getInstance(context).put("debug_address" + market, address);
                } catch (Exception e) {
                    // ignore
                }
            }
            return false;
        }
    }

    /**
     * Fills the cache from storage on first use, caching an empty entry when nothing is stored so
     * storage is read at most once per market. Returns an address only when it has a host and
     * belongs to the requested market.
     */
    public static ServerAddress loadDebugAddress(Context context, int market) {
        synchronized (addressCache) {
            if (addressCache.get(market) == null) {
                String address = CacheManager.getInstance(context).get("debug_address" + market);
                if (!TextUtils.isEmpty(address)) {
                    String[] s = address.split("@");
                    String ss = s[0];
                    int idx = ss.lastIndexOf(":");
                    String ip = ss.substring(0, idx);
                    String port = ss.substring(idx + 1);
                    addressCache.append(market, new ServerAddress(ip, Integer.valueOf(port), s[1], false, market));
                } else {
                    addressCache.append(market, new ServerAddress());
                }
            }
            ServerAddress address = addressCache.get(market);
            if (!TextUtils.isEmpty(address.host) && address.market == market) {
                return address;
            }
            return null;
        }
    }

    /**
     * Formats the address held by DataManager, not the debug cache, in the same layout
     * saveDebugAddress parses; null when DataManager has none.
     */
    public static String debugAddressString(Context context, int market) {
        ServerAddress address = DataManager.getStockInfo(context, market);
        if (address != null) {
            return address.host + ":" + address.port + "@" + address.servantName;
        }
        return null;
    }

    /**
     * Read once per process; a missing value is cached as "" so storage is not consulted again,
     * and later changes to the stored value are not seen.
     */
    public static String getBasicHqServantName(Context context) {
        if (basicHqServantName == null) {
            basicHqServantName = CacheManager.getInstance(context).get("debug_basichq_servant_name");
            if (basicHqServantName == null) {
                basicHqServantName = "";
            }
        }
        return basicHqServantName;
    }

    /**
     * Same once-only caching as getBasicHqServantName, for the "debug_wup_address" key.
     */
    public static String getWupAddress(Context context) {
        if (wupAddress == null) {
            wupAddress = CacheManager.getInstance(context).get("debug_wup_address");
            if (wupAddress == null) {
                wupAddress = "";
            }
        }
        return wupAddress;
    }
}
