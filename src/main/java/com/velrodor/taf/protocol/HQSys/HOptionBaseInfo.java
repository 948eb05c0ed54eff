/*
 * Holds one option contract's static and reference data (codes, names, option type, strike, dates,
 * previous close and settlement, price limits, lot and tick size, status bytes, days left) and
 * converts it to and from the tagged binary stream. writeTo emits the 24 fields under tags 0
 * through 23 in declaration order, and readFrom reads the same tags back. The tag numbers, not the
 * Java field order, bind the two methods together. An instance is either built empty and filled by
 * readFrom, or built through the full constructor before writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 期权基本信息
 */
public final class HOptionBaseInfo extends JceStruct {

    /** 市场编号 */
    public short market = 0;
    /** 证券代码 */
    public String sCode = "";
    /** 证券名称 */
    public String sName = "";
    /** 标的证券代码 */
    public String sUnderlyingCode = "";
    /** 标的证券名称 */
    public String sUnerlyingName = "";
    /** 期权类型 */
    public byte cOptionType = 0;
    /** 认购或认沽 */
    public byte cCallOrPut = 0;
    /** 合约单位 */
    public int iContractMutiplierUnit = 0;
    /** 行权价 */
    public double dExercisePrice = 0.0;
    /** 到期日 */
    public int iEndDate = 0;
    /** 行权日 */
    public int iExerciseDate = 0;
    /** 前收 */
    public double dPreClose = 0.0;
    /** 前结算 */
    public double dPreSettlPrice = 0.0;
    /** 涨停价 */
    public double dUpLimit = 0.0;
    /** 跌停价 */
    public double dDownLimit = 0.0;
    /** 整手数 */
    public int iRoundLot = 0;
    /** 最小变动价位 */
    public float fTickSize = 0;
    /** 交易标识 */
    public byte cTradeFlag = 0;
    /** 交易阶段 */
    public byte cTradePhase = 0;
    /** 到期状态 */
    public byte cExpireStatus = 0;
    /** 调整状态 */
    public byte cChangeStatus = 0;
    /** 剩余天数 */
    public int iDaysLeft = 0;
    /** 合约类型 */
    public String sContractType = "";
    /** 标的证券市场 */
    public int usUnderlyingMarket = 0;

    public HOptionBaseInfo() {
    }

