/*
 * Describes a request for option quotes on one underlying. It carries a header, the underlying's
 * market and code, an optional contract type, sort column and direction, quote data type, row
 * count, push flag and environment value, under tags 0 through 9. Unlike the other structs here,
 * tags 1 and 2 are read as required, and the underlying code is written without a null guard. Both
 * therefore need to be set for a round trip. cache_stHeader is the template readFrom passes when
 * decoding the header.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 期权请求
 */
public final class HOptionStockReq extends JceStruct {

    static HeaderInfo cache_stHeader;

    static {
        cache_stHeader = new HeaderInfo();
    }

    static int cache_eColumn;

    static {
        cache_eColumn = 0;
    }

    static int cache_eSort;

    static {
        cache_eSort = 0;
    }

    static int cache_eHqData;

    static {
        cache_eHqData = 0;
    }

    static int cache_ePushFlag;

    static {
        cache_ePushFlag = 0;
    }

    static int cache_eEnvData;

    static {
        cache_eEnvData = 0;
    }

    /** 包头 */
    public HeaderInfo stHeader = null;
    /** 标的券市场 */
    public int usUnderlyingMarket = 0;
    /** 标的券代码 */
    public String sUnderlyingCode = "";
    /** 合约类型 */
    public String sContractType = "";
    /** 排序列 */
    public int eColumn = 0;
    /** 排序方向 */
    public int eSort = 0;
    /** 请求行情类型 */
    public int eHqData = 0;
    /** 请求数据条数 */
    public int iWantNum = -1;
    /** 推送状态 */
    public int ePushFlag = 0;
    /** 环境数据 */
    public int eEnvData = 0;

    public HOptionStockReq() {
    }

    /**
     * Sets every field as given. The no-argument constructor instead leaves iWantNum at -1 rather
     * than 0, and -1 is also the fallback readFrom uses when tag 7 is missing on a fresh instance.
     */
    public HOptionStockReq(HeaderInfo stHeader, int usUnderlyingMarket, String sUnderlyingCode, String sContractType, int eColumn, int eSort, int eHqData, int iWantNum, int ePushFlag, int eEnvData) {
        this.stHeader = stHeader;
        this.usUnderlyingMarket = usUnderlyingMarket;
        this.sUnderlyingCode = sUnderlyingCode;
        this.sContractType = sContractType;
        this.eColumn = eColumn;
        this.eSort = eSort;
        this.eHqData = eHqData;
        this.iWantNum = iWantNum;
        this.ePushFlag = ePushFlag;
        this.eEnvData = eEnvData;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.writeStruct(this.stHeader, 0);
        }
        // Market and code are written unconditionally, which matches readFrom treating tags 1 and
        // 2 as required.
        _os.writeInt(this.usUnderlyingMarket, 1);
        _os.writeString(this.sUnderlyingCode, 2);
        if (this.sContractType != null) {
            _os.writeString(this.sContractType, 3);
        }
        _os.writeInt(this.eColumn, 4);
        _os.writeInt(this.eSort, 5);
        _os.writeInt(this.eHqData, 6);
        // iWantNum is written even at its default of -1, so the receiver sees -1 explicitly rather
        // than an absent tag.
        _os.writeInt(this.iWantNum, 7);
        _os.writeInt(this.ePushFlag, 8);
        _os.writeInt(this.eEnvData, 9);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
        // The true flag makes tags 1 and 2 mandatory in the input, unlike every other tag in this
        // struct. The remaining reads are optional and fall back to the current field values.
        this.usUnderlyingMarket = _is.readInt(usUnderlyingMarket, 1, true);
        this.sUnderlyingCode = _is.readString(2, true);
        this.sContractType = _is.readString(3, false);
        this.eColumn = _is.readInt(eColumn, 4, false);
        this.eSort = _is.readInt(eSort, 5, false);
        this.eHqData = _is.readInt(eHqData, 6, false);
        this.iWantNum = _is.readInt(iWantNum, 7, false);
        this.ePushFlag = _is.readInt(ePushFlag, 8, false);
        this.eEnvData = _is.readInt(eEnvData, 9, false);
        _jce_double_precision_ = _is.popType();
    }
}
