/*
 * A request carrying an optional header at tag 0, an array of HStockUnique at tag 1 and an int
 * flag at tag 2. vStock is the only field read with the required flag set.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOptStockHqReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public HStockUnique[] vStock = null;
    public int ePushFlag = 0;

    public HOptStockHqReq() {
    }

    public HOptStockHqReq(HeaderInfo stHeader, HStockUnique[] vStock, int ePushFlag) {
        this.stHeader = stHeader;
        this.vStock = vStock;
        this.ePushFlag = ePushFlag;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(this._jce_double_precision_);
        if (null != this.stHeader) {
            out.writeStruct(this.stHeader, 0);
        }

        // Unlike the header, vStock is written with no null check, so it must be set before
        // writeTo is called.
        out.writeArray(this.vStock, 1);
        out.writeInt(this.ePushFlag, 2);
        out.popType();
    }

    static HeaderInfo cache_stHeader = new HeaderInfo();
    static HStockUnique[] cache_vStock;
    static int cache_ePushFlag;

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.stHeader = (HeaderInfo)in.read(cache_stHeader, 0, false);
        // The true flag makes tag 1 required on read. The header and flag stay optional.
        this.vStock = in.read(cache_vStock, 1, true);
        this.ePushFlag = in.read(this.ePushFlag, 2, false);
        this._jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static {
        // The one default HStockUnique in this array gives read the element type for tag 1.
        cache_vStock = new HStockUnique[]{new HStockUnique()};
        cache_ePushFlag = 0;
    }
}
