/*
 * Carries the order-history result: an error code on tag 0, a message on tag 1 and an array of
 * order records on tag 2, all optional on read. writeTo always writes the code and skips the
 * message or the array when it is null. As a result, a freshly built response, whose vList starts
 * as null, sends no tag 2.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryHistoryOrderRsp extends JceStruct {
    public int error_no = 0;
    public String error_info = "";
    public QueryHistoryOrderInfo[] vList = null;

    public QueryHistoryOrderRsp() {}

    public QueryHistoryOrderRsp(int error_no, String error_info, QueryHistoryOrderInfo[] vList) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    /**
     * Static one-element template passed to readArray. Its single element is the sample of the
     * record type, and it is shared by every instance.
     */
    static QueryHistoryOrderInfo[] cache_vList = new QueryHistoryOrderInfo[1];

    static {
        cache_vList[0] = new QueryHistoryOrderInfo();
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
