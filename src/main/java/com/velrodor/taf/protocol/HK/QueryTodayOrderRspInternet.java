/*
 * Uses the same three-tag layout as QueryTodayOrderRsp, with the error code at 0, the message at 1
 * and the list at 2. Its list elements are TodayOrderRspInternet, so it decodes a different
 * element type from the same tag positions.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryTodayOrderRspInternet extends JceStruct {
    /**
     * A shared one-element template holding a default TodayOrderRspInternet. readFrom passes it to
     * read instead of vList, so the list elements are decoded as that type.
     */
    static TodayOrderRspInternet[] cache_vList = new TodayOrderRspInternet[1];
    /**
     * 错误码
     */
    public int error_no;
    /**
     * 错误信息
     */
    public String error_info;
    public TodayOrderRspInternet[] vList;

    static {
        cache_vList[0] = new TodayOrderRspInternet();
    }

    public QueryTodayOrderRspInternet() {
        this.error_no = 0;
        this.error_info = "";
        this.vList = null;
    }

    public QueryTodayOrderRspInternet(int error_no, String error_info, TodayOrderRspInternet[] vList) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.write(this.error_no, 0);
        if (this.error_info != null) {
            jceOutputStream.write(this.error_info, 1);
        }
        // A null vList omits tag 2 entirely, which readFrom tolerates because that tag is read
        // with false.
        if (this.vList != null) {
            jceOutputStream.write(this.vList, 2);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.error_no = jceInputStream.read(this.error_no, 0, false);
        this.error_info = jceInputStream.readString(1, false);
        this.vList = jceInputStream.read(cache_vList, 2, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
