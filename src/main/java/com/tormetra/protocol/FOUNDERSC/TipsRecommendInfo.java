/*
 * Pairs a tip's ProductInfo at tag 0 with a double weights value at tag 1. The double is always
 * written, and the nested struct only when it is non-null.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 推荐观点信息
 */
public final class TipsRecommendInfo extends JceStruct {

    public ProductInfo tipsInfo = null;
    public double weights = 0.0;

    public TipsRecommendInfo() {
    }

    public TipsRecommendInfo(ProductInfo tipsInfo, double weights) {
        this.tipsInfo = tipsInfo;
        this.weights = weights;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(_jce_double_precision_);
        if (this.tipsInfo != null) {
            output.write(this.tipsInfo, 0);
        }

        // weights is the only double field among these structs, and readFrom passes its current
        // value, so a new object keeps 0.0 when tag 1 is absent.
        output.write(this.weights, 1);
        output.popType();
    }

    /**
     * Shared template that tells the reader tag 0 holds a ProductInfo; it is used only as an
     * argument to read.
     */
    static ProductInfo cache_tipsInfo = new ProductInfo();

    @Override
    public void readFrom(JceInputStream input) {
        input.pushType();
        this.tipsInfo = (ProductInfo) input.read(cache_tipsInfo, 0, false);
        this.weights = input.read(this.weights, 1, false);
        _jce_double_precision_ = input.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
