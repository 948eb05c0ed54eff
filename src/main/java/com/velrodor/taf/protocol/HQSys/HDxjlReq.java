/*
 * Request carrying an optional header, an array of HStockUnique entries, counters, flags, a start
 * position and the optional vMarket and vType short arrays, at tags 0 to 9. writeTo always writes
 * the longs, ints and booleans and skips only a null header or null array. readFrom reads every
 * tag as optional, with the current field values as fallbacks.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDxjlReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static HStockUnique[] cache_vStock = new HStockUnique[]{new HStockUnique()};
    static short[] cache_vMarket = new short[]{(short) 0};
    static short[] cache_vType = new short[]{(short) 0};
    /**
     * Unlike the other static members it has no explicit initialiser, so it holds the int default
     * 0.
     */
    static int cache_ePushFlag;
    public boolean IncreaseMode = false;
    /**
     * blnFromHead starts true, so the no-argument constructor sends true at tag 3 unless the field
     * is changed.
     */
    public boolean blnFromHead = true;
    public int ePushFlag = 0;
    public long iNum = 0;
    /**
     * iNumEx defaults to -200 and uiStartPosEx to -1; both are written as they are when not
     * reassigned, and readFrom keeps them when their tags are missing.
     */
    public int iNumEx = -200;
    public HeaderInfo stHeader = null;
    public long uiStartPosEx = -1;
    public short[] vMarket = null;
    public short[] vType = null;
    public HStockUnique[] vStock = null;

    public HDxjlReq() {
    }

    /**
     * The parameter increaseMode is stored in the capitalised field IncreaseMode; the arguments
     * follow tag order 0 to 9.
     */
    public HDxjlReq(HeaderInfo stHeader, HStockUnique[] vStock, long iNum, boolean blnFromHead, int ePushFlag, boolean increaseMode, long uiStartPosEx, int iNumEx, short[] vMarket, short[] vType) {
        this.stHeader = stHeader;
        this.vStock = vStock;
        this.iNum = iNum;
        this.blnFromHead = blnFromHead;
        this.ePushFlag = ePushFlag;
        this.IncreaseMode = increaseMode;
        this.uiStartPosEx = uiStartPosEx;
        this.iNumEx = iNumEx;
        this.vMarket = vMarket;
        this.vType = vType;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.writeStruct(this.stHeader, 0);
        }
        if (this.vStock != null) {
            jceOutputStream.writeArray(this.vStock, 1);
        }
        jceOutputStream.writeLong(this.iNum, 2);
        jceOutputStream.writeBoolean(this.blnFromHead, 3);
        jceOutputStream.writeInt(this.ePushFlag, 4);
        jceOutputStream.writeBoolean(this.IncreaseMode, 5);
        jceOutputStream.writeLong(this.uiStartPosEx, 6);
        jceOutputStream.writeInt(this.iNumEx, 7);
        if (this.vMarket != null) {
            jceOutputStream.writeShortArray(this.vMarket, 8);
        }
        if (this.vType != null) {
            jceOutputStream.writeShortArray(this.vType, 9);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.stHeader = (HeaderInfo) jceInputStream.readStruct((JceStruct) cache_stHeader, 0, false);
        this.vStock = jceInputStream.readArray(cache_vStock, 1, false);
        this.iNum = jceInputStream.readLong(this.iNum, 2, false);
        this.blnFromHead = jceInputStream.readBoolean(this.blnFromHead, 3, false);
        this.ePushFlag = jceInputStream.readInt(this.ePushFlag, 4, false);
        this.IncreaseMode = jceInputStream.readBoolean(this.IncreaseMode, 5, false);
        this.uiStartPosEx = jceInputStream.readLong(this.uiStartPosEx, 6, false);
        this.iNumEx = jceInputStream.readInt(this.iNumEx, 7, false);
        // Each short array has its own one-element template, so vMarket and vType are decoded
        // separately at tags 8 and 9.
        this.vMarket = jceInputStream.readShortArray(cache_vMarket, 8, false);
        this.vType = jceInputStream.readShortArray(cache_vType, 9, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
