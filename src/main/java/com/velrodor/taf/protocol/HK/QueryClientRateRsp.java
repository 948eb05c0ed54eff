/*
 * Holds the reply to a client interest query: an error code, an error message and an array of
 * QueryClientRateInfo rows under tags 0 to 2. The array is decoded against a one-element prototype
 * built once in the static block, and that prototype is shared by all instances.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryClientRateRsp extends JceStruct {
    public int error_no = 0;
    public String error_info = "";
    /**
     * 息率
     */
    public QueryClientRateInfo[] vList = null;

    public QueryClientRateRsp() {
    }

    public QueryClientRateRsp(int error_no, String error_info, QueryClientRateInfo[] vList) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(error_no, 0);
        if (null != error_info) {
            _os.writeString(error_info, 1);
        }
        // When vList is null, tag 2 is left out of the stream; an empty array is still written.
        if (null != vList) {
            _os.writeArray(vList, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.error_no = _is.readInt(this.error_no, 0, false);
        this.error_info = _is.readString(1, false);
        // cache_vList supplies only the element type for readArray, and its default row is never
        // returned as data.
        this.vList = _is.readArray(cache_vList, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

    /**
     * The prototype must keep at least one QueryClientRateInfo, because readArray learns the
     * element type from it.
     */
    static QueryClientRateInfo[] cache_vList;

    static {
        QueryClientRateInfo info = new QueryClientRateInfo();
        cache_vList = new QueryClientRateInfo[1];
        cache_vList[0] = info;
    }
}
