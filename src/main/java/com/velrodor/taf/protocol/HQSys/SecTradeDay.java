/*
 * Groups the trade records of one day: an int date under tag 1 and an array of SecTradeInfo under
 * tag 2. writeTo skips a null array. readFrom decodes both tags as optional, using the current
 * date as fallback and the static one-element array only as the element type prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 当天交易日信息
 */
public final class SecTradeDay extends JceStruct {
    static SecTradeInfo[] cache_vSec;
    public int iDate = 0;
    public SecTradeInfo[] vSec = null;

    public SecTradeDay() {
    }

    public SecTradeDay(int iDate, SecTradeInfo[] vSec) {
        this.iDate = iDate;
        this.vSec = vSec;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(this._jce_double_precision_);
        os.write(this.iDate, 1);
        if (null != this.vSec) {
            os.write(this.vSec, 2);
        }
        os.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        this.iDate = is.read(this.iDate, 1, false);
        // The decoded array is assigned to vSec, while cache_vSec stays a shared prototype.
        this.vSec = is.read(cache_vSec, 2, false);
        this._jce_double_precision_ = is.popType();
    }

    static {
        // A single default SecTradeInfo is enough to give the reader the element type for tag 2.
        cache_vSec = new SecTradeInfo[1];
        SecTradeInfo vSec_0 = new SecTradeInfo();
        cache_vSec[0] = vSec_0;
    }
}
