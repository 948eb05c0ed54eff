/*
 * Describes one tip in a listing: its ProductInfo at tag 0, an update counter at tag 1 and the
 * last update time as a string at tag 2. updateCount is always written, while the nested struct
 * and the time string are left out when null. Nothing here derives updateCount or lastUpdateTime
 * from the nested record, so the sender must keep them consistent.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 观点相关信息
 */
public final class TipsDetailInfo extends JceStruct {

    public ProductInfo tipsInfo = null;
    public int updateCount = 0;
    public String lastUpdateTime = "";

    public TipsDetailInfo() {
    }

    public TipsDetailInfo(ProductInfo tipsInfo, int updateCount, String lastUpdateTime) {
        this.tipsInfo = tipsInfo;
        this.updateCount = updateCount;
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(_jce_double_precision_);
        if (this.tipsInfo != null) {
            output.write(this.tipsInfo, 0);
        }

        output.write(this.updateCount, 1);
        if (this.lastUpdateTime != null) {
            output.write(this.lastUpdateTime, 2);
        }

        output.popType();
    }

    /**
     * Static ProductInfo template for tag 0, following the same pattern as TipsAndContentInfo and
     * TipsRecommendInfo.
     */
    static ProductInfo cache_tipsInfo = new ProductInfo();

    @Override
    public void readFrom(JceInputStream input) {
        input.pushType();
        this.tipsInfo = (ProductInfo) input.read(cache_tipsInfo, 0, false);
        this.updateCount = input.read(this.updateCount, 1, false);
        this.lastUpdateTime = input.read(2, false);
        _jce_double_precision_ = input.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
