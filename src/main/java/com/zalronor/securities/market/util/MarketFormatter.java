/*
 * Turns raw quote values and numeric ids into display strings, colors and icons. The color helpers
 * load three resource colors once into static fields and pick one by comparing values through
 * MarketUtils: rising is red, falling is green and unchanged is gray. Several text helpers show
 * "--" when a value is empty or zero, or when its validation value is zero. The date and time
 * helpers pad or slice the decimal digits of packed integers such as 20100315 or 93000. Id lookups
 * map category, market, currency and trade-status codes to resources, and fall back to an empty
 * string, "--", 0 or, for the icon, no change.
 */
package com.zalronor.securities.market.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.base.util.NumberFormatter;
import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.sdk.quote.model.AhResult;

import java.util.ArrayList;

/**
 * 行情模块格式化工具类
 *
 */
public final class MarketFormatter {

    /**
     * Cached resource colors, where 0 marks a color not yet loaded. The first Context passed to a
     * getter fills the cache, and later calls reuse it for as long as the class stays loaded.
     */
    private static int redColor;
    private static int grayColor;
    private static int greenColor;
    private static boolean flag;

    public static int getRedColor(Context context) {
        if (redColor == 0) {
            redColor = context.getResources().getColor(R.color.fz_common_red);
        }
        return redColor;
    }

    public static int getGrayColor(Context context) {
        if (grayColor == 0) {
            grayColor = context.getResources().getColor(R.color.fz_common_gray_02);
        }
        return grayColor;
    }

    public static int getGreenColor(Context context) {
        if (greenColor == 0) {
            greenColor = context.getResources().getColor(R.color.fz_common_green);
        }
        return greenColor;
    }

    /**
     * Uses MarketUtils' default tolerance of 0.000001, so 10.0000005 against 10 counts as
     * unchanged and gets gray. A null context yields 0 instead of a color.
     */
    public static int getChangeColor(Context context, double value, double comparison) {
        if (context == null) {
            return 0;
        }
        int result = MarketUtils.compare(value, comparison);
        if (result > 0) {
            return getRedColor(context);
        } else if (result < 0) {
            return getGreenColor(context);
        } else {
            return getGrayColor(context);
        }
    }

    /**
     * 从文本获取颜色  上涨红色，下跌绿色，不变灰色
     * @param context 上下文
     * @param value 值
     * @return 颜色值
     */
    public static int getChangeColorOfValue(Context context, double value) {
        return getChangeColor(context, value, 0);
    }

    /**
     * 获取字段对应的值文本
     *
     * @param text 字段
     * @return 值文本
     */
    public static String valueOrDash(String text) {
        return TextUtils.isEmpty(text) ? "--" : text;
    }

    /**
     * 获取字段对应的值文本
     *
     * @param value     字段
     * @param precision 精度
     * @return 值文本
     */
    public static String formatValue(double value, int precision) {
        // Zero means within 0.000001 of zero, so both 0 and 0.0000004 show "--" instead of a
        // formatted number.
        return MarketUtils.isZero(value) ? "--" : NumberFormatter.formatNumber(value, precision);
    }

    /**
     * 获取颜色
     *
     * @param context    context
     * @param v1         目标值
     * @param v2         比较值
     * @return 结果
     */
    public static int getChangeColorOrGray(Context context, double v1, double v2) {
        // A zero target value goes straight to gray before any comparison, so v1 = 0 against v2 =
        // 5 is gray, not green.
        return MarketUtils.isZero(v1) ? getGrayColor(context) : getChangeColor(context, v1, v2);
    }

    /**
     * 格式化有效值
     * @param value 值
     * @param precision 精度
     * @param validationValue  目标值
     * @return 结果
     */
    public static String formatValueIfValid(double value, int precision, double validationValue) {
        // Only validationValue decides between "--" and a number; value itself may be zero and is
        // still formatted.
        return MarketUtils.isZero(validationValue) ? "--" : NumberFormatter.formatNumber(value, precision, true);
    }

