/*
 * Groups an array of SQXChgData under a short market value and a code string, plus a long, as a
 * four-tag JCE struct. Tags 1 and 2 are read with the required flag and tags 3 and 4 without it.
 * The array is decoded by readArray using the one-element prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 除权数据
 */
public final class SQXData extends JceStruct {

    /**
     * The blank element only tells readArray to build SQXChgData items.
     */
    static SQXChgData[] cache_mChgData = new SQXChgData[1];

    static {
        cache_mChgData[0] = new SQXChgData();
    }

    public short shtMarket = 0;
    public String sCode = "";
    public SQXChgData[] mChgData = null;
    public long lVer = 0L;

    public SQXData() {
    }

    public SQXData(short shtMarket, String sCode, SQXChgData[] mChgData, long lVer) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.mChgData = mChgData;
        this.lVer = lVer;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeShort(this.shtMarket, 1);
        os.writeString(this.sCode, 2);
        // A null array omits tag 3, so the encoding then carries tags 1, 2 and 4 only.
        if (null != this.mChgData) {
            os.writeArray(this.mChgData, 3);
        }
        os.writeLong(this.lVer, 4);
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        this.shtMarket = is.readShort(this.shtMarket, 1, true);
        this.sCode = is.readString(2, true);
        // The returned array replaces mChgData; no default is passed.
        this.mChgData = is.readArray(cache_mChgData, 3, false);
        this.lVer = is.readLong(this.lVer, 4, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
