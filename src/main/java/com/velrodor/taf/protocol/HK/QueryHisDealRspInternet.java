/*
 * Same tag layout as the deal-detail response: error_no at 0, error_info at 1 and a
 * HisDealRspInternet array at 2, serialized through JCE.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

final public class QueryHisDealRspInternet extends JceStruct {
    public int error_no = 0;

    public String error_info = "";

    public HisDealRspInternet[] vList = null;

    public QueryHisDealRspInternet()
    {
    }

    public QueryHisDealRspInternet(int error_no, String error_info, HisDealRspInternet[] vList) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        // error_no is written unconditionally, while error_info and vList are written only when
        // non-null, so a receiver may see just tag 0.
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
        // readArray needs the static prototype to build elements of the right type, and the list
        // stays optional.
        vList          = is.readArray(QueryHisDealRspInternet.cache_vList, 2, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder os, int indent) {
     }
static HisDealRspInternet[] cache_vList;
    static
    {
        cache_vList = new HisDealRspInternet[1];
        cache_vList[0] = new HisDealRspInternet();
    }

}