    /**
     * 比率
     *
     * @param value 值
     * @param comparisonValue    比较值
     * @param validationValue      目标值
     * @return 结果
     */
    public static String formatRatioIfValid(double value, double comparisonValue, double validationValue) {
        // value is formatted by formatSignedPercent, and comparisonValue supplies the sign only
        // when the percent text comes out as exactly "0.00%".
        return MarketUtils.isZero(validationValue) ? "--" : formatSignedPercent(value, comparisonValue);
    }

    /**
     * 格式化有符号百分率
     * @param value 值
     * @param valueToCompare  目标值
     * @return 结果
     */
    public static String formatSignedPercent(double value, double valueToCompare) {
        String text = NumberFormatter.formatPercent(value, true);
        // When the formatted text is exactly "0.00%", the sign of valueToCompare is put in front,
        // so a change too small to show at two decimals still reads as up or down. A zero
        // valueToCompare leaves the text without a sign.
        if ("0.00%".equals(text)) {
            if (valueToCompare > 0) {
                text = "+" + text;
            } else if (valueToCompare < 0) {
                text = "-" + text;
            }
        }
        return text;
    }

    /**
     * Sums each side's volume history, treating a null array as zero, then shows the
     * buy-minus-sell difference and its share of the total, both colored by the sign of the
     * difference. Example: buys {300, 200} and sells {100} give a total of 600, a difference of
     * 400 and a ratio of about 0.667. A null history, or a total of 0, puts "--" in whichever
     * TextViews are non-null.
     */
    public static void bindBuySellVolume(Context context, TextView ratioTxt, TextView differenceTxt, StockQuote.History history) {
        if (history == null) {
            if (ratioTxt != null) {
                ratioTxt.setText("--");
            }
            if (differenceTxt != null) {
                differenceTxt.setText("--");
            }
        } else {
            long bvol = 0, svol = 0;
            if (history.buyVolumes != null) {
                for (long aHistory : history.buyVolumes) {
                    bvol += aHistory;
                }
            }
            if (history.sellVolumes != null) {
                for (long aHistory : history.sellVolumes) {
                    svol += aHistory;
                }
            }
            long allVol = bvol + svol;
            double diff = bvol - svol;
            // The division is done in double because diff is a double. With a total of 0 the
            // quotient is not a finite number, but it is never shown because both texts check
            // allVol first.
            double r = diff / allVol;
            int txtColor = getChangeColorOfValue(context, diff);
            if (ratioTxt != null) {
                String vRatio = allVol == 0 ? "--" : NumberFormatter.formatRatio(r);
                ratioTxt.setText(vRatio);
                ratioTxt.setTextColor(txtColor);
            }
            if (differenceTxt != null) {
                differenceTxt.setText(allVol == 0 ? "--" : NumberFormatter.formatVolume(diff));
                differenceTxt.setTextColor(txtColor);
            }
        }
    }

    public static void setFlag(boolean f) {
        flag = f;
    }

    /**
     * 是否自选
     *
     * @param category 分类id
     */
    public static boolean isOptionalCategory(int category) {
        // True for the stock categories 1 to 4 and for 10, 11 and 12.
        return isStockCategory(category) || category == 10 || category == 11 || category == 12;
    }

    /**
     * 暂未选择自选CategoryType，根据CategoryId来获取appCategoryName
     */
    public static String getCategoryName(Context context, int cid, int ccid) {
        // Branches are tried in order, so ccid 27 selects the ha name only when cid is neither 1
        // nor 2. cid 6, 7 or 8 all give the block name through isBlockCategory, and any cid not
        // listed gives an empty string.
        if (cid == 1) {
            return context.getString(R.string.market_stock_category_sa);
        } else if (cid == 2) {
            return context.getString(R.string.market_stock_category_sb);
        } else if (cid == 3 || ccid == 27) {
            return context.getString(R.string.market_stock_category_ha);
        } else if (cid == 4) {
            return context.getString(R.string.market_stock_category_hb);
        } else if (cid == 5) {
            return context.getString(R.string.market_stock_category_index);
        } else if (isBlockCategory(cid)) {
            return context.getString(R.string.market_stock_category_block);
        } else if (cid == 17) {
            return context.getString(R.string.market_stock_category_bond);
        } else if (cid == 13) {
            return context.getString(R.string.market_stock_category_future);
        } else if (cid == 9) {
            return context.getString(R.string.market_stock_category_fund);
        } else if (cid == 10 || cid == 11) {
            return context.getString(R.string.market_optional_hk_stock);
        } else if (cid == 12) {
            return context.getString(R.string.market_optional_us_stock);
        } else if (cid == 14) {
            return context.getString(R.string.market_stock_category_metal);
        } else if (cid == 15) {
            return context.getString(R.string.market_stock_category_foreign);
        } else if (cid == 16) {
            return context.getString(R.string.market_stock_category_xsb);
        } else {
            return "";
        }
    }

