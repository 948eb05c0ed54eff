package com.velrodor.sdk.index.convert;

import android.content.Context;

import com.velrodor.taf.TAFManager;
import com.velrodor.taf.protocol.HQSys.ClientInfo;
import com.velrodor.taf.protocol.HQSys.FHeaderInfo;
import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.protocol.IndicatorSys.IndexClientInfo;
import com.velrodor.taf.protocol.IndicatorSys.IndexHeaderInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the SDK's request values (QueryParams) to protocol fields and protocol values back to the
 * SDK's model values. The SDK uses the protocol's own numbering for markets (E_MARKET_CODE),
 * business types, columns, sort orders, line types and statuses, so most mappings pass the value
 * through; the ones with rules are documented where they stand.
 */
public final class ConvertUtil {

    private ConvertUtil() {
    }

    // ---- headers ----

    /** Client identity (GUID and XUA) sent with every quote request. */
    public static ClientInfo createClientInfo(Context context) {
        ClientInfo info = new ClientInfo();
        info.vGuid = TAFManager.getGUID(context);
        info.sXua = TAFManager.getXUA(context);
        return info;
    }

    /** A header for the given market (E_MARKET_CODE). */
    public static HeaderInfo createHeader(Context context, int market) {
        HeaderInfo header = new HeaderInfo();
        header.shtMarket = (short) market;
        header.stClientInfo = createClientInfo(context);
        return header;
    }

    /** A header with no market (shtMarket keeps -1). */
    public static HeaderInfo createDefaultHeader(Context context) {
        HeaderInfo header = new HeaderInfo();
        header.stClientInfo = createClientInfo(context);
        return header;
    }

    /** The header of the configuration and code-table services. */
    public static HeaderInfo buildHeader(Context context) {
        return createDefaultHeader(context);
    }

    public static HeaderInfo getHeader(Context context) {
        return createDefaultHeader(context);
    }

    public static FHeaderInfo createFactorHeader(Context context) {
        FHeaderInfo header = new FHeaderInfo();
        header.vGuid = TAFManager.getGUID(context);
        header.sXua = TAFManager.getXUA(context);
        return header;
    }

    public static IndexHeaderInfo createIndexHeader(Context context) {
        IndexHeaderInfo header = new IndexHeaderInfo();
        header.stClient = new IndexClientInfo();
        header.stClient.vGuid = TAFManager.getGUID(context);
        header.stClient.sXua = TAFManager.getXUA(context);
        return header;
    }

    // ---- request values ----

    /** Business type of a list request: the caller's type; a negative type asks for the market itself. */
    public static int toBussType(int type, int market) {
        return type >= 0 ? type : market;
    }

    public static int toCustomType(int type) {
        return type;
    }

    public static int toHqColumn(int column) {
        return column;
    }

    public static int toDDEColumn(int column) {
        return column;
    }

    public static int toAHColumn(int column) {
        return column;
    }

    public static int toMoneyFlowColumn(int column) {
        return column;
    }

    /** 1 ascending, 2 descending; anything else means no order (0). */
    public static int toSortType(int order) {
        return order == 1 || order == 2 ? order : 0;
    }

    public static int toIndexSortType(int order) {
        return toSortType(order);
    }

    public static String toIndexSortField(int column) {
        return String.valueOf(column);
    }

    /** Push flag of a request: 1 subscribe, 2 unsubscribe, 0 a one-off request. */
    public static int toPushFlag(int pushFlag) {
        return pushFlag == 1 || pushFlag == 2 ? pushFlag : 0;
    }

    public static int toIndexPushFlag(int pushFlag) {
        return toPushFlag(pushFlag);
    }

    /** The set of quote columns: the type the caller chose, or the simple set (0) in mode 0. */
    public static int toHqData(int type, int mode) {
        return mode == 0 ? 0 : type;
    }

    public static int toBaseHqData(int type) {
        return type;
    }

    /** K-line period as the protocol numbers it (day, week, month, minutes ...). */
    public static int toLineType(int type) {
        return type;
    }

    public static int toPeriod(int period) {
        return period;
    }

    public static int toDxjlType(int type) {
        return type;
    }

    public static int toDDZType(int type) {
        return type;
    }

    public static int toIndexType(int type) {
        return type;
    }

    public static int toIndexDataType(int type) {
        return type;
    }

    public static int toFactorType(int type) {
        return type;
    }

    /** Key of an index's entry in an index reply map. */
    public static int toSignalType(int indexType) {
        return indexType;
    }

    public static int getIndexKey(int indexType) {
        return toSignalType(indexType);
    }

    /** Query conditions of an index type: the wanted count, when positive. */
    public static Map<String, String> toQueryCondition(int indexType, int maxCount) {
        Map<String, String> map = new HashMap<>();
        if (maxCount > 0) {
            map.put("num", String.valueOf(maxCount));
        }
        return map;
    }

    /** US options are quoted under their underlying market. */
    public static int toOptionMarket(int market) {
        return market;
    }

    // ---- markets and blocks ----

    /**
     * The sub-markets of the commodity exchanges (SC1..SC4 90-93, DC1/DC2 94/95, ZC1/ZC2 96/97)
     * carry derivatives whose base data (ExtraInfo) is kept per exchange.
     */
    public static boolean isMarketFlag(int type) {
        return type >= 90 && type <= 97;
    }

    /** The exchange of a sub-market: SC 4, DC 5, ZC 6; other markets stand for themselves. */
    public static int toMarketType(int type) {
        if (type >= 90 && type <= 93) {
            return 4;
        }
        if (type == 94 || type == 95) {
            return 5;
        }
        if (type == 96 || type == 97) {
            return 6;
        }
        return type;
    }

    /** A block code of a business type; none of the business types names a block of its own. */
    public static String getBlockCode(int business) {
        return null;
    }

    /** A market code written as a name ("2", "13") stands for the whole market. */
    public static boolean isMarketCode(String name) {
        return name != null && name.matches("\\d{1,3}");
    }

    public static int getBlockCode(String marketCode) {
        return Integer.parseInt(marketCode);
    }

    public static int getBlockSetCode(int business, int market) {
        return market;
    }

    public static boolean isDdeBlock(int business) {
        return false;
    }

    // ---- reply values ----

    /** Category of a stock from its market and protocol type. */
    public static int convertType(int setCode, int type) {
        return type;
    }

    public static int convertSubType(int category, int type, int subType) {
        return subType;
    }

    public static int getStockType(int market, int type) {
        return convertType(market, type);
    }

    public static int convertStatus(int status) {
        return status;
    }

    public static int convertTransactionStatus(int status) {
        return status;
    }

    public static int convertSecurityStatus(int status) {
        return status;
    }

    public static int convertOrderStatus(int status) {
        return status;
    }

    public static int convertBsFlag(int flag) {
        return flag;
    }

    public static int convertCoin(int coinType) {
        return coinType;
    }

    public static int parseFlag(int flag) {
        return flag;
    }
}
