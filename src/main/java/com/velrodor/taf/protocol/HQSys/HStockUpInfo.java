/*
 * Describes a listed stock's basic facts: code, name, volume base, price precision, type, former
 * names, refresh counters and several yes-or-no flags. writeTo encodes them under JCE tags 1 to 16
 * in declaration order and readFrom decodes the same tags, with strings and the former-name array
 * skipped on write when null. The struct is also nested inside the suspension and upcoming-listing
 * records, which decode it through their own shared prototypes.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockUpInfo extends JceStruct {
    /** 股票代码 */
    public String sCode = "";
    /**
     * Tag 2, a short; the wider int iUnit is a separate field at tag 13.
     */
    public short shtUnit = 0;
    /** 股票名称 */
    public String sName = "";
    /** 成交量基数 */
    public int iVolBase = 0;
    /** 股票价格精确度 */
    public byte cPrecise = 0;
    /** 股票品种类型 */
    public short shtType = 0;
    /** 曾用名 */
    public HNameUsedBefore[] vChgData = null;
    /** 基础信息刷新次数 */
    public int iBaseFreshCount = 0;
    /** 股本信息刷新次数 */
    public int iGbFreshCount = 0;
    /**
     * Defaults to true, unlike the other flags; because readFrom passes the current value as the
     * fallback, a message without tag 10 leaves it true on a fresh object.
     */
    public boolean bDiffRight = true;
    /** 是否是CDR */
    public boolean bCDR = false;
    /** 是否是GDR */
    public boolean bGDR = false;
    public int iUnit = 0;
    /**
     * Tag 14, written only when non-null, like sCode and sName.
     */
    public String sNameEx = "";
    /** 是否亏损股 */
    public boolean bDeficit = false;
    public boolean bProControl = false;

    public HStockUpInfo() {
    }

    public HStockUpInfo(String sCode, short shtUnit, String sName, int iVolBase, byte cPrecise, short shtType, HNameUsedBefore[] vChgData, int iBaseFreshCount, int iGbFreshCount, boolean bDiffRight, boolean bCDR, boolean bGDR, int iUnit, String sNameEx, boolean bDeficit, boolean bProControl) {
        this.sCode = sCode;
        this.shtUnit = shtUnit;
        this.sName = sName;
        this.iVolBase = iVolBase;
        this.cPrecise = cPrecise;
        this.shtType = shtType;
        this.vChgData = vChgData;
        this.iBaseFreshCount = iBaseFreshCount;
        this.iGbFreshCount = iGbFreshCount;
        this.bDiffRight = bDiffRight;
        this.bCDR = bCDR;
        this.bGDR = bGDR;
        this.iUnit = iUnit;
        this.sNameEx = sNameEx;
        this.bDeficit = bDeficit;
        this.bProControl = bProControl;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != sCode) {
            _os.write(sCode, 1);
        }
        _os.write(shtUnit, 2);
        if (null != sName) {
            _os.write(sName, 3);
        }
        _os.write(iVolBase, 4);
        // The precision byte goes through writeByte, and readFrom reads it back with the byte
        // overload at the same tag 5.
        _os.writeByte(cPrecise, 5);
        _os.write(shtType, 6);
        if (null != vChgData) {
            _os.write(vChgData, 7);
        }
        _os.write(iBaseFreshCount, 8);
        _os.write(iGbFreshCount, 9);
        _os.write(bDiffRight, 10);
        _os.write(bCDR, 11);
        _os.write(bGDR, 12);
        _os.write(iUnit, 13);
        if (null != sNameEx) {
            _os.write(sNameEx, 14);
        }
        _os.write(bDeficit, 15);
        _os.write(bProControl, 16);
        _os.popType();
    }

    /**
     * One-element prototype array, shared by every instance, that tells read the element type for
     * the former-name array at tag 7.
     */
    static HNameUsedBefore[] cache_vChgData = new HNameUsedBefore[] { new HNameUsedBefore() };

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        sCode = _is.readString(1, false);
        shtUnit = _is.read(shtUnit, 2, false);
        sName = _is.readString(3, false);
        iVolBase = _is.read(iVolBase, 4, false);
        cPrecise = _is.read(cPrecise, 5, false);
        shtType = _is.read(shtType, 6, false);
        vChgData = _is.read(cache_vChgData, 7, false);
        iBaseFreshCount = _is.read(iBaseFreshCount, 8, false);
        iGbFreshCount = _is.read(iGbFreshCount, 9, false);
        bDiffRight = _is.read(bDiffRight, 10, false);
        bCDR = _is.read(bCDR, 11, false);
        bGDR = _is.read(bGDR, 12, false);
        iUnit = _is.read(iUnit, 13, false);
        sNameEx = _is.readString(14, false);
        bDeficit = _is.read(bDeficit, 15, false);
        bProControl = _is.read(bProControl, 16, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

}