    /**
     * 根据market设置bigImageSrc的显示图片
     */
    public static void setMarketIcon(int marketId, ImageView bigImageSrc) {
        // A null view is ignored, and a market id not listed here leaves the view's current image
        // unchanged.
        if (bigImageSrc == null) {
            return;
        }
        if (marketId == 2) {
            bigImageSrc.setImageResource(R.drawable.up_hk_market_hk);
        } else if (marketId == 15 || marketId == 13 || marketId == 14) {
            bigImageSrc.setImageResource(R.drawable.up_hk_market_us);
        } else if (marketId == 0) {
            bigImageSrc.setImageResource(R.drawable.up_hk_market_sz);
        } else if (marketId == 1) {
            bigImageSrc.setImageResource(R.drawable.up_hk_market_sh);
        }
    }

    public static boolean isHkMarket(int market) {
        return market == 2;
    }

    public static boolean isSpecialBoard(int market, int categoryId) {
        // True only for market 16 or 17 combined with category 5.
        return (market == 16 || market == 17) && categoryId == 5;
    }

    /**
     * 根据货币类型返回货币文字
     *
     * @param coinType 货币类型
     * @return 货币文字
     */
    public static String getCoinName(Context context, int coinType) {
        // Codes 1 to 8 map to currency names; any other value, including 0, shows "--".
        if (coinType == 1) {
            return context.getString(R.string.market_stock_coin_rmb);
        } else if (coinType == 2) {
            return context.getString(R.string.market_stock_coin_hkd);
        } else if (coinType == 3) {
            return context.getString(R.string.market_stock_coin_usd);
        } else if (coinType == 4) {
            return context.getString(R.string.market_stock_coin_jpy);
        } else if (coinType == 5) {
            return context.getString(R.string.market_stock_coin_gbp);
        } else if (coinType == 6) {
            return context.getString(R.string.market_stock_coin_eur);
        } else if (coinType == 7) {
            return context.getString(R.string.market_stock_coin_chf);
        } else if (coinType == 8) {
            return context.getString(R.string.market_stock_coin_cad);
        } else {
            return "--";
        }
    }

    /**
     * Several codes share one string: 1 and 19 share one, and the six codes 14, 16, 17, 18, 21 and
     * 22 share another. A null context or a code not listed yields an empty string.
     */
    public static String getTradeStatusText(Context context, int status) {
        if (context == null) {
            return "";
        }
        if (status == 1 || status == 19) {
            return context.getString(R.string.up_market_stock_trade_status_closed);
        } else if (status == 3) {
            return context.getString(R.string.up_market_stock_trade_status_stopped);
        } else if (status == 2) {
            return context.getString(R.string.up_market_stock_trade_status_auction);
        } else if (status == 4) {
            return context.getString(R.string.up_market_stock_trade_status_not_open);
        } else if (status == 5 || status == 13) {
            return context.getString(R.string.up_market_stock_trade_status_waiting);
        } else if (status == 6) {
            return context.getString(R.string.up_market_stock_trade_status_trading);
        } else if (status == 7) {
            return context.getString(R.string.up_market_stock_trade_status_am_trading);
        } else if (status == 8) {
            return context.getString(R.string.up_market_stock_trade_status_pm_trading);
        } else if (status == 9 || status == 15) {
            return context.getString(R.string.up_market_stock_trade_status_noontime);
        } else if (status == 10) {
            return context.getString(R.string.up_market_stock_trade_status_temp_stopped);
        } else if (status == 20 || status == 11 || status == 12) {
            return context.getString(R.string.up_market_stock_trade_status_open_auction);
        } else if (status == 14 || status == 16 || status == 17 ||
                status == 18 || status == 21 || status == 22) {
            return context.getString(R.string.up_market_stock_trade_status_close_auction);
        } else {
            return "";
        }
    }

