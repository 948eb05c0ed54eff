/*
 * Wraps the reply to the historical trade query: an error number, an error text and an array of
 * QueryHistoryTradeInfo rows under tags 0, 1 and 2, all optional on read.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryHistoryTradeRsp extends JceStruct {
    /**
     * Shared one-element prototype; readArray uses it to know the element type, so the static
     * block fills slot 0 once for every instance.
     */
    static QueryHistoryTradeInfo[] cache_vList = new QueryHistoryTradeInfo[1];

    /**
     * 错误号
     */
    public int error_no = 0;

    /**
     * 错误说明
     */
    public String error_info = "";

    /**
     * 返回的结果集列表
     */
    public QueryHistoryTradeInfo[] vList = null;

    static {
        cache_vList[0] = new QueryHistoryTradeInfo();
    }

    public QueryHistoryTradeRsp() {
    }

    public QueryHistoryTradeRsp(int error_no, String error_info, QueryHistoryTradeInfo[] vList) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.error_no = jceInputStream.readInt(this.error_no, 0, false);
        this.error_info = jceInputStream.readString(1, false);
        // The array produced by readArray replaces vList; the numeric read above keeps error_no's
        // current value when tag 0 is missing.
        this.vList = jceInputStream.readArray(cache_vList, 2, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        _os.writeInt(this.error_no, 0);
        if (this.error_info != null) {
            _os.writeString(this.error_info, 1);
        }
        // Tag 2 is skipped when vList is null, so the writer sends only tags 0 and 1 for a reply
        // without a list.
        if (this.vList != null) {
            _os.writeArray(this.vList, 2);
        }
        _os.popType();
    }

}
