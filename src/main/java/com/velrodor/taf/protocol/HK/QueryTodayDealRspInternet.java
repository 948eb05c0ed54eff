/*
 * Holds a reply made of an error code, an error text and an array of TodayDealRspInternet records,
 * serialized as tags 0 to 2 in the same layout as the other code, text and array replies here.
 * writeTo leaves out a null text or array, and readFrom reads all three tags with the flag false
 * and then stores the popped type setting back into _jce_double_precision_.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryTodayDealRspInternet extends JceStruct {

    // Prototype element that tells the reader which type the list holds
    static TodayDealRspInternet[] cache_vList = new TodayDealRspInternet[1];
    public int error_no;
    public String error_info;
    public TodayDealRspInternet[] vList;

    static {
        cache_vList[0] = new TodayDealRspInternet();
    }

    public QueryTodayDealRspInternet() {
        this.error_no = 0;
        this.error_info = "";
        this.vList = null;
    }

    /**
     * Fields take their defaults first and are then overwritten, so a null vList argument stays
     * null and tag 2 is not written.
     */
    public QueryTodayDealRspInternet(int error_no, String error_info, TodayDealRspInternet[] vList) {
        this.error_no = 0;
        this.error_info = "";
        this.vList = null;
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        out.write(this.error_no, 0);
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
        this._jce_double_precision_ = in.popType();
    }
}