    /**
     * 根据TTM来返回TTM值
     *
     * @param ttm TTM
     * @return TTM值
     */
    public static String getPeRatioText(Context context, double ttm) {
        // Only a strictly negative ttm gets the loss string; 0 goes to the two-decimal formatter
        // like any positive value.
        if (ttm < 0) {
            return context.getString(R.string.market_stock_pe_ratio_loss);
        } else {
            return NumberFormatter.formatNumber(ttm, 2);
        }
    }

    /**
     * 返回两位小数point下的一个值
     *
     * @param val 值
     * @return 两位小数point值
     */
    public static String formatTwoDecimals(double val) {
        return NumberFormatter.formatNumber(val, 2);
    }

    /**
     * 根据交易时间段计算交易时长（分钟）
     *
     * @param tradeMinuteRange 交易时间段
     * @return 交易时长（分钟）
     */
    public static short sumTradingMinutes(short[][] tradeMinuteRange) {
        if (tradeMinuteRange == null) {
            return 0;
        }
        short totalMinutes = 0;
        // Each row is a start and end minute and adds end minus start; for example {{570, 690},
        // {780, 900}} gives 120 + 120 = 240. The compound += narrows each sum back to short, so a
        // total above 32767 wraps to a negative number. A null array gives 0, and each row needs
        // at least two entries.
        for (short[] aTradeMinuteRange : tradeMinuteRange) {
            totalMinutes += aTradeMinuteRange[1] - aTradeMinuteRange[0];
        }
        return totalMinutes;
    }

    /**
     * 根据交易时间的分钟数返回小时:分钟的格式
     *
     * @param minuteOfDay 时间的分钟数
     * @return 小时:分钟的字符串
     */
    public static String formatMinuteOfDay(short minuteOfDay) {
        StringBuilder timeText = new StringBuilder(5);
        // The hour wraps modulo 24 and both parts are padded to two digits: 570 gives "09:30" and
        // 1440 gives "00:00".
        int hour = minuteOfDay / 60 % 24;
        int minute = minuteOfDay % 60;
        if (hour < 10) {
            timeText.append("0");
        }
        timeText.append(hour).append(":");
        if (minute < 10) {
            timeText.append("0");
        }
        timeText.append(minute);
        return timeText.toString();
    }

    /**
     * 返回“月-日”的格式的日期
     *
     * @param date 20100101这种格式
     * @return 月-日 的格式的日期
     */
    public static String formatMonthDay(int date) {
        StringBuilder dateText = new StringBuilder(8);
        // Works on the decimal digits: 20100315 loses its first four characters and gets a dash
        // after the month, giving "03-15". Fewer than eight digits give "00-00".
        dateText.append(date);
        if (dateText.length() < 8) {
            return "00-00";
        }
        dateText.delete(0, 4); // 移除年份
        dateText.insert(2, "-");
        return dateText.toString();
    }

    /**
     * 返回13:00:00 这种格式的时间文字，当时间不满5的时候，默认返回 00:00:00,当有5位的时候，例如13000，转换为13:00:00
     * 当是6位或者以上的，返回正常
     *
     * @param time 传入的时间
     * @return13:00:00
     */
    public static String formatTimeOfDay(int time) {
        StringBuilder timeText = new StringBuilder(8);
        timeText.append(time);
        // Five digits are read as an hour below 10 and padded with a leading 0, so 93000 becomes
        // "093000" and then "09:30:00", while 130000 becomes "13:00:00". Four digits or fewer give
        // "00:00:00".
        if (timeText.length() < 5) {
            return "00:00:00";
        }
        if (timeText.length() == 5) {
            timeText.insert(0, "0");
        }
        // The second colon goes at index 5, not 4, because the first insert has already shifted
        // the digits one place to the right.
        timeText.insert(2, ":");
        timeText.insert(5, ":");
        return timeText.toString();
    }

