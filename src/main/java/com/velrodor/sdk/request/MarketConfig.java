/*
 * Holds market-level settings for the SDK: fixed trading-session tables keyed by market type, and
 * server addresses, servant names and feature flags read from the bundled up_market_sdk_config.xml
 * asset. Each getter builds its data lazily on first use. The session tables are filled once from
 * constants. The other getters call loadConfig under the class lock, then apply their own fallback
 * if their value is still null. loadConfig parses the whole asset in one pass and writes every
 * field it finds, so one getter's load usually fills what the others need, and fillConfigDefaults
 * then marks the remaining fields as set so later getters skip the reload.
 */
package com.velrodor.sdk.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.Xml;

import com.velrodor.sdk.index.convert.LogUtil;
import com.velrodor.sdk.index.convert.ProtocolDataConverter;
import com.velrodor.sdk.quote.model.ServerAddress;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public final class MarketConfig {
    /**
     * Read from the market-config tag's business attribute. fillConfigDefaults does not touch it,
     * so getBusinessName supplies its own fallback.
     */
    private static String businessName;
    /**
     * Boxed so that null means not loaded yet; supportIndex works the same way.
     */
    private static Boolean disableLocalCode;
    private static String indexServantName;
    /**
     * Holds default-address entries whose addressType attribute is "1". It stays null when the
     * asset has none, and getAddresses then returns null for type 1.
     */
    private static List<ServerAddress> indexAddresses;
    /**
     * Holds every other default-address entry, with the level-2 flag either set or cleared, in
     * document order.
     */
    private static List<ServerAddress> primaryAddresses;
    private static String stockChangeServantName;
    /**
     * Being volatile, and being filled in a local map before assignment, lets the unsynchronized
     * null check in the getters see either null or a fully built map, never a half-filled one.
     */
    private static volatile SparseArray<short[]> extraSessions;
    private static volatile SparseArray<short[][]> tradingSessions;
    private static Boolean supportIndex;

    /**
     * Returns the session rows for a plain market type or for a key built by
     * ProtocolDataConverter.calcKey. Keys absent from the table, such as 49 or 50, give null. The
     * same array instances are handed to every caller, so callers must not modify them.
     */
    static short[][] getTradingSessions(int marketType) {
        if (tradingSessions == null) {
            synchronized (MarketConfig.class) {
                if (tradingSessions == null) {
                    initTradingSessions();
                }
            }
        }
        return tradingSessions.get(marketType);
    }

    /**
     * Only market types 4, 5 and 6 have extra sessions; any other type returns null.
     */
    static short[] getExtraSessions(int marketType) {
        if (extraSessions == null) {
            synchronized (MarketConfig.class) {
                if (extraSessions == null) {
                    initExtraSessions();
                }
            }
        }
        return extraSessions.get(marketType);
    }

    /**
     * Each value listed here, 90 to 97, is also a key in the trading-session table, so it can be
     * passed to getTradingSessions to get that session's rows.
     */
    private static void initExtraSessions() {
        SparseArray<short[]> extraSessions = new SparseArray<>();
        extraSessions.put(4, new short[]{90, 91, 92, 93});
        extraSessions.put(5, new short[]{94, 95});
        extraSessions.put(6, new short[]{96, 97});
        MarketConfig.extraSessions = extraSessions;
    }

    // Each session is {start, end, flag}, start and end given in minutes
    private static void initTradingSessions() {
        // Worked example with the minute values: market 0 trades 570-690 and 780-900, that is
        // 9:30-11:30 and 13:00-15:00. Some rows end above 1439, past one day's minutes; market 4,
        // for example, runs from 1260 to 1590. Rows are not kept in time order either (market 4's
        // next row starts at 540), so readers cannot assume each row starts after the previous one
        // ends.
        SparseArray<short[][]> tradingSessions = new SparseArray<>();
        tradingSessions.put(0, new short[][]{new short[]{570, 690, 0}, new short[]{780, 900, 0}});
        // Composite keys from calcKey share this map with the plain market-type keys. A lookup
        // uses whichever key the caller passes, with no fallback from a composite key to its plain
        // market entry.
        tradingSessions.put(ProtocolDataConverter.calcKey(0, 29), new short[][]{new short[]{570, 690, 0}, new short[]{780, 930, 0}});
        tradingSessions.put(1, new short[][]{new short[]{570, 690, 0}, new short[]{780, 900, 0}});
        // The third row of this entry is the only row in the table whose flag is 1; every other
        // row carries 0.
        tradingSessions.put(ProtocolDataConverter.calcKey(1, 27), new short[][]{new short[]{570, 690, 0}, new short[]{780, 900, 0}, new short[]{905, 930, 1}});
        tradingSessions.put(ProtocolDataConverter.calcKey(1, 28), new short[][]{new short[]{570, 690, 0}, new short[]{780, 930, 0}});
        tradingSessions.put(2, new short[][]{new short[]{570, 720, 0}, new short[]{780, 960, 0}});
        tradingSessions.put(3, new short[][]{new short[]{555, 690, 0}, new short[]{780, 915, 0}});
        tradingSessions.put(ProtocolDataConverter.calcKey(3, 168), new short[][]{new short[]{570, 690, 0}, new short[]{780, 900, 0}});
        tradingSessions.put(4, new short[][]{new short[]{1260, 1590, 0}, new short[]{540, 615, 0}, new short[]{630, 690, 0}, new short[]{810, 900, 0}});
        tradingSessions.put(5, new short[][]{new short[]{1260, 1410, 0}, new short[]{540, 615, 0}, new short[]{630, 690, 0}, new short[]{810, 900, 0}});
        tradingSessions.put(6, new short[][]{new short[]{1260, 1410, 0}, new short[]{540, 615, 0}, new short[]{630, 690, 0}, new short[]{810, 900, 0}});
        tradingSessions.put(7, new short[][]{new short[]{1140, 1620, 0}, new short[]{540, 690, 0}, new short[]{810, 960, 0}});
        tradingSessions.put(8, new short[][]{new short[]{1200, 1590, 0}, new short[]{540, 690, 0}, new short[]{810, 930, 0}});
        tradingSessions.put(9, new short[][]{new short[]{360, 1739, 0}});
        tradingSessions.put(10, new short[][]{new short[]{570, 690, 0}, new short[]{780, 900, 0}});
        tradingSessions.put(11, new short[][]{new short[]{360, 1710, 0}});
        tradingSessions.put(12, new short[][]{new short[]{570, 690, 0}, new short[]{780, 900, 0}});
        tradingSessions.put(13, new short[][]{new short[]{1290, 1680, 0}});
        tradingSessions.put(14, new short[][]{new short[]{1290, 1680, 0}});
        tradingSessions.put(15, new short[][]{new short[]{1290, 1680, 0}});
        tradingSessions.put(16, new short[][]{new short[]{570, 720, 0}, new short[]{780, 960, 0}});
        tradingSessions.put(17, new short[][]{new short[]{1290, 1680, 0}});
        tradingSessions.put(18, new short[][]{new short[]{480, 630, 0}, new short[]{690, 840, 0}});
        tradingSessions.put(19, new short[][]{new short[]{480, 840, 0}});
        tradingSessions.put(20, new short[][]{new short[]{540, 825, 0}});
        tradingSessions.put(21, new short[][]{new short[]{540, 750, 0}, new short[]{840, 1020, 0}});
        tradingSessions.put(22, new short[][]{new short[]{540, 750, 0}, new short[]{870, 1020, 0}});
        tradingSessions.put(23, new short[][]{new short[]{660, 810, 0}, new short[]{930, 1050, 0}});
        tradingSessions.put(24, new short[][]{new short[]{600, 780, 0}, new short[]{870, 1020, 0}});
        tradingSessions.put(25, new short[][]{new short[]{480, 840, 0}});
        tradingSessions.put(26, new short[][]{new short[]{420, 780, 0}});
        tradingSessions.put(27, new short[][]{new short[]{690, 1110, 0}});
        tradingSessions.put(28, new short[][]{new short[]{1290, 1680, 0}});
        tradingSessions.put(29, new short[][]{new short[]{360, 1725, 0}});
        tradingSessions.put(30, new short[][]{new short[]{900, 1410, 0}});
        tradingSessions.put(31, new short[][]{new short[]{900, 1410, 0}});
        tradingSessions.put(32, new short[][]{new short[]{900, 1410, 0}});
        tradingSessions.put(33, new short[][]{new short[]{900, 1380, 0}});
        tradingSessions.put(34, new short[][]{new short[]{900, 1410, 0}});
        tradingSessions.put(35, new short[][]{new short[]{900, 1410, 0}});
        tradingSessions.put(36, new short[][]{new short[]{1260, 1710, 0}});
        tradingSessions.put(37, new short[][]{new short[]{840, 1365, 0}});
        tradingSessions.put(38, new short[][]{new short[]{900, 1410, 0}});
        tradingSessions.put(39, new short[][]{new short[]{300, 1739, 0}});
        tradingSessions.put(40, new short[][]{new short[]{900, 1410, 0}});
        tradingSessions.put(41, new short[][]{new short[]{360, 1755, 0}});
        tradingSessions.put(42, new short[][]{new short[]{480, 1560, 0}});
        tradingSessions.put(43, new short[][]{new short[]{360, 1755, 0}});
        tradingSessions.put(44, new short[][]{new short[]{480, 1245, 0}, new short[]{1290, 1575, 0}});
        tradingSessions.put(45, new short[][]{new short[]{540, 1740, 0}});
        tradingSessions.put(46, new short[][]{new short[]{570, 900, 0}});
        tradingSessions.put(47, new short[][]{new short[]{570, 690, 0}, new short[]{780, 900, 0}});
        tradingSessions.put(48, new short[][]{new short[]{540, 630, 0}});
        tradingSessions.put(51, new short[][]{new short[]{0, 1439, 0}});
        tradingSessions.put(52, new short[][]{new short[]{0, 1439, 0}});
        tradingSessions.put(53, new short[][]{new short[]{0, 1439, 0}});
        tradingSessions.put(53, new short[][]{new short[]{0, 1439, 0}});
        tradingSessions.put(64, new short[][]{new short[]{570, 720, 0}, new short[]{780, 960, 0}});
        tradingSessions.put(90, new short[][]{new short[]{1260, 1500, 0}, new short[]{540, 615, 0}, new short[]{630, 690, 0}, new short[]{810, 900, 0}});
        tradingSessions.put(91, new short[][]{new short[]{1260, 1380, 0}, new short[]{540, 615, 0}, new short[]{630, 690, 0}, new short[]{810, 900, 0}});
        tradingSessions.put(92, new short[][]{new short[]{1260, 1590, 0}, new short[]{540, 615, 0}, new short[]{630, 690, 0}, new short[]{810, 900, 0}});
        tradingSessions.put(93, new short[][]{new short[]{1260, 1590, 0}, new short[]{540, 615, 0}, new short[]{630, 690, 0}, new short[]{810, 900, 0}});
        tradingSessions.put(94, new short[][]{new short[]{1260, 1410, 0}, new short[]{540, 615, 0}, new short[]{630, 690, 0}, new short[]{810, 900, 0}});
        tradingSessions.put(95, new short[][]{new short[]{540, 615, 0}, new short[]{630, 690, 0}, new short[]{810, 900, 0}});
        tradingSessions.put(96, new short[][]{new short[]{1260, 1410, 0}, new short[]{540, 615, 0}, new short[]{630, 690, 0}, new short[]{810, 900, 0}});
        tradingSessions.put(97, new short[][]{new short[]{540, 615, 0}, new short[]{630, 690, 0}, new short[]{810, 900, 0}});
        MarketConfig.tradingSessions = tradingSessions;
    }

    /**
     * Unlike the other getters, this one holds the class lock for the whole call. It loads the
     * config only when both lists are null. addressType 1 selects the index list and any other
     * value selects the primary list; either may be null if the asset has no matching entries or
     * failed to parse.
     */
    static List<ServerAddress> getAddresses(Context context, int addressType) {
        synchronized (MarketConfig.class) {
            if (primaryAddresses == null && indexAddresses == null) {
                loadConfig(context);
            }
            return addressType == 1 ? indexAddresses : primaryAddresses;
        }
    }

    /**
     * The "mobile" fallback here covers a missing asset, a failed parse and a missing
     * market-config tag. When the tag is present but its business attribute is empty, loadConfig
     * already substitutes "mobile" itself.
     */
    public static String getBusinessName(Context context) {
        if (businessName == null) {
            synchronized (MarketConfig.class) {
                if (businessName == null) {
                    loadConfig(context);
                }
                if (businessName == null) {
                    businessName = "mobile";
                }
            }
        }
        return businessName;
    }

    /**
     * If the asset parses but has no index-servant tag, fillConfigDefaults sets this to an empty
     * string. "ic_index" is therefore returned only when loading threw before the defaults were
     * filled.
     */
    static String getIndexServantName(Context context) {
        if (indexServantName == null) {
            synchronized (MarketConfig.class) {
                if (indexServantName == null) {
                    loadConfig(context);
                }
                if (indexServantName == null) {
                    indexServantName = "ic_index";
                }
            }
        }
        return indexServantName;
    }

    /**
     * Same rule as the index servant: the value is an empty string after a parse without the
     * stock-change-servant tag, and "stock_anomaly" only after a failed load.
     */
    static String getStockChangeServantName(Context context) {
        if (stockChangeServantName == null) {
            synchronized (MarketConfig.class) {
                if (stockChangeServantName == null) {
                    loadConfig(context);
                }
                if (stockChangeServantName == null) {
                    stockChangeServantName = "stock_anomaly";
                }
            }
        }
        return stockChangeServantName;
    }

    /**
     * False unless the code-config tag's disableLocalCode attribute is exactly "1".
     */
    public static boolean isLocalCodeDisabled(Context context) {
        if (disableLocalCode == null) {
            synchronized (MarketConfig.class) {
                if (disableLocalCode == null) {
                    loadConfig(context);
                }
                if (disableLocalCode == null) {
                    disableLocalCode = false;
                }
            }
        }
        return disableLocalCode.booleanValue();
    }

    /**
     * True unless the index-servant tag's supportIndex attribute is exactly "0". A missing tag or
     * a failed load leaves it true.
     */
    public static boolean isIndexSupported(Context context) {
        if (supportIndex == null) {
            synchronized (MarketConfig.class) {
                if (supportIndex == null) {
                    loadConfig(context);
                }
                if (supportIndex == null) {
                    supportIndex = true;
                }
            }
        }
        return supportIndex.booleanValue();
    }

    /**
     * Reparses the whole asset each time it runs and overwrites every field it reaches. While the
     * asset has no default-address entries, getAddresses calls this again on every call.
     */
    private static void loadConfig(Context context) {
        InputStream is = null;
        // Both lists are cleared first so that a repeated load does not append the same entries
        // twice.
        indexAddresses = null;
        primaryAddresses = null;
        try {
            is = context.getAssets().open("up_market_sdk_config.xml");
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int eventType = parser.getEventType();
            // Event 1 is XmlPullParser.END_DOCUMENT and 2 is START_TAG. Only start tags are
            // inspected, and their attributes are read while the parser is positioned on them.
            while (eventType != 1) {
                if (eventType == 2) {
                    String tagName = parser.getName();
                    String ip;
                    int port;
                    String servantName;
                    if ("market-config".equals(tagName)) {
                        businessName = parser.getAttributeValue(null, "business");
                        if (TextUtils.isEmpty(businessName)) {
                            businessName = "mobile";
                        }
                        LogUtil.logInfo(context, "UPMarketSDKConfig", "sBusinessName=" + businessName);
                    } else {
                        ServerAddress address;
                        if ("default-address".equals(tagName)) {
                            ip = parser.getAttributeValue(null, "ip");
                            // A missing or non-numeric port throws NumberFormatException, which
                            // ends the parse in the generic catch. Entries read so far are kept,
                            // fillConfigDefaults is skipped, and the getters fall back to their
                            // own defaults.
                            port = Integer.parseInt(parser.getAttributeValue(null, "port"));
                            servantName = parser.getAttributeValue(null, "servantName");
                            String level2Flag = parser.getAttributeValue(null, "isL2");
                            // addressType "1" takes precedence over isL2: such an entry always
                            // goes to the index list and is built with the level-2 argument false.
                            if ("1".equals(parser.getAttributeValue(null, "addressType"))) {
                                address = new ServerAddress(ip, port, servantName, false, 1);
                                address.isDefault = true;
                                if (indexAddresses == null) {
                                    // The lists are created lazily, so an asset without matching
                                    // tags leaves them null rather than empty.
                                    indexAddresses = new ArrayList(1);
                                }
                                indexAddresses.add(address);
                                LogUtil.logInfo(context, "UPMarketSDKConfig", "sDefaultIndexAddress=" + address.host + ":" + address.port + "@" + address.servantName);
                            } else if ("0".equals(level2Flag)) {
                                address = new ServerAddress(ip, port, servantName, false, 0);
                                address.isDefault = true;
                                if (primaryAddresses == null) {
                                    primaryAddresses = new ArrayList(2);
                                }
                                primaryAddresses.add(address);
                                LogUtil.logInfo(context, "UPMarketSDKConfig", "sDefaultL1Address=" + address.host + ":" + address.port + "@" + address.servantName);
                            } else {
                                address = new ServerAddress(ip, port, servantName, true, 0);
                                address.isDefault = true;
                                if (primaryAddresses == null) {
                                    primaryAddresses = new ArrayList(2);
                                }
                                primaryAddresses.add(address);
                                LogUtil.logInfo(context, "UPMarketSDKConfig", "sDefaultL2Address=" + address.host + ":" + address.port + "@" + address.servantName);
                            }
                        } else if ("index-servant".equals(tagName)) {
                            // servantName is null when the attribute is absent; fillConfigDefaults
                            // later turns that into an empty string.
                            indexServantName = parser.getAttributeValue(null, "servantName");
                            if ("0".equals(parser.getAttributeValue(null, "supportIndex"))) {
                                supportIndex = false;
                            } else {
                                supportIndex = true;
                            }
                            LogUtil.logInfo(context, "UPMarketSDKConfig", "sIndexServantName=" + indexServantName + ", supportIndex:" + supportIndex);
                        } else if ("stock-change-servant".equals(tagName)) {
                            stockChangeServantName = parser.getAttributeValue(null, "servantName");
                            LogUtil.logInfo(context, "UPMarketSDKConfig", "sStockChangeServantName=" + stockChangeServantName);
                        } else if ("code-config".equals(tagName)) {
                            disableLocalCode = "1".equals(parser.getAttributeValue(null, "disableLocalCode"));
                            LogUtil.logInfo(context, "UPMarketSDKConfig", "sDisableLocalCode=" + disableLocalCode);
                        }
                    }
                }
                eventType = parser.next();
            }
            // Runs only once the loop reaches the end of the document; an exception during parsing
            // skips it.
            fillConfigDefaults();
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        } catch (Exception e2) {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e3) {
                }
            }
        } catch (Throwable th) {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e4) {
                }
            }
            throw th;
        }
    }

    /**
     * Marks the two servant names and both flags as loaded so their getters stop calling
     * loadConfig. businessName and the address lists are left as parsed.
     */
    private static void fillConfigDefaults() {
        if (indexServantName == null) {
            indexServantName = "";
        }
        if (stockChangeServantName == null) {
            stockChangeServantName = "";
        }
        if (disableLocalCode == null) {
            disableLocalCode = false;
        }
        if (supportIndex == null) {
            supportIndex = true;
        }
    }
}