    /**
     * Assigns every field directly with no checks. A null string passed here is skipped by writeTo
     * rather than written as an empty value, because each string write sits behind a null guard.
     */
    public HOptionBaseInfo(short market, String sCode, String sName, String sUnderlyingCode, String sUnerlyingName, byte cOptionType, byte cCallOrPut, int iContractMutiplierUnit, double dExercisePrice, int iEndDate, int iExerciseDate, double dPreClose, double dPreSettlPrice, double dUpLimit, double dDownLimit, int iRoundLot, float fTickSize, byte cTradeFlag, byte cTradePhase, byte cExpireStatus, byte cChangeStatus, int iDaysLeft, String sContractType, int usUnderlyingMarket) {
        this.market = market;
        this.sCode = sCode;
        this.sName = sName;
        this.sUnderlyingCode = sUnderlyingCode;
        this.sUnerlyingName = sUnerlyingName;
        this.cOptionType = cOptionType;
        this.cCallOrPut = cCallOrPut;
        this.iContractMutiplierUnit = iContractMutiplierUnit;
        this.dExercisePrice = dExercisePrice;
        this.iEndDate = iEndDate;
        this.iExerciseDate = iExerciseDate;
        this.dPreClose = dPreClose;
        this.dPreSettlPrice = dPreSettlPrice;
        this.dUpLimit = dUpLimit;
        this.dDownLimit = dDownLimit;
        this.iRoundLot = iRoundLot;
        this.fTickSize = fTickSize;
        this.cTradeFlag = cTradeFlag;
        this.cTradePhase = cTradePhase;
        this.cExpireStatus = cExpireStatus;
        this.cChangeStatus = cChangeStatus;
        this.iDaysLeft = iDaysLeft;
        this.sContractType = sContractType;
        this.usUnderlyingMarket = usUnderlyingMarket;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Pushes _jce_double_precision_ before the first field and pops after the last, so the two
     * calls must stay paired around any field that is added. Strings go out only when non-null, so
     * a null string produces no tag at all. Numeric fields are written unconditionally, zeros
     * included.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeShort(this.market, 0);
        if (this.sCode != null) {
            _os.writeString(this.sCode, 1);
        }
        if (this.sName != null) {
            _os.writeString(this.sName, 2);
        }
        if (this.sUnderlyingCode != null) {
            _os.writeString(this.sUnderlyingCode, 3);
        }
        if (this.sUnerlyingName != null) {
            _os.writeString(this.sUnerlyingName, 4);
        }
        _os.writeByte(this.cOptionType, 5);
        _os.writeByte(this.cCallOrPut, 6);
        _os.writeInt(this.iContractMutiplierUnit, 7);
        // The exercise price and the prices at tags 11 to 14 are doubles, while the tick size at
        // tag 16 is a float. readFrom uses readDouble and readFloat for the same tags, so a width
        // change has to be made on both sides.
        _os.writeDouble(this.dExercisePrice, 8);
        _os.writeInt(this.iEndDate, 9);
        _os.writeInt(this.iExerciseDate, 10);
        _os.writeDouble(this.dPreClose, 11);
        _os.writeDouble(this.dPreSettlPrice, 12);
        _os.writeDouble(this.dUpLimit, 13);
        _os.writeDouble(this.dDownLimit, 14);
        _os.writeInt(this.iRoundLot, 15);
        _os.writeFloat(this.fTickSize, 16);
        _os.writeByte(this.cTradeFlag, 17);
        _os.writeByte(this.cTradePhase, 18);
        _os.writeByte(this.cExpireStatus, 19);
        _os.writeByte(this.cChangeStatus, 20);
        _os.writeInt(this.iDaysLeft, 21);
        if (this.sContractType != null) {
            _os.writeString(this.sContractType, 22);
        }
        // Tag 23 is the highest in use. A new field needs the next unused tag, with the same type
        // in writeTo and readFrom.
        _os.writeInt(this.usUnderlyingMarket, 23);
        _os.popType();
    }

    /**
     * Reads the tags in the order writeTo wrote them, each marked not required by the false flag.
     * Each primitive read passes the field's current value as the fallback. On a fresh instance a
     * missing tag therefore yields the declared default, such as 0 for iDaysLeft; the string reads
     * take no fallback argument. The value popped at the end is stored back into
     * _jce_double_precision_.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.market = _is.readShort(market, 0, false);
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        this.sUnderlyingCode = _is.readString(3, false);
        this.sUnerlyingName = _is.readString(4, false);
        this.cOptionType = _is.readByte(cOptionType, 5, false);
        this.cCallOrPut = _is.readByte(cCallOrPut, 6, false);
        this.iContractMutiplierUnit = _is.readInt(iContractMutiplierUnit, 7, false);
        this.dExercisePrice = _is.readDouble(dExercisePrice, 8, false);
        this.iEndDate = _is.readInt(iEndDate, 9, false);
        this.iExerciseDate = _is.readInt(iExerciseDate, 10, false);
        this.dPreClose = _is.readDouble(dPreClose, 11, false);
        this.dPreSettlPrice = _is.readDouble(dPreSettlPrice, 12, false);
        this.dUpLimit = _is.readDouble(dUpLimit, 13, false);
        this.dDownLimit = _is.readDouble(dDownLimit, 14, false);
        this.iRoundLot = _is.readInt(iRoundLot, 15, false);
        this.fTickSize = _is.readFloat(fTickSize, 16, false);
        this.cTradeFlag = _is.readByte(cTradeFlag, 17, false);
        this.cTradePhase = _is.readByte(cTradePhase, 18, false);
        this.cExpireStatus = _is.readByte(cExpireStatus, 19, false);
        this.cChangeStatus = _is.readByte(cChangeStatus, 20, false);
        this.iDaysLeft = _is.readInt(iDaysLeft, 21, false);
        this.sContractType = _is.readString(22, false);
        this.usUnderlyingMarket = _is.readInt(usUnderlyingMarket, 23, false);
        _jce_double_precision_ = _is.popType();
    }
}
