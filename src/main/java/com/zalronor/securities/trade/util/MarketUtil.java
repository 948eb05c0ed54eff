/*
 * Maps numeric stock types to market badge drawables and decides from a quote's type, market and
 * live status whether it can be traded. The market checks group codes 0 and 1, code 2, and codes
 * 13 to 15, and isBlockType groups types 6 to 8; canTrade and getMarketNameRes build on these
 * checks. Two lookups test whether a code is held in the set or the list returned by
 * StorageFacade.
 */
package com.zalronor.securities.trade.util;

import android.content.Context;
import android.text.TextUtils;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.base.StorageFacade;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.StockQuote;

import java.util.List;
import java.util.Set;

/**
 * 工具类
 */

public class MarketUtil {

    /**
     * 获取市场类型资源id
     * @param stockType 市场类型
     * @return 市场类型资源id
     */
    public static int getMarketNameRes(int stockType) {
        // Types with no branch, such as 0 or 18, return 0, which is not a valid resource id.
        int resId = 0;
        if (stockType == 1 || stockType == 2) {
            resId = R.drawable.up_hk_market_sz;
        } else if (stockType == 3 || stockType == 4) {
            resId = R.drawable.up_hk_market_sh;
        } else if (stockType == 5) {
            resId = R.drawable.up_hk_market_zs;
        } else if (isBlockType(stockType)) {
            resId = R.drawable.up_hk_market_bk;
        } else if (stockType == 10 || stockType == 11) {
            resId = R.drawable.up_hk_market_hk;
        } else if (stockType == 12) {
            resId = R.drawable.up_hk_market_us;
        } else if (stockType == 17) {
            resId = R.drawable.up_hk_market_bond;
        } else if (stockType == 13) {
            resId = R.drawable.up_hk_market_future;
        } else if (stockType == 9) {
            resId = R.drawable.up_hk_market_fund;
        } else if (stockType == 14) {
            resId = R.drawable.up_hk_market_metal;
        } else if (stockType == 15) {
            resId = R.drawable.up_hk_market_foreigh;
        } else if (stockType == 16) {
            resId = R.drawable.up_hk_market_xsb;
        }
        return resId;
    }

    /**
     * 是否可以交易：类型不是5或6~8，且市场为0或1时状态为1或2，或者市场为2或13~15
     * @return true表示可以交易
     */
    public static boolean canTrade(Context context, StockQuote stockQuote) {
        if (stockQuote == null) {
            return false;
        }
        // Types 5 and 6 to 8 are refused before the market is considered.
        boolean isDef = !isBlockType(stockQuote.type) && stockQuote.type != 5;
        if (!isDef) {
            return false;
        }
        // Markets 0 and 1 also need a live status of 1 or 2 from QuoteFacade and are refused
        // without a Context; markets 2 and 13 to 15 pass on type alone, and any other market is
        // refused.
        if (context != null && isCNMarket(stockQuote.market)) {
            int etStockPhase = QuoteFacade.getStatus(context, stockQuote.market, stockQuote.code);
            if (etStockPhase == 1 || etStockPhase == 2) {
                return true;
            }
        } else if (isHKMarket(stockQuote.market) || isUSMarket(stockQuote.market)) {
            return true;
        }
        return false;
    }

    /**
     * 是否在字符串集合内
     * @return true表示在
     */
    public static boolean isInStringSet(Context context, String code) {
        // An empty code or a missing or empty stored set gives false before any lookup.
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        Set<String> stringSet = StorageFacade.getKeySet(context);
        if (stringSet == null || stringSet.isEmpty()) {
            return false;
        }
        return stringSet.contains(code);
    }

    /**
     * 是否在字符串列表内
     * @return true表示在
     */
    public static boolean isInStringList(Context context, String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        // Makes the same checks as isInStringSet but against the stored list, so the lookup is
        // linear.
        List<String> stringList = StorageFacade.getKeyList(context);
        if (stringList == null || stringList.isEmpty()) {
            return false;
        }
        return stringList.contains(code);
    }

    public static boolean isHKMarket(int marketType) {
        return marketType == 2;
    }

    public static boolean isUSMarket(int marketType) {
        return marketType == 13 || marketType == 14 || marketType == 15;
    }

    public static boolean isCNMarket(int marketType) {
        return marketType == 0 || marketType == 1;
    }

    public static boolean isBlockType(int marketType) {
        return marketType == 6 || marketType == 7 || marketType == 8;
    }

}
