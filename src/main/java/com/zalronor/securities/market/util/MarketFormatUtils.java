/*
 * Static helpers for the market screens: an icon lookup by market code, tradability checks, and
 * text formatting for volumes, amounts and prices. The small predicates near the end group market
 * codes. getMarketIcon, isTradable and the named aliases at the end all route through them. The
 * formatters use Locale.US so the decimal separator is ".", which the string checks rely on.
 * formatAmount builds on formatTwoDecimals, which builds on formatFixed.
 */
package com.zalronor.securities.market.util;

import android.content.Context;
import android.text.TextUtils;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.base.StorageFacade;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.QuoteTypeUtils;
import com.velrodor.sdk.quote.StockQuote;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Set;

public class MarketFormatUtils {

    /**
     * 通过股票市场得到对应的图标id
     */
    public static int getMarketIcon(int marketCode, int type) {
        // Stays 0 when no branch matches, so an unknown code yields no icon id.
        int iconId = 0;
        switch (marketCode) {
            case 1:
            case 2:
                iconId = R.drawable.up_hk_market_sz;
                break;
            default:
                // Checked before code 5 and the block codes, so any code accepted here gets this
                // icon even if a later branch would also match.
                if (QuoteTypeUtils.isModeOneToFour(marketCode)) {
                    iconId = R.drawable.up_hk_market_sh;
                } else {
                    if (marketCode == 5) {
                        iconId = R.drawable.up_hk_market_zs;
                    } else if (isBlockType(marketCode)) {
                        iconId = R.drawable.up_hk_market_bk;
                    } else {
                        if (marketCode == 10 || marketCode == 11) {
                            iconId = R.drawable.up_hk_market_hk;
                        } else if (marketCode == 12) {
                            iconId = R.drawable.up_hk_market_us;
                        } else if (marketCode == 17) {
                            iconId = R.drawable.up_hk_market_bond;
                        } else if (marketCode == 13) {
                            iconId = R.drawable.up_hk_market_future;
                        } else if (marketCode == 9) {
                            iconId = R.drawable.up_hk_market_fund;
                        } else if (marketCode == 14) {
                            iconId = R.drawable.up_hk_market_metal;
                        } else if (marketCode == 15) {
                            iconId = R.drawable.up_hk_market_foreigh;
                        } else if (marketCode == 16) {
                            iconId = R.drawable.up_hk_market_xsb;
                        }
                    }
                }
                break;
        }
        return iconId;
    }

    public static boolean isTradable(Context context, StockQuote stock) {
        if (stock == null) {
            return false;
        }
        // Indices (type 5) and blocks (6, 7 or 8) are unsupported before the market code is looked at.
        boolean isSupported = !isBlockType(stock.type) && stock.type != 5;
        if (!isSupported) {
            return false;
        }
        // Example: market 1 with a context asks QuoteFacade for a status and is tradable only for
        // status 1 or 2. Market 1 with a null context skips the lookup, fails the HK and US tests
        // and returns false. Market 2 returns true with no lookup.
        if (context != null && isCNMarket(stock.market)) {
            int status = QuoteFacade.getStatus(context, stock.market, stock.code);
            return status == 1 || status == 2;
        } else if (isHKMarket(stock.market)
                || isUSMarket(stock.market)) {
            return true;
        }
        return false;
    }

    public static boolean isTradable(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        Set<String> keySet = StorageFacade.getKeySet(context);
        // True only if the stored key set exists, is not empty and holds this exact key.
        return keySet != null && !keySet.isEmpty() && keySet.contains(key);
    }

