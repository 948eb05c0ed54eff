/*
 * Response pairing error_no at tag 0 and error_info at tag 1 with an array of HisOrderRspInternet
 * entries at tag 2, encoded and decoded through JCE streams.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

final public class QueryHisOrderRspInternet extends JceStruct {
    public int error_no = 0;

    public String error_info = "";

    public HisOrderRspInternet[] vList = null;

    public QueryHisOrderRspInternet()
    {
    }

    public QueryHisOrderRspInternet(int error_no, String error_info, HisOrderRspInternet[] vList) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        // Tags go out in ascending order 0, 1, 2, matching the order in which readFrom reads them.
        // A null field simply omits its tag.
        os.writeInt(error_no, 0);
        if (null != error_info) {
            os.writeString(error_info, 1);
        }
        if (null != vList) {
            os.writeArray(vList, 2);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        error_no = is.readInt(error_no, 0, false);
        error_info = is.readString(1, false);
        // This read is optional, and the one-element cache_vList tells readArray which element
        // class to instantiate.
        vList          = is.readArray(QueryHisOrderRspInternet.cache_vList, 2, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder os, int indent) {
     }
/**
 * Shared static prototype, built once when the class loads and reused by every readFrom.
 */
static HisOrderRspInternet[] cache_vList;
    static
    {
        cache_vList = new HisOrderRspInternet[1];
        cache_vList[0] = new HisOrderRspInternet();
    }

}