    /**
     * 返回 yyyy-MM-dd 这种格式的日期
     *
     * @param date 20100101这种格式
     * @return yyyy-MM-dd
     */
    public static String formatDate(int date) {
        StringBuilder dateText = new StringBuilder(10);
        // 20100101 becomes "2010-01-01"; the dash at index 7 allows for the one already inserted
        // at index 4.
        dateText.append(date);
        if (dateText.length() < 8) {
            return "0000-00-00";
        }
        dateText.insert(4, "-");
        dateText.insert(7, "-");
        return dateText.toString();
    }

    /**
     * 返回 MM-dd HH:mm 这种格式的日期
     *
     * @param date       20100101
     * @param minuteOfDay 时间
     * @return MM-dd HH:mm
     */
    public static String formatDateTime(int date, short minuteOfDay) {
        StringBuilder dateText = new StringBuilder(10);
        // 20100315 with minute 570 gives "03-15 09:30", the time part coming from
        // formatMinuteOfDay. Fewer than eight date digits give the fixed "00-00 00:00".
        dateText.append(date);
        if (dateText.length() < 8) {
            return "00-00 00:00";
        }
        dateText.replace(0, 4, ""); // 移除年份
        dateText.insert(2, "-");
        dateText.append(" ").append(formatMinuteOfDay(minuteOfDay));
        return dateText.toString();
    }

    public static boolean isAShareMarket(int market) {
        return market == 0 || market == 1;
    }

    /**
     * 是否股票类型
     *
     * @param category 分类id
     */
    public static boolean isStockCategory(int category) {
        return category == 1 || category == 2
                || category == 3 || category == 4;
    }

    /**
     * 是否板块类型
     *
     * @param category 分类id
     */
    public static boolean isBlockCategory(int category) {
        return category == 6 || category == 7
                || category == 8;
    }

    /**
     * 是否是期货或金属
     * @param category 类别
     * @return 是否
     */
    public static boolean isFutureOrMetal(int category) {
        return category == 13 || category == 14 || category == 15;
    }

    /**
     * 是否是期货，港股或者金属
     * @param category 类别
     * @return 是否
     */
    public static boolean isFutureOrMetalOrHk(int category) {
        return category == 13 || category == 14 || category == 15
                || category == 2;
    }

    /**
     * 根据市场代码获取市场编号
     *
     * @param market 市场
     * @return 市场编号
     */
    public static int getMarketIndex(String market) {
        // An unknown code or null falls back to 0, the same index as "SZ". Calling equals on the
        // literal keeps a null argument from throwing.
        int ret = 0;
        if ("SZ".equals(market)) {
            ret = 0;
        } else if ("SH".equals(market)) {
            ret = 1;
        } else if ("HK".equals(market)) {
            ret = 2;
        }
        return ret;
    }

    public static ArrayList<StockQuote> convertToStockList(ArrayList<AhResult> ahResults) {
        // Returns null, not an empty list, for null or empty input. Each result is a fresh
        // StockQuote carrying only the hItem's code, with its setCode as the market.
        if (ahResults == null || ahResults.isEmpty()) {
            return null;
        }
        ArrayList<StockQuote> stockList = new ArrayList<>();
        for (AhResult result : ahResults) {
            StockQuote stockQuote = new StockQuote();
            stockQuote.code = result.hItem.code;
            stockQuote.market = result.hItem.setCode;
            stockList.add(stockQuote);
        }
        return stockList;
    }

    // The names below are the ones the screens call; each gives the member above that does it.

    public static int getRiseColor(Context context) {
        return getRedColor(context);
    }

    public static int getFallColor(Context context) {
        return getGreenColor(context);
    }

    public static int getNeutralColor(Context context) {
        return getGrayColor(context);
    }

    /** Market whose depth needs the L2 (logged-in) entitlement: Hong Kong. */
    public static boolean isL2Market(int market) {
        return isHkMarket(market);
    }

    /** Market whose depth needs the L1 entitlement: the US markets. */
    public static boolean isL1Market(int market) {
        // Returns true for 13, 14 and 15, the ids isFutureOrMetal accepts.
        return isFutureOrMetal(market);
    }

    /** Categories shown with a fixed number of decimals, as the index titles use them. */
    public static boolean isFixedPrecisionCategory(int category) {
        return com.velrodor.sdk.quote.QuoteTypeUtils.isSpecialType(category);
    }
}
