/*
 * Carries one classified order record for a stock: market, code, name, order time, iShtType and a
 * nested HOrderUnit, under tags 1 through 6, with no field on tag 0. Strings and the nested struct
 * are written only when non-null. readFrom reads all six tags as optional and decodes the nested
 * struct with a shared static HOrderUnit prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 分类委托某股分类委托
 */
public final class HOrderClassify extends JceStruct {

    /**
     * Template passed to readStruct at tag 6 so that it decodes an HOrderUnit. It is a static
     * field shared by all instances.
     */
    static HOrderUnit cache_stOrderUnit;

    static {
        cache_stOrderUnit = new HOrderUnit();
    }

    /** 市场 */
    public short shtSetcode = 0;
    /** 股票代码 */
    public String sCode = "";
    /** 股票名称 */
    public String sName = "";
    /** 委托时间 */
    public int iOrderTime = 0;
    /** 买卖方向 */
    public int iShtType = 0;
    /** 委托单元 */
    public HOrderUnit stOrderUnit = null;

    public HOrderClassify() {
    }

    public HOrderClassify(short shtSetcode, String sCode, String sName, int iOrderTime, int iShtType, HOrderUnit stOrderUnit) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.iOrderTime = iOrderTime;
        this.iShtType = iShtType;
        this.stOrderUnit = stOrderUnit;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * The tags here run from 1 to 6, and readFrom uses the same numbers. A new field must take an
     * unused tag, and tag 0 is still free in this struct.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeShort(this.shtSetcode, 1);
        if (this.sCode != null) {
            _os.writeString(this.sCode, 2);
        }
        if (this.sName != null) {
            _os.writeString(this.sName, 3);
        }
        _os.writeInt(this.iOrderTime, 4);
        _os.writeInt(this.iShtType, 5);
        if (this.stOrderUnit != null) {
            _os.writeStruct(this.stOrderUnit, 6);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.shtSetcode = _is.readShort(shtSetcode, 1, false);
        this.sCode = _is.readString(2, false);
        this.sName = _is.readString(3, false);
        this.iOrderTime = _is.readInt(iOrderTime, 4, false);
        this.iShtType = _is.readInt(iShtType, 5, false);
        this.stOrderUnit = (HOrderUnit) _is.readStruct(cache_stOrderUnit, 6, false);
        _jce_double_precision_ = _is.popType();
    }
}
