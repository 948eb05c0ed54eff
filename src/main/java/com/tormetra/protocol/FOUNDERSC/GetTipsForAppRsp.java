/*
 * Packs a tips reply made of a result code, a message, a TipsContentList and a TipsStockInfo
 * array. writeTo writes them under tags 0 to 3, and readFrom reads them back by the same tags. The
 * stock array sits at tag 3 here but at tag 4 in GetTipsContentForAppRsp, so the two replies do
 * not share a layout.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetTipsForAppRsp extends JceStruct {

    static TipsContentList cache_data = new TipsContentList();
    /**
     * The static block below fills this array with one TipsStockInfo, so the template passed to
     * read at tag 3 is a non-empty array.
     */
    static TipsStockInfo[] cache_stockList = new TipsStockInfo[1];

    public int iRet = 0;
    public String message = "";
    public TipsContentList data = null;
    public TipsStockInfo[] stockList = null;

    static {
        cache_stockList[0] = new TipsStockInfo();
    }

    public GetTipsForAppRsp() {
    }

    public GetTipsForAppRsp(int iRet, String message, TipsContentList data, TipsStockInfo[] stockList) {
        this.iRet = iRet;
        this.message = message;
        this.data = data;
        this.stockList = stockList;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.write(this.iRet, 0);

        if (null != this.message) {
            os.write(this.message, 1);
        }

        if (null != this.data) {
            os.write(this.data, 2);
        }

        // Only a null stockList leaves tag 3 out; an empty array passes this check and is still
        // written.
        if (null != this.stockList) {
            os.write(this.stockList, 3);
        }

        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();

        this.iRet = is.read(this.iRet, 0, false);
        this.message = is.read(1, false);
        this.data = (TipsContentList) is.read(cache_data, 2, false);
        this.stockList = is.read(cache_stockList, 3, false);

        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
