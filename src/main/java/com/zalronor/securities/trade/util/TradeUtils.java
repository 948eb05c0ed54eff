/*
 * Maps single-character order and currency codes and market identifiers to display text, icons,
 * currency codes and price ticks. marketOf classifies a stock code as "P" if it has any non-digit,
 * "t" or "v" for six-digit codes by their leading digit, and "K" otherwise; normalizeHkCode and
 * normalizeCode key off that result. The market strings "K", "t", "v", "P" and the combined "t_v"
 * are compared literally and case-sensitively, and unrecognised markets fall back to per-method
 * defaults such as HKD, '2', 0 or an empty string. All methods are static, and the only outside
 * input besides the arguments is the clock read by isAfterClose.
 */
package com.zalronor.securities.trade.util;

import android.content.Context;
import android.text.TextUtils;

import com.tfisec.hksecurities.R;
import com.velrodor.hk.trade.data.model.FundInfo;
import com.velrodor.hk.trade.data.model.StockInfo2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TradeUtils {

    // 将委托状态码转换为文字描述
    public static final String entrustStatusText(Context context, byte statusCode) {

        // Status codes arrive as single ASCII characters held in a byte, so each constant is that
        // character's code; digits and letters share one switch.
        final byte STATUS_REGISTER = '0';
        final byte STATUS_WAIT_TO_REGISTER = '1';
        final byte STATUS_REGISTERED = '2';
        final byte STATUS_WAIT_TO_CANCEL = '3';
        final byte STATUS_PART_MATCH_WAIT_CANCEL = '4';
        final byte STATUS_PART_CANCEL = '5';
        final byte STATUS_CANCELED = '6';
        final byte STATUS_PARTIALLY_FILLED = '7';
        final byte STATUS_FILLED = '8';
        final byte STATUS_HOST_REJECT = '9';

        final byte STATUS_PRE_FILLED = 'X';
        final byte STATUS_UNREGISTERED = 'B';
        final byte STATUS_REGISTERING = 'C';
        final byte STATUS_WAIT_TO_REVIEW = 'H';
        final byte STATUS_WAIT_MODIFY = 'E';
        final byte STATUS_WAIT_MODIFY_REGISTED = 'A';
        final byte STATUS_REVOKE_CANCEL = 'D';
        final byte STATUS_CANCELLED_PO = 'G';
        final byte STATUS_REJECT = 'F';
        final byte STATUS_REVIEW_FAIL = 'J';
        final byte STATUS_WAIT_CONFIRM = 'W';

        // Each listed code maps to its own string resource; any other byte, including lowercase
        // letters, falls through to the not-filled text below.
        switch (statusCode) {
            case STATUS_WAIT_TO_REGISTER: return context.getString(R.string.entrust_status_wait_to_register);
            case STATUS_REGISTER: return context.getString(R.string.entrust_status_register);
            case STATUS_REGISTERED: return context.getString(R.string.entrust_status_registered);
            case STATUS_WAIT_TO_CANCEL: return context.getString(R.string.entrust_status_wait_to_cancel);
            case STATUS_PART_MATCH_WAIT_CANCEL: return context.getString(R.string.entrust_status_part_match_wait_cancel);
            case STATUS_PART_CANCEL: return context.getString(R.string.entrust_status_part_cancel);
            case STATUS_CANCELED: return context.getString(R.string.entrust_status_canceled);
            case STATUS_PARTIALLY_FILLED: return context.getString(R.string.entrust_status_partially_filled);
            case STATUS_FILLED: return context.getString(R.string.entrust_status_filled);
            case STATUS_HOST_REJECT: return context.getString(R.string.entrust_status_host_reject);

            case STATUS_PRE_FILLED: return context.getString(R.string.entrust_status_pre_filled);

            case STATUS_UNREGISTERED: return context.getString(R.string.entrust_status_unregistered);
            case STATUS_REGISTERING: return context.getString(R.string.entrust_status_registering);
            case STATUS_WAIT_TO_REVIEW: return context.getString(R.string.entrust_status_wait_review);
            case STATUS_WAIT_MODIFY: return context.getString(R.string.entrust_status_wait_modify);
            case STATUS_WAIT_MODIFY_REGISTED: return context.getString(R.string.entrust_status_wait_modify_registed);
            case STATUS_REVOKE_CANCEL: return context.getString(R.string.entrust_status_revoke_cancel);
            case STATUS_CANCELLED_PO: return context.getString(R.string.entrust_status_cancelled_po);
            case STATUS_REJECT: return context.getString(R.string.entrust_status_reject);
            case STATUS_REVIEW_FAIL: return context.getString(R.string.entrust_status_review_fail);
            case STATUS_WAIT_CONFIRM: return context.getString(R.string.entrust_status_wait_confirm);
        }

        // 其余状态视为未成交
        return context.getString(R.string.entrust_status_not_filled);
    }

    // 是否是非沪深市场
    public static boolean isOtherMarket(String market) {
        // Null or empty gives false; any value other than exactly "v" or "t", including "t_v", "K"
        // and "P", gives true.
        if (TextUtils.isEmpty(market)) return false;

        return !TextUtils.equals("v", market) && !TextUtils.equals("t", market);
    }

    /**
     * 将股票代码补齐为5位
     */
    public static String padStockCode(String stockCode) {
        if(TextUtils.isEmpty(stockCode)) return "";
        // Codes containing any non-digit, such as "AAPL" or "00700.HK", are kept as they are;
        // numeric codes under five digits get leading zeros, so "700" becomes "00700", and longer
        // ones are unchanged.
        if(isNonNumeric(stockCode)) {
            // 带字母的股票编号原样返回
            return stockCode;
        }
        return stockCode.length() < 5 ? "00000".substring(0, 5 - stockCode.length()) + stockCode
                : stockCode;
    }

    /**
     * 格式化港股股票代码
     * 去掉前面的0和“.HK”后缀
     */
    public static String normalizeHkCode(String stockCode) {
        if(TextUtils.isEmpty(stockCode)) return "";
        // The suffix is stripped before classifying because marketOf reports any code with a
        // non-digit, ".HK" included, as "P"; only "K" codes are rewritten, and others are returned
        // exactly as passed in.
        String market = marketOf(stripHkSuffix(stockCode));
        if(!"K".equals(market)) return stockCode;
        // Zeros come off before the suffix: "00700.HK" becomes "700.HK" and then "700"; an
        // all-zero code such as "00000" empties out and is reset to "0" below.
        stockCode = stockCode.replaceFirst("^0*", "");
        stockCode = stripHkSuffix(stockCode);
        if(TextUtils.isEmpty(stockCode)) stockCode = "0";
        return stockCode;
    }

    // 去掉“.HK”后缀，没有后缀时返回大写代码
    public static String stripHkSuffix(String code) {
        if(TextUtils.isEmpty(code)) return "";
        String UpperCode = code.toUpperCase();
        // The check ignores case but the cut keeps the caller's case, so "00700.hk" gives "00700";
        // without the suffix the code comes back upper-cased, "aapl" giving "AAPL".
        if(UpperCode.endsWith(".HK")){
            code = code.substring(0,code.length()-3);
        } else {
            code = UpperCode;
        }
        return code;
    }

    /**
     * 获取最小变动价位
     * @param market 市场
     * @param price 参考bid价格
     * @param includeLowerBound true 时价格区间为左开右闭，否则为左闭右开
     * @return 返回最小变动价位
     */
    public static double priceTick(final String market, final double price, boolean includeLowerBound) {
        if (!TextUtils.isEmpty(market)) {
            // For "P", prices inside (0, 1] when includeLowerBound is true, or [0, 1) when false,
            // get 0.001 and all others get 0.01; "t" and "v" always get 0.01; any other market,
            // including "K", null and empty, uses the price ladder below.
            if (TextUtils.equals(market, "P")) {
                if (inRange(price, 0, 1, includeLowerBound)) return 0.001;
                else return 0.01;
            } else if (TextUtils.equals(market, "t") || TextUtils.equals(market, "v")) return 0.01;
        }
        // 回退到使用价格判断
        if (price <= 0) return 0.001;
        // Bands are tried in ascending order and includeLowerBound decides which band owns a
        // boundary price: with true the bands are (min, max], so 10 gets 0.01; with false they are
        // [min, max), so 10 gets 0.02. Prices from 9995 up, and NaN, fall through to 5.
        if (inRange(price, 0, 0.25, includeLowerBound)) return 0.001;
        if (inRange(price, 0.25, 0.5, includeLowerBound)) return 0.005;
        if (inRange(price, 0.5, 10, includeLowerBound)) return 0.01;
        if (inRange(price, 10, 20, includeLowerBound)) return 0.02;
        if (inRange(price, 20, 100, includeLowerBound)) return 0.05;
        if (inRange(price, 100, 200, includeLowerBound)) return 0.1;
        if (inRange(price, 200, 500, includeLowerBound)) return 0.2;
        if (inRange(price, 500, 1000, includeLowerBound)) return 0.5;
        if (inRange(price, 1000, 2000, includeLowerBound)) return 1;
        if (inRange(price, 2000, 5000, includeLowerBound)) return 2;
        if (inRange(price, 5000, 9995, includeLowerBound)) return 5;
        return 5;
    }

    public static String currencyNameByCode(Context context, char currencyCode) {
        // The first three codes resolve through string resources and the rest return fixed names;
        // any unlisted character, such as 'G', 'R' or '3', falls back to the HKD name, so an
        // unknown code reads the same as HKD.
        switch (currencyCode) {
            case '0': return context.getString(R.string.money_type_rmb);
            case '1': return context.getString(R.string.money_type_dollar);
            case '2': return context.getString(R.string.money_type_hkd);
            case '4': return "阿联酋迪拉姆";
            case '5': return "奥地利先令";
            case '6': return "澳大利亚元";
            case '7': return "孟加拉塔卡";
            case '8': return "比利时可兑换法郎";
            case '9': return "比利时金融法郎";
            case 'A': return "巴林第纳尔";
            case 'B': return "文莱元";
            case 'C': return "巴希克鲁赛多";
            case 'D': return "缅甸元";
            case 'E': return "加拿大元";
            case 'F': return "瑞士法郎";
            case 'H': return "塞普路斯镑";
            case 'I': return "德国马克";
            case 'J': return "丹麦克郎";
            case 'K': return "厄瓜多尔苏克列 ECS";
            case 'L': return "西班牙比塞塔 / 陪士特";
            case 'M': return "欧元";
            case 'N': return "芬兰马克";
            case 'O': return "斐济元";
            case 'P': return "法国法郎";
            case 'Q': return "英镑";
            case 'S': return "印度尼西亚盾/ 卢比";
            case 'T': return "爱尔兰镑";
            case 'U': return "印度卢比";
            case 'V': return "意大利里拉";
            case 'W': return "日元";
            case 'X': return "肯尼亚先令";
            case 'Y': return "韩国元";
            case 'Z': return "科威特第纳尔";
            case 'a': return "黎巴嫩镑";
            case 'c': return "斯里兰卡卢比";
            case 'd': return "澳门元";
            case 'e': return "毛里求斯卢比";
            case 'f': return "马来西亚令吉";
            case 'g': return "尼日利亚奈拉";
            case 'h': return "荷兰盾";
            case 'i': return "挪威克郎";
            case 'j': return "新西兰元（纽元）";
            case 'k': return "阿曼里亚尔";
            case 'l': return "菲律宾比索";
            case 'm': return "巴基斯坦卢比";
            case 'n': return "葡萄牙埃斯库多";
            case 'o': return "卡塔尔";
            case 'p': return "沙特里亚尔";
            case 'q': return "塞舌尔卢比";
            case 'r': return "特别提款权（国际货币基金）";
            case 's': return "瑞典克郎";
            case 't': return "新加坡元";
            case 'u': return "塞拉利昂利昂";
            case 'v': return "泰铢";
            case 'w': return "新台币元";
            case 'x': return "南非兰特";
            default: return context.getString(R.string.money_type_hkd);
        }
    }

    public static boolean isAfterClose() {
        // Uses the hour of the device clock in the default time zone: true from 16:00 until
        // midnight, false from midnight until 16:00.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        String current = format.format(new Date());
        String[] times = current.split(":");
        String timeStr = times[0];
        int timeH = Integer.valueOf(timeStr);
        return timeH >= 16;
    }

    public static String marketOf(String stockCode) {
        if(TextUtils.isEmpty(stockCode)) return "";
        // Checks run in order: empty gives ""; any non-digit gives "P"; up to five digits gives
        // "K"; six digits starting with 6 give "t" ("600000"), with 3 or 0 give "v" ("000001");
        // any other numeric code, such as "123456" or seven digits, gives "K".
        if(isNonNumeric(stockCode)) {
            // 带字母的股票编号
            return "P";
        }
        if(stockCode.length() <= 5) {
            return "K";
        }
        if (stockCode.length() == 6) {
            if (stockCode.startsWith("6")) {
                return "t";
            } else if(stockCode.startsWith("3") || stockCode.startsWith("0")) {
                return "v";
            }
        }
        return "K";
    }

    public static byte marketToByte(String market){
        // Unknown, null and empty markets share the "K" result '2', and "t_v" maps with the single
        // mainland markets to '0'.
        byte marketByte = '2';
        if("K".equals(market)) marketByte = '2';
        else if("v".equals(market) || "t".equals(market) || "t_v".equals(market)) marketByte = '0';
        else if("P".equals(market)) marketByte = '1';
        return marketByte;
    }

    public static String currencyCodeOf(String market) {
        // HKD is also the result for any unrecognised or null market.
        String currencyCode = "HKD";
        if ("K".equals(market)) currencyCode = "HKD";
        else if ("v".equals(market) || "t".equals(market) || "t_v".equals(market)) currencyCode = "CNY";
        else if ("P".equals(market)) currencyCode = "USD";
        return currencyCode;
    }

    public static int marketIconResId(String market) {
        // Returns 0, which is not a valid resource id, for any other value, "t_v" and null
        // included.
        if (TextUtils.equals("K", market)) return R.drawable.up_hk_market_hk;
        else if (TextUtils.equals("t", market)) return R.drawable.up_hk_market_sh;
        else if (TextUtils.equals("v", market)) return R.drawable.up_hk_market_sz;
        else if (TextUtils.equals("P", market)) return R.drawable.up_hk_market_us;
        return 0;
    }

    public static String marketName(String market, Context context) {
        // Unlike marketDisplayName, this does not recognise "t_v" and returns an empty string for
        // it.
        if (TextUtils.equals("K", market)) return context.getString(R.string.market_type_name_hk);
        else if (TextUtils.equals("t", market)) return context.getString(R.string.market_type_name_sh);
        else if (TextUtils.equals("v", market)) return context.getString(R.string.market_type_name_sz);
        else if (TextUtils.equals("P", market)) return context.getString(R.string.market_type_name_us);
        return "";
    }

    public static String currencyDisplayName(String market, Context context) {
        // "t" and "v" share the RMB name; anything else, including "t_v", returns an empty string.
        if(TextUtils.equals("K", market)) return context.getString(R.string.money_type_hkd_name);
        else if(TextUtils.equals("t", market) || TextUtils.equals("v", market)) return context.getString(R.string.money_type_rmb_name);
        else if(TextUtils.equals("P", market)) return context.getString(R.string.money_type_dollar_name);
        return "";
    }

    public static String normalizeCode(String stockCode) {
        if (TextUtils.isEmpty(stockCode)) return "";
        // Only "K" codes are padded ("5" becomes "00005"); six-digit mainland codes and any code
        // with letters or a ".HK" suffix come back unchanged.
        String market = marketOf(stockCode);
        if (!"K".equals(market)) {
            return stockCode;
        }
        return stockCode.length() < 5 ? "00000".substring(0, 5 - stockCode.length()) + stockCode
                : stockCode;
    }

    /** 判断股票是否属于给定市场 **/
    public static boolean matchesMarket(StockInfo2 stock, String market) {
        // An exact match is tried first, so a stock whose market is itself "t_v" matches "t_v";
        // otherwise only the aggregate "t_v" widens to either mainland market. stock must be
        // non-null.
        if (TextUtils.equals(stock.market, market)) return true;
        if (TextUtils.equals(market, "t_v")) {
            // 沪深市场
            return TextUtils.equals(stock.market, "v") || TextUtils.equals(stock.market, "t");
        } else return false;
    }

    public static String marketDisplayName(Context context, String market) {
        // Null fails every equality check and, like any unrecognised value, reaches the
        // all-markets text in the final branch.
        if (TextUtils.equals(market, "")) {// AllMarket
            return context.getResources().getString(
                    R.string.market_type_all);
        } else if (TextUtils.equals(market, "K")) {// HKMarket
            return context.getResources().getString(
                    R.string.market_type_hk);
        } else if (TextUtils.equals(market, "v") || TextUtils.equals(market, "t")
                || TextUtils.equals(market, "t_v")) {// AMarket
            return context.getResources().getString(
                    R.string.market_type_a);
        } else if (TextUtils.equals(market, "P")) {// USMarket
            return context.getResources().getString(
                    R.string.market_type_us);
        } else {
            return context.getResources().getString(
                    R.string.market_type_all);// 全部
        }
    }

    private static boolean isNonNumeric(String stockCode){
        // The pattern is compiled on every call and must cover the whole string with ASCII digits;
        // an empty string would count as non-numeric, but both callers return early on empty
        // input.
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher matcher = pattern.matcher(stockCode);
        return !matcher.matches();
    }

    public static double priceByMarket(StockInfo2 info, FundInfo fundInfo) {
        // Returns the FundInfo rate field that matches the stock's market, or -1 when fundInfo is
        // null or the market is none of "K", "t", "v" or "P" (so "t_v" also gives -1); info is
        // read only when fundInfo is present.
        if(fundInfo != null){
            if("K".equals(info.market))
                return fundInfo.hkdRate;
            else if("t".equals(info.market) || "v".equals(info.market))
                return fundInfo.rmbRate;
            else if("P".equals(info.market))
                return fundInfo.usdRate;
        }
        return -1;
    }

    // 委托列表中的订单是否可以撤单
    public static boolean isEntrustOpen(byte status) {
        boolean orderClosedStatus = false;
        // The listed codes return false and every other code returns true, including '0' to '2',
        // partially filled '7', 'X' and any code entrustStatusText does not name.
        switch (status) {
            case '3': // 待撤
            case '4': // 部成待撤
            case '5': // 部撤
            case '6': // 已撤
            case '8': // 已成
            case '9': // 主机拒绝
            case 'A': // 待修改后报
            case 'E': // 待修改
            case 'G': // 已确认撤单
            case 'W': // 待确认
                orderClosedStatus = true;
                break;
        }
        return !orderClosedStatus;
    }

    // ========== 内部工具方法 ==========
    private static boolean inRange(final double value, final double min, final double max, boolean includeLowerBounds) {
        // With includeLowerBounds true the range is (min, max], otherwise [min, max); NaN fails
        // both forms.
        if (includeLowerBounds) return value > min && value <= max;
        else return value >= min && value < max;
    }
}
