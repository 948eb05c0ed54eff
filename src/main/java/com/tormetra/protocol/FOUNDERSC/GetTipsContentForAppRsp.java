/*
 * Carries a tips-content reply as a tagged JceStruct: a result code, a message, a TipsContentInfo,
 * a TipsStockList and an array of TipsStockInfo. writeTo emits these fields under tags 0 to 4, and
 * readFrom reads them back by the same tags, so any tag change must be made in both methods.
 * Nested values are read by handing the static cache_ instances to the input stream and casting
 * the result back to the field's type.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetTipsContentForAppRsp extends JceStruct {

    static TipsContentInfo cache_tipsContentInfo = new TipsContentInfo();
    static TipsStockList cache_data = new TipsStockList();
    /**
     * The static block fills this array's one slot. That way the template array passed to read at
     * tag 4 holds an element instance rather than only a null slot.
     */
    static TipsStockInfo[] cache_stockList = new TipsStockInfo[1];

    public int iRet = 0;
    public String message = "";
    public TipsContentInfo tipsContentInfo = null;
    public TipsStockList data = null;
    public TipsStockInfo[] stockList = null;

    static {
        cache_stockList[0] = new TipsStockInfo();
    }

    public GetTipsContentForAppRsp() {
    }

    public GetTipsContentForAppRsp(int iRet, String message, TipsContentInfo tipsContentInfo, TipsStockList data, TipsStockInfo[] stockList) {
        this.iRet = iRet;
        this.message = message;
        this.tipsContentInfo = tipsContentInfo;
        this.data = data;
        this.stockList = stockList;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Null reference fields are skipped, but iRet is a primitive and is always written at tag
        // 0, even when it is 0.
        os.pushType(_jce_double_precision_);
        os.write(this.iRet, 0);

        if (null != this.message) {
            os.write(this.message, 1);
        }

        if (null != this.tipsContentInfo) {
            os.write(this.tipsContentInfo, 2);
        }

        if (null != this.data) {
            os.write(this.data, 3);
        }

        if (null != this.stockList) {
            os.write(this.stockList, 4);
        }

        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();

        this.iRet = is.read(this.iRet, 0, false);
        this.message = is.read(1, false);
        this.tipsContentInfo = (TipsContentInfo) is.read(cache_tipsContentInfo, 2, false);
        this.data = (TipsStockList) is.read(cache_data, 3, false);
        this.stockList = is.read(cache_stockList, 4, false);

        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
