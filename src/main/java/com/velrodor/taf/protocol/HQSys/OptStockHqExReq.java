/*
 * Asks for quotes on a list of stocks and carries options for the query, encoded as JCE tags 0 to
 * 7. writeTo and readFrom walk the same tags in the same order. stHeader is optional in both
 * directions. vStock is the only tag read with the required flag set, so decoding expects a stock
 * list to be present.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OptStockHqExReq extends JceStruct {
    /**
     * Static templates. readFrom passes cache_stHeader and cache_vStock to say which types to
     * decode for tags 0 and 1. The static block gives the array one HStockUnique element.
     */
    static HeaderInfo cache_stHeader;
    static HStockUnique[] cache_vStock;
    static int cache_ePushFlag;
    public HeaderInfo stHeader = null;
    public HStockUnique[] vStock = null;
    public int ePushFlag = 0;
    public int iDelayFlag = 0;
    public boolean bRtMin = false;
    public int iStartPos = 0;
    public boolean bAuction = false;
    public short shtType = 0;

    public OptStockHqExReq() {
    }

    public OptStockHqExReq(HeaderInfo stHeader, HStockUnique[] vStock, int ePushFlag, int iDelayFlag, boolean bRtMin, int iStartPos, boolean bAuction,
                           short shtType) {
        this.stHeader = stHeader;
        this.vStock = vStock;
        this.ePushFlag = ePushFlag;
        this.iDelayFlag = iDelayFlag;
        this.bRtMin = bRtMin;
        this.iStartPos = iStartPos;
        this.bAuction = bAuction;
        this.shtType = shtType;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        HeaderInfo stHeader = this.stHeader;
        if (stHeader != null) {
            jceOutputStream.writeStruct(stHeader, 0);
        }
        // Unlike stHeader, vStock is written with no null check before the call.
        jceOutputStream.writeArray(this.vStock, 1);
        jceOutputStream.writeInt(this.ePushFlag, 2);
        jceOutputStream.writeInt(this.iDelayFlag, 3);
        jceOutputStream.writeBoolean(this.bRtMin, 4);
        jceOutputStream.writeInt(this.iStartPos, 5);
        jceOutputStream.writeBoolean(this.bAuction, 6);
        jceOutputStream.writeShort(this.shtType, 7);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.stHeader = (HeaderInfo) jceInputStream.readStruct(cache_stHeader, 0, false);
        this.vStock = jceInputStream.readArray(cache_vStock, 1, true);
        // These reads pass the current field value as the fallback for a missing tag. bRtMin and
        // bAuction travel as booleans at tags 4 and 6, and shtType as a short at tag 7.
        this.ePushFlag = jceInputStream.readInt(this.ePushFlag, 2, false);
        this.iDelayFlag = jceInputStream.readInt(this.iDelayFlag, 3, false);
        this.bRtMin = jceInputStream.readBoolean(this.bRtMin, 4, false);
        this.iStartPos = jceInputStream.readInt(this.iStartPos, 5, false);
        this.bAuction = jceInputStream.readBoolean(this.bAuction, 6, false);
        this.shtType = jceInputStream.readShort(this.shtType, 7, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    static {
        cache_stHeader = new HeaderInfo();
        cache_vStock = new HStockUnique[1];
        HStockUnique unique = new HStockUnique();
        cache_vStock[0] = unique;
        cache_ePushFlag = 0;
    }

}
