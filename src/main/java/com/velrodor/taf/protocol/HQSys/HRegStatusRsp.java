/*
 * Response carrying per-type status records and a market time value. The array is encoded under
 * tag 0 and lMarketTime under tag 1, and both are decoded from the same tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRegStatusRsp extends JceStruct {
    static HTypeStatusData[] cache_vTypeStatus;
    public HTypeStatusData[] vTypeStatus;
    public long lMarketTime;

    public HRegStatusRsp() {
        this.vTypeStatus = null;
        this.lMarketTime = 0L;
    }

    public HRegStatusRsp(HTypeStatusData[] vTypeStatus, long lMarketTime) {
        this.vTypeStatus = null;
        this.lMarketTime = 0L;
        this.vTypeStatus = vTypeStatus;
        this.lMarketTime = lMarketTime;
    }

    static {
        cache_vTypeStatus = new HTypeStatusData[1];
        // Template array whose one HTypeStatusData element tells the stream how to decode the list
        // at tag 0.
        cache_vTypeStatus[0] = new HTypeStatusData();
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        if (this.vTypeStatus != null) {
            out.write(this.vTypeStatus, 0);
        }

        // lMarketTime is written even when it is 0, while the array is left out when null.
        out.write(this.lMarketTime, 1);
        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.vTypeStatus = in.read(cache_vTypeStatus, 0, false);
        this.lMarketTime = in.read(this.lMarketTime, 1, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
