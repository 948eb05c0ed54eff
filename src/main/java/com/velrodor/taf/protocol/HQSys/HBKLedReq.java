/*
 * Request for a sector ranking, carrying a protocol header, the sector type to return, caps on how
 * many sectors and how many stocks per sector come back, and a push flag. writeTo and readFrom
 * encode the fields under tags 0 through 4 in the same order. The header is the only field that
 * writeTo may leave out of the stream.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *  板块排行请求
 */
public final class HBKLedReq extends JceStruct {

    /**
     *  协议头
     */
    public HeaderInfo stHeader;

    /**
     *  要返回的板块类型
     */
    public int eStockType;

    /**
     *  最多返回的板块个数
     */
    public int iBlockNum;

    /**
     *  每一板块最多返回多少个股票
     */
    public int iStockNum;

    /**
     *  是否主动推送
     */
    public int ePushFlag;

    /**
     * Sample header passed to readStruct so the reader can build a HeaderInfo for tag 0.
     */
    static HeaderInfo cache_stHeader;
    static int cache_eStockType;
    static int cache_ePushFlag;

    public HBKLedReq() {
        super();

        stHeader = null;
        eStockType = 0;
        iBlockNum = 0;
        iStockNum = 0;
        ePushFlag = 0;
    }

    public HBKLedReq(HeaderInfo stHeader, int eStockType, int iBlockNum, int iStockNum, int ePushFlag) {
        super();

        this.stHeader = stHeader;
        this.eStockType = eStockType;
        this.iBlockNum = iBlockNum;
        this.iStockNum = iStockNum;
        this.ePushFlag = ePushFlag;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != stHeader) {
            _os.writeStruct(stHeader, 0);
        }
        _os.writeInt(eStockType, 1);
        _os.writeInt(iBlockNum, 2);
        _os.writeInt(iStockNum, 3);
        _os.writeInt(ePushFlag, 4);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
        // Each int read passes the current value as its default, so absent tags keep the values
        // set by the constructor (0 for the no-arg one).
        eStockType = _is.readInt(eStockType, 1, false);
        iBlockNum = _is.readInt(iBlockNum, 2, false);
        iStockNum = _is.readInt(iStockNum, 3, false);
        ePushFlag = _is.readInt(ePushFlag, 4, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_stHeader = new HeaderInfo();
        cache_eStockType = 0;
        cache_ePushFlag = 0;
    }

}
