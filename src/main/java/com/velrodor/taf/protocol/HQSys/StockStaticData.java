/*
 * Carries the static record of one security across twenty tags, 0 to 19, with each field under its
 * own tag in declaration order. writeTo skips only the two strings and the TagInfo array when they
 * are null, and writes every primitive. readFrom reads all twenty tags as optional, falling back
 * to the current field value for primitives. The static one-element TagInfo array serves as the
 * element type prototype when reading tag 17.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票静态数据
 */
public final class StockStaticData extends JceStruct {
    static int cache_eTarget;
    /**
     * Prototype array for tag 17, filled in the static block with one default TagInfo.
     */
    static TagInfo[] cache_vTags;
    public short shtMarket = 0;
    public String sCode = "";
    public String sName = "";
    public short shtType = 0;
    public double dLtg = 0.0;
    public double dZgb = 0.0;
    public double dJzc = 0.0;
    public double dNetValue = 0.0;
    public double dDTSY = 0.0;
    public double d5SumVol = 0.0;
    public double dZTPrice = 0.0;
    public double dDTPrice = 0.0;
    public double dPreClose = 0.0;
    public byte bMarginMark = 0;
    public byte bSecuritiesMark = 0;
    public byte cCoinType = 0;
    public int eTarget = 0;
    public TagInfo[] vTags = null;
    public int iIPODate = 0;
    public double dFXJ = 0.0;

    public StockStaticData() {
    }

    /**
     * Arguments follow tag order 0 to 19, so an argument's position equals the tag it is written
     * under; for example the twentieth argument, dFXJ, goes out under tag 19.
     */
    public StockStaticData(short shtMarket, String sCode, String sName, short shtType, double dLtg, double dZgb, double dJzc, double dNetValue, double dDTSY, double d5SumVol, double dZTPrice, double dDTPrice, double dPreClose, byte bMarginMark, byte bSecuritiesMark, byte cCoinType, int eTarget, TagInfo[] vTags, int iIPODate, double dFXJ) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.shtType = shtType;
        this.dLtg = dLtg;
        this.dZgb = dZgb;
        this.dJzc = dJzc;
        this.dNetValue = dNetValue;
        this.dDTSY = dDTSY;
        this.d5SumVol = d5SumVol;
        this.dZTPrice = dZTPrice;
        this.dDTPrice = dDTPrice;
        this.dPreClose = dPreClose;
        this.bMarginMark = bMarginMark;
        this.bSecuritiesMark = bSecuritiesMark;
        this.cCoinType = cCoinType;
        this.eTarget = eTarget;
        this.vTags = vTags;
        this.iIPODate = iIPODate;
        this.dFXJ = dFXJ;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(this._jce_double_precision_);
        os.write(this.shtMarket, 0);
        // Only sCode, sName and vTags have null guards, and a null one is simply absent from the
        // output.
        if (null != this.sCode) {
            os.write(this.sCode, 1);
        }
        if (null != this.sName) {
            os.write(this.sName, 2);
        }
        os.write(this.shtType, 3);
        // Tags 4 to 12 are the nine double figures, written in field order.
        os.write(this.dLtg, 4);
        os.write(this.dZgb, 5);
        os.write(this.dJzc, 6);
        os.write(this.dNetValue, 7);
        os.write(this.dDTSY, 8);
        os.write(this.d5SumVol, 9);
        os.write(this.dZTPrice, 10);
        os.write(this.dDTPrice, 11);
        os.write(this.dPreClose, 12);
        // The three byte marks use the byte overload, under tags 13 to 15.
        os.write(this.bMarginMark, 13);
        os.write(this.bSecuritiesMark, 14);
        os.write(this.cCoinType, 15);
        os.write(this.eTarget, 16);
        if (null != this.vTags) {
            os.write(this.vTags, 17);
        }
        // Tags 18 and 19 are written whether or not tag 17 was, since tag numbers, not positions,
        // identify the fields.
        os.write(this.iIPODate, 18);
        os.write(this.dFXJ, 19);
        os.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        // Each read passes the current field value, so a struct reused for a second decode keeps
        // values from the first for any tag the second message lacks.
        this.shtMarket = is.read(this.shtMarket, 0, false);
        this.sCode = is.read(1, false);
        this.sName = is.read(2, false);
        this.shtType = is.read(this.shtType, 3, false);
        this.dLtg = is.read(this.dLtg, 4, false);
        this.dZgb = is.read(this.dZgb, 5, false);
        this.dJzc = is.read(this.dJzc, 6, false);
        this.dNetValue = is.read(this.dNetValue, 7, false);
        this.dDTSY = is.read(this.dDTSY, 8, false);
        this.d5SumVol = is.read(this.d5SumVol, 9, false);
        this.dZTPrice = is.read(this.dZTPrice, 10, false);
        this.dDTPrice = is.read(this.dDTPrice, 11, false);
        this.dPreClose = is.read(this.dPreClose, 12, false);
        this.bMarginMark = is.read(this.bMarginMark, 13, false);
        this.bSecuritiesMark = is.read(this.bSecuritiesMark, 14, false);
        this.cCoinType = is.read(this.cCoinType, 15, false);
        this.eTarget = is.read(this.eTarget, 16, false);
        // The array is decoded with cache_vTags as the element prototype, and the field receives
        // the decoded array.
        this.vTags = is.read(cache_vTags, 17, false);
        this.iIPODate = is.read(this.iIPODate, 18, false);
        this.dFXJ = is.read(this.dFXJ, 19, false);
        this._jce_double_precision_ = is.popType();
    }

    static {
        // One default TagInfo gives the array prototype its element type.
        cache_vTags = new TagInfo[1];
        TagInfo vTags_0 = new TagInfo();
        cache_vTags[0] = vTags_0;
    }
}
