package com.zalronor.securities.market.util;

import java.util.List;

/**
 * 统计工具类
 *
 */
public final class StatisticsUtils {

    /**
     * 平均值
     *
     * @param list   列表
     * @param index  终止位置(在计算里会包含这个位置的数据）
     * @param period 参与计算的个数（起始位置小于0时从0开始）
     * @return 平均值
     */
    public static double mean(List<Double> list, int index, int period) {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        double ret = 0;
        // The window is index-period+1 through index, inclusive; e.g. index 4, period 3 sums items
        // 2, 3 and 4.
        int start = index - period + 1;
        if (start < 0) {
            start = 0;
        }
        for (int i = start; i <= index; i++) {
            ret += list.get(i);
        }
        // Divides by the clipped window length, so index 1, period 5 averages only items 0 and 1.
        return ret / (index - start + 1);
    }

    /**
     * 加权平均值
     *
     * @param v1   值1
     * @param n    总参与的个数
     * @param n1   v1参与的个数
     * @param mean 不参与的平均值
     * @return 加权平均值
     */
    public static double weightedMean(double v1, int n, int n1, double mean) {
        // e.g. v1=10, n=4, n1=1, mean=2 gives (10*1 + 2*3)/4 = 4.
        return (v1 * n1 + mean * (n - n1)) / n;
    }

    /**
     * 指数平均值
     *
     * @param v1       最新值
     * @param n        天数
     * @param emaPrev  昨天的指数平均值
     */
    public static double ema(double v1, int n, double emaPrev) {
        // Uses smoothing factor 2/(n+1); n=9 gives 0.8*emaPrev + 0.2*v1.
        return (emaPrev * (n - 1) + 2 * v1) / (n + 1);
    }

    /**
     * 标准差
     *
     * @param valueList 值列表
     * @param mean      平均数
     * @param index     终止位置(在计算里会包含这个位置的数据）
     * @param period    参与计算的个数（起始位置小于0时从0开始）
     * @return 标准差
     */
    public static double stdDev(List<Double> valueList, double mean, int index, int period) {
        if (valueList == null || valueList.isEmpty()) {
            return 0;
        }
        double ret = 0;
        int start = index - period + 1;
        if (start < 0) {
            start = 0;
        }
        // A one-item window has no spread, and returning here keeps the divisor below from being
        // zero.
        if (index == start) {
            return 0;
        }
        for (int i = start; i <= index; i++) {
            double val = valueList.get(i);
            double difference = val - mean;
            ret += Math.pow(difference, 2);
        }
        // Sample deviation: divides by the window length minus one (index - start).
        return Math.sqrt(ret / (index - start));
    }

}
