/*
 * Request for the sorted stocks inside one or more sectors. It carries the sort column, sort
 * order, quote field set, push flag, environment data, delay flag, and a start position plus count
 * for paging. writeTo and readFrom map the ten fields to tags 0 through 9 in declaration order.
 * Unlike the optional header, the block code array is treated as required in both directions.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *  板块下排序股票请求,支持分页
 */
public final class HBlock2StockReq extends JceStruct {

    /**
     *  协议头
     */
    public HeaderInfo stHeader;

    /**
     *  板块代码
     */
    public String[] vBlockCode;

    /**
     *  需要排序项
     */
    public int eColumn;

    /**
     *  排序类型
     */
    public int eSort;

    /**
     *  个股字段类型
     */
    public int eHqData;

    /**
     *  是否主动推送
     */
    public int ePushFlag;

    /**
     *  附带的环境数据
     */
    public int eEnvData;

    /**
     *  需要返回的股票数目
     */
    public int iWantNum;

    /**
     *  是否延时行情
     */
    public boolean bDelayHq;

    /**
     *  需要返回的股票起始位置
     */
    public int iStartPos;

    /**
     * Samples for readStruct and readArray; cache_vBlockCode holds a single String element that
     * only marks the element type for tag 1.
     */
    static HeaderInfo cache_stHeader;
    static String[] cache_vBlockCode;
    static int cache_eColumn;
    static int cache_eSort;
    static int cache_eHqData;
    static int cache_ePushFlag;
    static int cache_eEnvData;

    public HBlock2StockReq() {
        super();

        stHeader = null;
        vBlockCode = null;
        eColumn = 0;
        eSort = 0;
        eHqData = 0;
        ePushFlag = 0;
        eEnvData = 0;
        // -1 is the default count when the caller supplies none. readFrom keeps the prior value
        // when tag 7 is absent, so a request decoded into a no-arg instance without tag 7 carries
        // iWantNum -1.
        iWantNum = -1;
        bDelayHq = false;
        iStartPos = 0;
    }

    public HBlock2StockReq(HeaderInfo stHeader, String[] vBlockCode, int eColumn, int eSort, int eHqData, int ePushFlag, int eEnvData, int iWantNum, boolean bDelayHq, int iStartPos) {
        super();

        this.stHeader = stHeader;
        this.vBlockCode = vBlockCode;
        this.eColumn = eColumn;
        this.eSort = eSort;
        this.eHqData = eHqData;
        this.ePushFlag = ePushFlag;
        this.eEnvData = eEnvData;
        this.iWantNum = iWantNum;
        this.bDelayHq = bDelayHq;
        this.iStartPos = iStartPos;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != stHeader) {
            _os.writeStruct(stHeader, 0);
        }
        // There is no null check here: vBlockCode must be set before writeTo is called, since tag
        // 1 is written unconditionally.
        _os.writeArray(vBlockCode, 1);
        _os.writeInt(eColumn, 2);
        _os.writeInt(eSort, 3);
        _os.writeInt(eHqData, 4);
        _os.writeInt(ePushFlag, 5);
        _os.writeInt(eEnvData, 6);
        _os.writeInt(iWantNum, 7);
        _os.writeBoolean(bDelayHq, 8);
        _os.writeInt(iStartPos, 9);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
        // The true flag makes tag 1 mandatory, so the reader treats a stream lacking it as an
        // error instead of leaving vBlockCode at its prior value.
        vBlockCode = _is.readArray(cache_vBlockCode, 1, true);
        eColumn = _is.readInt(eColumn, 2, false);
        eSort = _is.readInt(eSort, 3, false);
        eHqData = _is.readInt(eHqData, 4, false);
        ePushFlag = _is.readInt(ePushFlag, 5, false);
        eEnvData = _is.readInt(eEnvData, 6, false);
        iWantNum = _is.readInt(iWantNum, 7, false);
        bDelayHq = _is.readBoolean(bDelayHq, 8, false);
        iStartPos = _is.readInt(iStartPos, 9, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_stHeader = new HeaderInfo();
        cache_vBlockCode = new String[1];
        cache_vBlockCode[0] = "";
        cache_eColumn = 0;
        cache_eSort = 0;
        cache_eHqData = 0;
        cache_ePushFlag = 0;
        cache_eEnvData = 0;
    }

}
