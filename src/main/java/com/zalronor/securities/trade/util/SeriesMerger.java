/*
 * Splices a newer series onto the tail of an older one ordered by date then time, editing the
 * older list in place.
 */
package com.zalronor.securities.trade.util;

import com.velrodor.sdk.quote.model.AnalyData;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据合并的工具类
 */

public final class SeriesMerger {

    /**
     * 用最新数据替换原数据末尾不早于最新数据首项的部分，结果长度不超过原数据长度
     *
     * @param sOriginData 原数据
     * @param sNewData 最新数据
     * @return 合并之后的数据
     */
    public static List<AnalyData> mergeSeries(final List<AnalyData> sOriginData,
                                              final List<AnalyData> sNewData) {
        if (sNewData == null || sNewData.isEmpty()) {
            return sOriginData;
        } else if (sOriginData == null || sOriginData.isEmpty()) {
            return sNewData;
        } else {
            int diff = sOriginData.size();
            AnalyData tNewData0 = sNewData.get(0);
            // Walks back from the end, removing every entry at or after the first new entry's date
            // and time and stopping at the first earlier one.
            for (int j = sOriginData.size() - 1; j >= 0; j--) {
                AnalyData tlast = sOriginData.get(j);
                if (tlast.date > tNewData0.date || (tlast.date == tNewData0.date && tlast.time >= tNewData0.time)) {
                    sOriginData.remove(tlast);
                } else {
                    break;
                }
            }
            sOriginData.addAll(sNewData);
            // The result keeps the original length: old [a, b, c] plus new [c', d] becomes [a, b,
            // c', d], and a copy of the last three, [b, c', d], is returned; otherwise the
            // caller's own list is returned.
            if (sOriginData.size() > diff) {
                return new ArrayList<>(sOriginData.subList(sOriginData.size() - diff, sOriginData.size()));
            } else {
                return sOriginData;
            }
        }
    }

}
