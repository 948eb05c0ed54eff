/*
 * Request for the broker queue of one stock, holding an optional header, the required stock
 * identity and a push flag under tags 0, 1 and 2.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *  经纪商排队队列请求
 */
public final class HBrokerQueueReq extends JceStruct {

    /**
     *  协议头
     */
    public HeaderInfo stHeader;

    /**
     *  请求的股票
     */
    public HStockUnique stock;

    /**
     *  是否主动推送
     */
    public int ePushFlag;

    static HeaderInfo cache_stHeader;
    static HStockUnique cache_stock;
    static int cache_ePushFlag;

    public HBrokerQueueReq() {
        super();

        stHeader = null;
        stock = null;
        ePushFlag = 0;
    }

    public HBrokerQueueReq(HeaderInfo stHeader, HStockUnique stock, int ePushFlag) {
        super();

        this.stHeader = stHeader;
        this.stock = stock;
        this.ePushFlag = ePushFlag;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != stHeader) {
            _os.writeStruct(stHeader, 0);
        }
        // Written with no null check, so stock must be assigned before writeTo is called; the
        // header above is the only optional struct.
        _os.writeStruct(stock, 1);
        _os.writeInt(ePushFlag, 2);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
        // The true flag makes tag 1 mandatory, so the reader treats its absence as an error.
        stock = (HStockUnique) _is.readStruct(cache_stock, 1, true);
        ePushFlag = _is.readInt(ePushFlag, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // Sample structs that tell readStruct which types to build for tags 0 and 1.
        cache_stHeader = new HeaderInfo();
        cache_stock = new HStockUnique();
        cache_ePushFlag = 0;
    }

}
