/*
 * Carries a ranking request, encoded as tags 0 to 4: a common header, a security type, a requested
 * count, a ranking enum and a push-control enum. readFrom decodes them in tag order, with the
 * header shaped by the static cache_stHeader prototype and the ints keeping their current values
 * when a tag is missing. writeTo emits the same tags in the same order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HZHRankReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_eStockType;
    static int cache_eRankType;
    static int cache_ePushFlag;

    /**
     * 通用头
     */
    public HeaderInfo stHeader = null;
    /**
     * 股票类型
     */
    public int eStockType = 0;
    /**
     * 请求数据大小
     */
    public int iNum = 0;
    /**
     * 排序类型
     */
    public int eRankType = 0;
    /**
     * 推送控制
     */
    public int ePushFlag = 0;

    public HZHRankReq() {
    }

    public HZHRankReq(HeaderInfo stHeader, int eStockType, int iNum, int eRankType, int ePushFlag) {
        this.stHeader = stHeader;
        this.eStockType = eStockType;
        this.iNum = iNum;
        this.eRankType = eRankType;
        this.ePushFlag = ePushFlag;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // cache_stHeader only tells readStruct which struct type to decode, and the result is cast
        // back to HeaderInfo before it replaces stHeader.
        this.stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
        this.eStockType = _is.readInt(this.eStockType, 1, false);
        this.iNum = _is.readInt(this.iNum, 2, false);
        this.eRankType = _is.readInt(this.eRankType, 3, false);
        this.ePushFlag = _is.readInt(this.ePushFlag, 4, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // A null header is skipped, so a request built with the no-argument constructor goes out
        // without tag 0.
        if (null != this.stHeader) {
            _os.writeStruct(this.stHeader, 0);
        }
        _os.writeInt(this.eStockType, 1);
        // The count is written as given, and nothing here bounds it or checks it against zero.
        _os.writeInt(this.iNum, 2);
        _os.writeInt(this.eRankType, 3);
        _os.writeInt(this.ePushFlag, 4);
        _os.popType();
    }

    static {
        cache_eStockType = 0;
        cache_eRankType = 0;
        cache_ePushFlag = 0;
    }
}
