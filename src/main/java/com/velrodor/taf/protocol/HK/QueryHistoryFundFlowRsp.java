/*
 * Carries the result of the history fund-flow query: an error code, a message and an array of flow
 * records on JCE tags 0, 2 and 3. All three tags are optional on read, and writeTo skips the
 * message or the array when it is null.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryHistoryFundFlowRsp extends JceStruct {
    public int error_no = 0;
    public String error_info = "";
    public QueryHistoryFundFlowInfo[] vList = null;

    public QueryHistoryFundFlowRsp() {}

    public QueryHistoryFundFlowRsp(int error_no, String error_info, QueryHistoryFundFlowInfo[] vList) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    /**
     * Static one-element template that readArray receives in place of an element class; every
     * instance decodes against this same shared sample.
     */
    static QueryHistoryFundFlowInfo[] cache_vList = new QueryHistoryFundFlowInfo[1];

    static {
        cache_vList[0] = new QueryHistoryFundFlowInfo();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        error_no = jceInputStream.readInt(error_no, 0, false);
        // The message uses tag 2 and the list uses tag 3, leaving tag 1 unused, unlike the order
        // and trade responses; the peer must use these exact numbers.
        error_info = jceInputStream.readString(2, false);
        vList = jceInputStream.readArray(cache_vList, 3, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeInt(error_no, 0);
        if (null != error_info) {
            jceOutputStream.writeString(error_info, 2);
        }
        if (null != vList) {
            jceOutputStream.writeArray(vList, 3);
        }
        jceOutputStream.popType();
    }

}
