/*
 * Describes one security in the code table as tags 1 to 11: code, market position, name,
 * precision, type, flag, version, pinyin spellings, former names, an extended name and extended
 * pinyin. It is the element type of the JMarketUpdate and JStockUpdateRsp arrays and the value
 * type of JStockUpIndex.stockInfo. Every reference field is optional on write, the numeric fields
 * are always written, and readFrom walks the tags in the same order that writeTo emits them.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票更新文件
 */
public final class JStockUpdate extends JceStruct {
    /**
     * This starts with one null slot that the static block below fills with an empty string, so it
     * is a one-element String prototype by the time readArray uses it.
     */
    static String[] cache_vPinyin = new String[1];
    /**
     * The static block sets this to a one-element array holding a default JStockUsedName, which
     * gives readArray the element type for the former-name list.
     */
    static JStockUsedName[] cache_vUsedName;
    static String[] cache_vPinyinEx;

    /**
     * 股票代码
     */
    public String sCode = "";
    /**
     *  市场位置
     */
    public short shtUnit = 0;
    /**
     * 证券名称
     */
    public String sName = "";
    /**
     * 指标精度
     */
    public byte cPrecise = 0;
    /**
     * 证券类型
     */
    public short shtType = 0;
    /**
     * 证券标识
     */
    public short bFlag = 0;

    /**
     * 版本
     */
    public long lVersion = 0;

    /**
     * 拼音集合
     */
    public String[] vPinyin = null;
    /**
     * 使用过的股票名字
     */
    public JStockUsedName[] vUsedName = null;
    /**
     * 扩展名称
     */
    public String sNameEx = "";
    /**
     * 扩展拼音集合
     */
    public String[] vPinyinEx = null;

    public JStockUpdate() {
    }

    public JStockUpdate(String sCode, short shtUnit, String sName, byte cPrecise, short shtType, short bFlag, long lVersion, String[] vPinyin, JStockUsedName[] vUsedName, String sNameEx, String[] vPinyinEx) {
        this.sCode = sCode;
        this.shtUnit = shtUnit;
        this.sName = sName;
        this.cPrecise = cPrecise;
        this.shtType = shtType;
        this.bFlag = bFlag;
        this.lVersion = lVersion;
        this.vPinyin = vPinyin;
        this.vUsedName = vUsedName;
        this.sNameEx = sNameEx;
        this.vPinyinEx = vPinyinEx;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.sCode = _is.readString(1, false);
        this.shtUnit = _is.readShort(this.shtUnit, 2, false);
        this.sName = _is.readString(3, false);
        // The precision is a single byte, so only values from -128 to 127 can be carried.
        this.cPrecise = _is.readByte(this.cPrecise, 4, false);
        this.shtType = _is.readShort(this.shtType, 5, false);
        this.bFlag = _is.readShort(this.bFlag, 6, false);
        this.lVersion = _is.readLong(this.lVersion, 7, false);
        this.vPinyin = _is.readArray(cache_vPinyin, 8, false);
        // Former names decode as JStockUsedName structs, following the prototype element set up in
        // the static block.
        this.vUsedName = _is.readArray(cache_vUsedName, 9, false);
        this.sNameEx = _is.readString(10, false);
        this.vPinyinEx = _is.readArray(cache_vPinyinEx, 11, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.sCode) {
            _os.writeString(this.sCode, 1);
        }
        _os.writeShort(this.shtUnit, 2);
        if (null != this.sName) {
            _os.writeString(this.sName, 3);
        }
        _os.writeByte(this.cPrecise, 4);
        _os.writeShort(this.shtType, 5);
        _os.writeShort(this.bFlag, 6);
        _os.writeLong(this.lVersion, 7);
        // Each of the four array and string fields after the numbers is skipped when null, so the
        // reader sees its tag as absent, while an empty array or empty string is still written.
        if (null != this.vPinyin) {
            _os.writeArray(this.vPinyin, 8);
        }
        if (null != this.vUsedName) {
            _os.writeArray(this.vUsedName, 9);
        }
        if (null != this.sNameEx) {
            _os.writeString(this.sNameEx, 10);
        }
        if (null != this.vPinyinEx) {
            _os.writeArray(this.vPinyinEx, 11);
        }
        _os.popType();
    }

    static {
        // Static initialisers run in source order, so the field initialisers above have already
        // run when this block fills the prototypes; all three get a non-null first element for
        // readArray to take the element type from.
        cache_vPinyin[0] = "";
        cache_vUsedName = new JStockUsedName[1];
        cache_vUsedName[0] = new JStockUsedName();
        cache_vPinyinEx = new String[1];
        cache_vPinyinEx[0] = "";
    }
}
