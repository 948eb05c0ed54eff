/*
 * Holds a reply made of an error code, an error text and an array of QueryInterestRateInfo
 * records, and converts it to and from the tagged stream format. writeTo emits tags 0 to 2 and
 * readFrom reads the same tags back, so the two methods must keep the same tag-to-field mapping.
 * The static prototype array is shared by every instance and steers how readFrom decodes tag 2.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryInterestRateRsp extends JceStruct {

    // Prototype element that tells the reader which type the list holds
    static QueryInterestRateInfo[] cache_vList = new QueryInterestRateInfo[1];
    public int error_no = 0;
    public String error_info = "";
    public QueryInterestRateInfo[] vList = null;

    static {
        cache_vList[0] = new QueryInterestRateInfo();
    }

    public QueryInterestRateRsp() {
    }

    public QueryInterestRateRsp(int error_no, String error_info, QueryInterestRateInfo[] vList) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        out.write(this.error_no, 0);
        // A null error_info or vList is left out of the stream, so tag 1 or tag 2 is then absent
        // for the reader.
        if (this.error_info != null) {
            out.write(this.error_info, 1);
        }

        if (this.vList != null) {
            out.write(this.vList, 2);
        }

        out.popType();
    }

    public void display(StringBuilder builder, int indent) {
    }

    public void readFrom(JceInputStream in) {
        in.pushType();
        this.error_no = in.read(this.error_no, 0, false);
        this.error_info = in.readString(1, false);
        this.vList = in.read(cache_vList, 2, false);
        _jce_double_precision_ = in.popType();
    }
}
