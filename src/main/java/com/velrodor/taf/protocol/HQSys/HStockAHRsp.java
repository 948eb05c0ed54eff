/*
 * Encodes and decodes a response that pairs a premium rate with one HAHItem under JCE tags 1 and
 * 2. writeTo and readFrom use the same tag numbers, so a change to one side must be matched on the
 * other.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockAHRsp extends JceStruct {
    /**
     * Shared static prototype that only tells readObject which struct type to decode at tag 2;
     * every instance uses the same one.
     */
    static HAHItem cache_stItem = new HAHItem();
    public double fPremiumRate = 0.0;
    public HAHItem stItem = null;

    public HStockAHRsp() {
    }

    public HStockAHRsp(double fPremiumRate, HAHItem stItem) {
        this.fPremiumRate = fPremiumRate;
        this.stItem = stItem;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        out.writeDouble(this.fPremiumRate, 1);
        if (this.stItem != null) {
            out.writeStruct(this.stItem, 2);
        }
        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.fPremiumRate = in.read(this.fPremiumRate, 1, false);
        this.stItem = (HAHItem) in.readObject(cache_stItem, 2, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
