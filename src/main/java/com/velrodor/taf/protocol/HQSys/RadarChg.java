/*
 * Holds a stock id and a time, type and level codes, buy and sell strengths, a change flag, and
 * the current and previous price, encoded as JCE tags 1 to 9. Numbering starts at 1, not 0.
 * writeTo and readFrom list the same tags in the same order. Every field is a primitive, so
 * writeTo always writes all nine tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RadarChg extends JceStruct {
    static int cache_eChgFlag;
    static int cache_eStarsLevel;
    static int cache_eType;
    /**
     * The stock is identified by a plain int here, not by the HStockUnique struct used by
     * OrderClassifyBasic and OptStockHqExReq.
     */
    public int iStockID = 0;
    public int iTime = 0;
    /**
     * eType, eStarsLevel and eChgFlag are stored and sent as plain ints at tags 3, 4 and 7.
     * Nothing in this class limits them to a range.
     */
    public int eType = 0;
    public int eStarsLevel = 0;
    /**
     * Both strengths are 64-bit values on the wire, at tags 5 and 6.
     */
    public long lStrengthBuy = 0;
    public long lStrengthSell = 0;
    public int eChgFlag = 0;
    public double dNowPrice = 0.0d;
    public double dPrevPrice = 0.0d;

    public RadarChg() {
    }

    public RadarChg(int iStockID, int iTime, int eType, int eStarsLevel, long lStrengthBuy, long lStrengthSell, int eChgFlag, double dNowPrice, double dPrevPrice) {
        this.iStockID = iStockID;
        this.iTime = iTime;
        this.eType = eType;
        this.eStarsLevel = eStarsLevel;
        this.lStrengthBuy = lStrengthBuy;
        this.lStrengthSell = lStrengthSell;
        this.eChgFlag = eChgFlag;
        this.dNowPrice = dNowPrice;
        this.dPrevPrice = dPrevPrice;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.writeInt(this.iStockID, 1);
        jceOutputStream.writeInt(this.iTime, 2);
        jceOutputStream.writeInt(this.eType, 3);
        jceOutputStream.writeInt(this.eStarsLevel, 4);
        jceOutputStream.writeLong(this.lStrengthBuy, 5);
        jceOutputStream.writeLong(this.lStrengthSell, 6);
        jceOutputStream.writeInt(this.eChgFlag, 7);
        jceOutputStream.writeDouble(this.dNowPrice, 8);
        jceOutputStream.writeDouble(this.dPrevPrice, 9);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // Each read passes the current value as the fallback for a missing tag. Decoding into a
        // reused instance therefore keeps that field's value from the earlier decode when a tag is
        // absent.
        this.iStockID = jceInputStream.readInt(this.iStockID, 1, false);
        this.iTime = jceInputStream.readInt(this.iTime, 2, false);
        this.eType = jceInputStream.readInt(this.eType, 3, false);
        this.eStarsLevel = jceInputStream.readInt(this.eStarsLevel, 4, false);
        this.lStrengthBuy = jceInputStream.readLong(this.lStrengthBuy, 5, false);
        this.lStrengthSell = jceInputStream.readLong(this.lStrengthSell, 6, false);
        this.eChgFlag = jceInputStream.readInt(this.eChgFlag, 7, false);
        this.dNowPrice = jceInputStream.readDouble(this.dNowPrice, 8, false);
        this.dPrevPrice = jceInputStream.readDouble(this.dPrevPrice, 9, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

}
