/*
 * Carries a result code, a message and a list of QueryExtradeRateInfo records, and moves them to
 * and from a JCE stream under tags 0, 1 and 2. writeTo and readFrom must agree on these tags, and
 * readFrom learns the array element type from the static one-element prototype cache_vList.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

final public class QueryExtradeRateRsp extends JceStruct {
    public int error_no = 0;

    public String error_info = "";

    public QueryExtradeRateInfo[] vList = null;

    public QueryExtradeRateRsp()
    {
    }

    public QueryExtradeRateRsp(int error_no, String error_info, QueryExtradeRateInfo[] vList) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        // error_no goes under tag 0 here, ahead of error_info at tag 1, while the fund responses
        // in this package swap the two, so tag numbers cannot be copied between these types.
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
        vList          = is.readArray(QueryExtradeRateRsp.cache_vList, 2, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder os, int indent) {
     }
static QueryExtradeRateInfo[] cache_vList;
    static
    {
        cache_vList = new QueryExtradeRateInfo[1];
        cache_vList[0] = new QueryExtradeRateInfo();
    }

}
