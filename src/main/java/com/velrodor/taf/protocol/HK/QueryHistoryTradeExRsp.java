/*
 * Carries the trade-history result: an error code on tag 0, a message on tag 1 and an array of
 * trade records on tag 2, all optional on read. writeTo skips the message or the array when it is
 * null.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryHistoryTradeExRsp extends JceStruct {
    public int error_no = 0;
    public String error_info = "";
    public QueryHistoryTradeExInfo[] vList = null;

    public QueryHistoryTradeExRsp() {}

    /**
     * Stores the caller's array reference directly, so later changes to that array show up in this
     * response.
     */
    public QueryHistoryTradeExRsp(int error_no, String error_info, QueryHistoryTradeExInfo[] vList) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    /**
     * Static one-element template for readArray, shared by all instances. Its element is the
     * sample record type.
     */
    static QueryHistoryTradeExInfo[] cache_vList = new QueryHistoryTradeExInfo[1];

    static {
        cache_vList[0] = new QueryHistoryTradeExInfo();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        error_no = jceInputStream.readInt(error_no, 0, false);
        error_info = jceInputStream.readString(1, false);
        vList = jceInputStream.readArray(cache_vList, 2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeInt(error_no, 0);
        if (null != error_info) {
            jceOutputStream.writeString(error_info, 1);
        }
        if (null != vList) {
            jceOutputStream.writeArray(vList, 2);
        }
        jceOutputStream.popType();
    }

}
