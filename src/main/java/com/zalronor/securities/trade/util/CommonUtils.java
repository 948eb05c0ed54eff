/*
 * Static helpers for trade screens: number display formatting built on BigDecimal rounding, string
 * parsing that falls back to zero, zero-padding of codes inside model lists, tolerance-based
 * double comparison, a click throttle and a dial confirmation dialog. formatAmount feeds
 * formatPrice, which pads the string that formatNumber returns. isEqualWithin, compareValues and
 * compareWithPrecision all end in compareWithTolerance. The only mutable state is the static
 * last-click time, which isFastClick reads and writes.
 */
package com.zalronor.securities.trade.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.view.ConfirmDialog;
import com.velrodor.hk.trade.data.model.IpoInfo;
import com.velrodor.hk.trade.data.model.IpoStock;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class CommonUtils {

    /**
     * Tolerance for isNearZero and for comparisons at precision 0 or below; a difference of
     * exactly this size already counts as unequal.
     */
    private static final double EPSILON = 1e-6;
    /**
     * Shared by every isFastClick caller; it starts at 0, so the first call sees a huge gap.
     */
    private static long lastClickTime;

    // ========== 格式化（仅用于显示） ==========
    /**
     * 格式化数字（控制输出精度，四舍五入）
     */
    public static String formatNumber(double value, int scale) {
        // new BigDecimal(double) rounds the exact binary value HALF_UP; NaN or infinity throws
        // NumberFormatException here.
        BigDecimal bd = new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP);
        // The US locale keeps '.' as the separator that formatPrice splits on; by default at most
        // three fraction digits are shown and trailing zeros are dropped, so 2.50 prints as "2.5".
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        format.setGroupingUsed(false);
        return format.format(bd.doubleValue());
    }

    /**
     * 格式化为2位小数
     * 1、没有小数部分时补".00"
     * 2、只有一位小数时补一个0
     */
    public static String formatPrice(double value) {
        if(Double.isNaN(value)) {
            value = 0;
        }
        String numStr = formatNumber(value, 2);
        if(TextUtils.isEmpty(numStr)) {
            return "0.00";
        }

        // Restores the zeros that formatNumber drops: 3 gives "3.00", 2.5 gives "2.50", and 1.257
        // rounds to "1.26" and is kept.
        String [] str = numStr.split("\\.");
        //没有小数部分
        if(str.length == 1){
            numStr = numStr.replace(".", "")+".00";
        } else if(str.length == 2){
            if(str[1].length() == 1){
                numStr = numStr + "0";
            }
        }
        return numStr;
    }

    // ========== 数字解析（安全降级为0） ==========
    public static double parseDecimal(String s) {
        if(TextUtils.isEmpty(s)){
            return 0.0;
        }
        // 去除前导0
        s = s.replaceFirst("^0*", "");
        // Once leading zeros are removed, "007.50" parses as 7.5 and "0.5" as ".5", which
        // BigDecimal still accepts; an all-zero string empties out and returns 0.0 here.
        if(TextUtils.isEmpty(s)){
            return 0.0;
        }
        double result = 0;
        // Unparseable text such as "abc" is logged and yields 0.0, indistinguishable from a real
        // zero.
        try {
            result = new BigDecimal(s).doubleValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int parseIntOrZero(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            Log.e("CommonUtils", "NumberFormatException stringToInt : " + s);
        }
        return 0;
    }

    /**
     * 格式化金额，1w以内保留两位小数，大于1w，以w为单位且保留两位小数
     */
    public static String formatAmount(double balance, Context context) {
        if(context == null) return "";
        // From 10000 up the value is shown in units of ten thousand plus the resource suffix, so
        // 123456 becomes "12.35" and the suffix; smaller and negative values are formatted as they
        // are.
        if(balance >= 10000){
            balance = balance / 10000;
            return formatPrice(balance) + context.getString(R.string.deposit_myriad);
        } else {
            return formatPrice(balance);
        }
    }

    /**
     * 将股票代码补齐为5位
     */
    public static void padStockCodes(List<IpoInfo> ipos){
        if(ipos == null || ipos.isEmpty()) return;
        // Rewrites each item in place: "700" and "0000700" both become "00700" and longer numbers
        // keep all their digits; a null or non-numeric code throws NumberFormatException partway
        // through the list.
        for (IpoInfo ipo : ipos){
            ipo.stockCode =String.format("%05d", Long.parseLong(ipo.stockCode));
        }
    }

    /**
     * 将代码补齐为5位
     */
    public static void padSecurityCodes(List<IpoStock> securities){
        if(securities == null || securities.isEmpty()) return;
        for (IpoStock security : securities){
            security.code =String.format("%05d", Long.parseLong(security.code));
        }
    }

    /**
     * 将科学计数法转换为普通表达
     */
    public static double toPlainDouble(double value) {
        BigDecimal bigDecimal = new BigDecimal(value);
        return Double.parseDouble(bigDecimal.toPlainString());
    }

    /**
     * 格式化为三位小数
     * @param value 要格式化的双精度数值
     * @return 返回特定格式的字符串
     */
    public static String formatThreeDecimals(final double value) {
        // The pattern requires no integer digit and rounds half-even, so 0.5 gives ".500" and
        // -0.25 gives "-.250", and the next line restores the leading zero; 12.3456 gives
        // "12.346".
        final DecimalFormat fmt = new DecimalFormat("#.000", DecimalFormatSymbols.getInstance(Locale.US));
        final String str = fmt.format(value);
        return str.startsWith(".") ? "0" + str : str.startsWith("-.") ? "-0" + str.substring(1) : str;
    }

    /**
     * 将空字符串转换为"--"
     * @param text 要处理的字符串
     * @return 处理后的字符串
     */
    public static String dashIfEmpty(String text) {
        return TextUtils.isEmpty(text) ? "--" : text;
    }

    /**
     * 校验数值是否可以视为零
     * @param values 等待校验的数组
     * @return false => 不等于0/true => 等于0
     */
    public static boolean isNearZero(double... values) {
        // Each value must lie strictly inside (-EPSILON, EPSILON); with no arguments the result is
        // true.
        for (double it : values) {
            if (it >= +EPSILON || it <= -EPSILON) return false;
        }
        return true;
    }

    /**
     * 试图比较两个浮点数的绝对差值
     * @param v1        参数1
     * @param v2        参数2
     * @param precision 精度值，小数点后n位
     * @return true => 相等 / false => 不相等
     */
    public static boolean isEqualWithin(double v1, double v2, int precision) {
        return compareWithPrecision(v1, v2, precision) == 0;
    }

    /**
     * 比较v1和v2的大小
     */
    public static int compareValues(double v1, double v2) {
        return compareWithPrecision(v1, v2, 0);
    }

    /**
     * 比较v1和v2的大小
     * 精度值大于0时，只比较到精度值
     * 例如如果精度值是2，比较到小数点以后第二位，第三位及之后不作判断
     */
    public static int compareWithPrecision(double v1, double v2, int precision){
        // Precision n uses a tolerance of 10^-(n+1): for n = 2 it is 0.001, so 1.234 vs 1.2345
        // (difference 0.0005) gives 0 while 1.23 vs 1.24 gives -1.
        if (precision > 0) return compareWithTolerance(v1, v2, Math.pow(10, -(precision + 1)));
        else return compareWithTolerance(v1, v2, EPSILON);
    }

    public static double maxOf(double v1, double... vN) {
        for (double it : vN) v1 = it > v1 ? it : v1;
        return v1;
    }

    public static double minOf(double v1, double... vN) {
        for (double it : vN) v1 = it < v1 ? it : v1;
        return v1;
    }

    public static boolean isFastClick() {
        // Returns true when the previous call from any caller was under 500 ms ago; every call
        // updates the time, so rapid taps keep returning true, and a clock that moved backwards
        // gives false.
        long time = System.currentTimeMillis();
        long timeDist = time - lastClickTime;
        lastClickTime = time;
        if (0 < timeDist && timeDist < 500) return true;
        else return false;
    }

    public static void showCallDialog(final Context context, final String tel) {
        final ConfirmDialog dialog = new ConfirmDialog(context)
                .setContentLayout(R.layout.up_hk_layout_call_dialog);
        dialog.bindCancelButton().setContentText(tel)
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        try {
                            // ACTION_DIAL only prefills the dialer; a failure from startActivity,
                            // such as no app to handle it, is swallowed after the dialog has been
                            // dismissed.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                            context.startActivity(intent);
                        } catch (Exception ignored) {
                        }
                    }
                })
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    // ========== 内部实现 ==========
    private static int compareWithTolerance(double v1, double v2, double tolerance) {
        // A difference equal to the tolerance already returns ±1; NaN passes neither test and
        // returns 0.
        final double TEST_VALUE = v1 - v2;
        if (TEST_VALUE >= +tolerance) return +1;
        if (TEST_VALUE <= -tolerance) return -1;
        else return 0;
    }
}
