/*
 * Response with a message, a result code and a QueryFundInfo array, laid out under JCE tags 0, 1
 * and 2 exactly as QueryFundNewRsp lays out its fields.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

final public class QueryFundRsp extends JceStruct {
    public String error_info = "";

    public int error_no = 0;
    public QueryFundInfo[] vList = null;

    public QueryFundRsp()
    {
    }

    public QueryFundRsp(String error_info, int error_no, QueryFundInfo[] vList) {
        this.error_info = error_info;
        this.error_no = error_no;
        this.vList = vList;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        if (null != error_info) {
            os.writeString(error_info, 0);
        }
        // error_no is always written. Only the nullable message and list may be left out of the
        // stream.
        os.writeInt(error_no, 1);
        if (null != vList) {
            os.writeArray(vList, 2);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        this.error_info    = is.readString(0, false);
        this.error_no      = is.readInt(this.error_no, 1, false);
        // A missing tag 2 is allowed because the read is optional, and the prototype in
        // cache_vList supplies the element type.
        this.vList         = is.readArray(QueryFundRsp.cache_vList, 2, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder os, int indent) {
     }
static QueryFundInfo[] cache_vList;
    static
    {
        cache_vList = new QueryFundInfo[1];
        cache_vList[0] = new QueryFundInfo();
    }

}
