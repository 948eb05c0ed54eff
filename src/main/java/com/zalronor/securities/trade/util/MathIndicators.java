package com.zalronor.securities.trade.util;

import java.util.List;

/**
 * 数学指标计算工具类
 */

public final class MathIndicators {

    /**
     * 简单移动平均值
     *
     * @param tValue 数据列表
     * @param count 平均时间
     * @param currentIndex 当前索引
     * @return 结果
     */
    public static double simpleMovingAverage(final List<Double> tValue, final int currentIndex, final int count) {
        if (tValue == null || tValue.isEmpty()) {
            return 0D;
        }
        double tResault = 0D;
        int tEndIndex = currentIndex, tStartIndex = tEndIndex - count + 1;
        if (tStartIndex < 0) {
            tStartIndex = 0;
        }
        for (int i = tStartIndex; i <= tEndIndex; i++) {
            tResault += tValue.get(i);
        }
        tResault /= (tEndIndex - tStartIndex + 1);
        return tResault;
    }

    /**
     * 加权移动平均值
     *
     * @param data 某一个具体值
     * @param count 平均时间
     * @param dataCount 数据个数
     * @param lastSMA 前一项结果值
     * @return 结果
     */
    public static double weightedAverage(final double data, final int count, final int dataCount, final double lastSMA) {
        return (dataCount * data + (count - dataCount) * lastSMA) / (double) count;
    }

    /**
     * 指数移动平均值
     *
     * @param data 某一个具体值
     * @param count 平均时间
     * @param lastEMA 前一项结果值
     * @return 结果
     */
    public static double exponentialMovingAverage(final double data, final int count, final double lastEMA) {
        return ((count - 1) * lastEMA + data * 2) / (double) (count + 1);
    }

    /**
     * 标准差 = 各个数据项和其平均数的离差平方的算术平均数的平方根
     *
     * @param tValue 数据列表
     * @param mean 平均值
     * @param currentIndex 当前索引
     * @param count 平均时间
     * @return 标准差
     */
    public static double standardDeviation(final List<Double> tValue, final double mean, final int currentIndex,
                                           final int count) {
        if (tValue == null || tValue.isEmpty()) {
            return 0D;
        }
        double tResault = 0D;
        int tEndIndex = currentIndex, tStartIndex = tEndIndex - count + 1;
        if (tStartIndex < 0) {
            tStartIndex = 0;
        }
        if (tEndIndex == tStartIndex) {
            return 0D;
        }
        for (int i = tStartIndex; i <= tEndIndex; i++) {
            tResault += Math.pow(tValue.get(i) - mean, 2);
        }
        tResault /= (tEndIndex - tStartIndex);
        return Math.sqrt(tResault);
    }

}
