/*
 * A flat JCE struct of one long, seven doubles and one int, written under tags 1 to 9 in field
 * order. writeTo emits every tag, since no field can be null. readFrom reads only tag 1 with the
 * required flag. For each tag it passes that field's current value as the default argument, which
 * is zero on a freshly built object.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 除权变动数据
 */
public final class SQXChgData extends JceStruct {

    static int cache_eType;

    /**
     * Tag 1 is the only field read as required; every other field is read with the flag false.
     */
    public long lChanDate = 0L;
    public double dCashBt = 0.0d;
    public double dBonusShr = 0.0d;
    public double dCapShr = 0.0d;
    public double dAllotPct = 0.0d;
    public double dAllotPrice = 0.0d;
    public double dIssPri = 0.0d;
    public double dIssShareNum = 0.0d;
    public int eType = 0;

    public SQXChgData() {
    }

    /**
     * Arguments are assigned in the order of tags 1 through 9.
     */
    public SQXChgData(long lChanDate, double dCashBt, double dBonusShr, double dCapShr, double dAllotPct, double dAllotPrice, double dIssPri, double dIssShareNum, int eType) {
        this.lChanDate = lChanDate;
        this.dCashBt = dCashBt;
        this.dBonusShr = dBonusShr;
        this.dCapShr = dCapShr;
        this.dAllotPct = dAllotPct;
        this.dAllotPrice = dAllotPrice;
        this.dIssPri = dIssPri;
        this.dIssShareNum = dIssShareNum;
        this.eType = eType;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        // Tag numbers here must stay in step with readFrom; changing one on only one side breaks
        // decoding of what the other side wrote.
        os.writeLong(this.lChanDate, 1);
        os.writeDouble(this.dCashBt, 2);
        os.writeDouble(this.dBonusShr, 3);
        os.writeDouble(this.dCapShr, 4);
        os.writeDouble(this.dAllotPct, 5);
        os.writeDouble(this.dAllotPrice, 6);
        os.writeDouble(this.dIssPri, 7);
        os.writeDouble(this.dIssShareNum, 8);
        os.writeInt(this.eType, 9);
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        // Only this read passes true; the eight reads after it pass false.
        this.lChanDate = is.readLong(this.lChanDate, 1, true);
        this.dCashBt = is.readDouble(this.dCashBt, 2, false);
        this.dBonusShr = is.readDouble(this.dBonusShr, 3, false);
        this.dCapShr = is.readDouble(this.dCapShr, 4, false);
        this.dAllotPct = is.readDouble(this.dAllotPct, 5, false);
        this.dAllotPrice = is.readDouble(this.dAllotPrice, 6, false);
        this.dIssPri = is.readDouble(this.dIssPri, 7, false);
        this.dIssShareNum = is.readDouble(this.dIssShareNum, 8, false);
        this.eType = is.readInt(this.eType, 9, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
