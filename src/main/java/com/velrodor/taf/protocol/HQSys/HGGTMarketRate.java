/*
 * Four doubles, two buy and sell pairs, encoded under tags 0 to 3 in declaration order. All fields
 * are primitive, so writeTo always emits all four tags, and readFrom reads each as optional,
 * passing the current field value alongside its tag. The constructor takes the same four values in
 * tag order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGGTMarketRate extends JceStruct {
    public double dSettlementBuy = 0.0d;
    public double dSettlementSell = 0.0d;
    public double dReferenceBuy = 0.0d;
    public double dReferenceSell = 0.0d;

    public HGGTMarketRate() {
    }

    public HGGTMarketRate(double dSettlementBuy, double dSettlementSell, double dReferenceBuy, double dReferenceSell) {
        this.dSettlementBuy = dSettlementBuy;
        this.dSettlementSell = dSettlementSell;
        this.dReferenceBuy = dReferenceBuy;
        this.dReferenceSell = dReferenceSell;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        // These tag numbers must match those in readFrom; swapping two would silently exchange
        // values, since all four share the double type and decode without complaint.
        jceOutputStream.write(this.dSettlementBuy, 0);
        jceOutputStream.write(this.dSettlementSell, 1);
        jceOutputStream.write(this.dReferenceBuy, 2);
        jceOutputStream.write(this.dReferenceSell, 3);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.dSettlementBuy = jceInputStream.read(this.dSettlementBuy, 0, false);
        this.dSettlementSell = jceInputStream.read(this.dSettlementSell, 1, false);
        this.dReferenceBuy = jceInputStream.read(this.dReferenceBuy, 2, false);
        this.dReferenceSell = jceInputStream.read(this.dReferenceSell, 3, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
