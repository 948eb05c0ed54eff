/*
 * Response holding a result code, a message and HisDealDetailRspInternet records, moved to and
 * from a JCE stream with error_no at tag 0, error_info at tag 1 and the list at tag 2.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

final public class QueryHisDealDetailRspInternet extends JceStruct {
    public int error_no = 0;

    public String error_info = "";

    public HisDealDetailRspInternet[] vList = null;

    public QueryHisDealDetailRspInternet()
    {
    }

    public QueryHisDealDetailRspInternet(int error_no, String error_info, HisDealDetailRspInternet[] vList) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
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
        // All reads are optional. error_no passes its current value as the fallback, so an absent
        // tag 0 leaves it at 0 on a new object.
        error_no = is.readInt(error_no, 0, false);
        error_info = is.readString(1, false);
        vList          = is.readArray(QueryHisDealDetailRspInternet.cache_vList, 2, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder os, int indent) {
     }
/**
 * One-element prototype for readArray, created once at class load and shared by every instance.
 */
static HisDealDetailRspInternet[] cache_vList;
    static
    {
        cache_vList = new HisDealDetailRspInternet[1];
        cache_vList[0] = new HisDealDetailRspInternet();
    }

}
