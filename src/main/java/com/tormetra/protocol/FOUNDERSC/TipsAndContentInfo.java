/*
 * Pairs a tip's ProductInfo at tag 0 with one TipsContentInfo entry at tag 1. Either half may be
 * null, and a null half is then left out of the output. readFrom reads both tags as optional, each
 * with a static template that fixes the struct type. Tag 0 must therefore carry a ProductInfo and
 * tag 1 a TipsContentInfo.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 观点和观点内容
 */
public final class TipsAndContentInfo extends JceStruct {

    public ProductInfo tipsInfo = null;
    public TipsContentInfo contentInfo = null;

    public TipsAndContentInfo() {
    }

    public TipsAndContentInfo(ProductInfo tipsInfo, TipsContentInfo contentInfo) {
        this.tipsInfo = tipsInfo;
        this.contentInfo = contentInfo;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(_jce_double_precision_);
        if (this.tipsInfo != null) {
            output.write(this.tipsInfo, 0);
        }

        if (this.contentInfo != null) {
            output.write(this.contentInfo, 1);
        }

        output.popType();
    }

    /**
     * Static templates, one for each nested type, shared by every instance and passed to read only
     * to name the type.
     */
    static ProductInfo cache_tipsInfo = new ProductInfo();
    static TipsContentInfo cache_contentInfo = new TipsContentInfo();

    @Override
    public void readFrom(JceInputStream input) {
        input.pushType();
        this.tipsInfo = (ProductInfo) input.read(cache_tipsInfo, 0, false);
        this.contentInfo = (TipsContentInfo) input.read(cache_contentInfo, 1, false);
        _jce_double_precision_ = input.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