    /**
     * Scales by a thousand (K) or a million (M), formats with two decimals, then trims zeros.
     * Examples: 999 gives "999.00", then "999"; 1500 gives "1.50", then "1.5K"; 2340000 gives
     * "2.34M".
     */
    public static String formatVolume(long volume) {
        double volumeD = 0;
        String unit = "";
        if (volume < 1000) {
            volumeD = volume;
        } else if (volume >= 1000 && volume < 1000000) {
            volumeD = (double) volume / 1000;
            unit = "K";
        } else if (volume >= 1000000) {
            volumeD = (double) volume / 1000000;
            unit = "M";
        }

        DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        String result = decimalFormat.format(volumeD);
        // The "#.00" pattern prints no integer digit below one, so 0 gives ".00", then "0.00", and
        // the next step turns it into "0".
        if (result.startsWith(".")) {
            result = "0" + result;
        }
        if (result.endsWith(".00")) {
            result = result.replace(".00", "");
        }
        // Drops one trailing zero after the point: "1.50" becomes "1.5", while "1.05" keeps both
        // digits.
        if (result.contains(".") && result.endsWith("0")) {
            result = result.substring(0, result.length() - 1);
        }
        return result + unit;
    }

    /**
     * Below 100000 the raw integer is returned. From there the value is shown in units of ten
     * thousand with two decimals; for example, 123456 becomes 12.3456, then "12.35万".
     */
    public static String formatAmount(long amount) {
        double amountD = 0;
        String unit = "";
        if (amount < 100000) {//10万
            amountD = amount;
        } else {
            amountD = (double) amount / 10000;
            unit = "万";
        }
        return TextUtils.isEmpty(unit) ? String.valueOf(amount) : formatTwoDecimals(amountD) + unit;
    }

    public static String formatFixed(double d, int scale) {
        // new BigDecimal(double) takes the exact binary value, and HALF_UP rounds it at the given
        // scale. The result goes back to a double and is printed without grouping, so trailing
        // zeros are lost: 2.50 prints as "2.5".
        BigDecimal decimal = new BigDecimal(d);
        decimal = decimal.setScale(scale, BigDecimal.ROUND_HALF_UP);
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setGroupingUsed(false);
        return numberFormat.format(decimal.doubleValue());
    }

    /**
     * 两位小数点格式化
     */
    public static String formatTwoDecimals(double d) {
        // NaN gives "0.00". Otherwise the output of formatFixed is padded to two decimals: 2.0
        // prints "2", then "2.00"; 2.5 prints "2.5", then "2.50"; 3.14159 gives "3.14" unchanged.
        String price = "0.00";
        if (!Double.isNaN(d)) {
            price = formatFixed(d, 2);
            if (!TextUtils.isEmpty(price)) {
                String[] items = price.split("\\.");
                if (items.length == 1) {
                    price = price.replace(".", "") + ".00";
                } else if (items.length == 2) {
                    if (items[1].length() == 1) {
                        price += "0";
                    }
                }
            }
        }
        return price;
    }

    public static boolean isHKMarket(int marketCode) {
        // Market codes are tested here; isBlockType tests stock type codes, which is a separate
        // numbering.
        return marketCode == 2;
    }

    public static boolean isCNMarket(int marketCode) {
        return marketCode == 0 || marketCode == 1;
    }

    public static boolean isBlockType(int type) {
        return type == 6 || type == 7 || type == 8;
    }

    public static boolean isUSMarket(int marketCode) {
        return marketCode == 13 || marketCode == 14 || marketCode == 15;
    }

    // The names below are the ones the screens call; each gives the member above that does it.

    /** Hong Kong: ten levels with L2, one without. */
    public static boolean isL2Market(int marketCode) {
        return isHKMarket(marketCode);
    }

    /** Shanghai/Shenzhen: five levels. */
    public static boolean isFiveSpeedMarket(int marketCode) {
        return isCNMarket(marketCode);
    }

    /** US markets: one level. */
    public static boolean isSingleSpeedMarket(int marketCode) {
        return isUSMarket(marketCode);
    }

    /** Hong Kong depth carries the number of orders at each level. */
    public static boolean hasTraderCount(int marketCode) {
        return isHKMarket(marketCode);
    }
}
