/*
 * Holds a reply made of an error text, an error code and an array of OrderStatus records,
 * serialized as tags 0 to 2, with every tag read with the flag false. Unlike the other replies
 * here, the text sits at tag 0 and the code at tag 1, so the two fields must not be swapped to
 * match them.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryOrderStatusRsp extends JceStruct {

    // Prototype element that tells the reader which type the list holds
    static OrderStatus[] cache_vList = new OrderStatus[1];
    public String error_info;
    public int error_no;
    public OrderStatus[] vList;

    static {
        cache_vList[0] = new OrderStatus();
    }

    public QueryOrderStatusRsp() {
        this.error_info = "";
        this.error_no = 0;
        this.vList = null;
    }

    public QueryOrderStatusRsp(String error_info, int error_no, OrderStatus[] vList) {
        this.error_info = "";
        this.error_no = 0;
        this.vList = null;
        this.error_info = error_info;
        this.error_no = error_no;
        this.vList = vList;
    }

    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        // A null error_info leaves tag 0 out entirely, and a null vList likewise drops tag 2.
        if (this.error_info != null) {
            out.write(this.error_info, 0);
        }

        out.write(this.error_no, 1);
        if (this.vList != null) {
            out.write(this.vList, 2);
        }

        out.popType();
    }

    public void display(StringBuilder builder, int indent) {
    }

    public void readFrom(JceInputStream in) {
        in.pushType();
        this.error_info = in.readString(0, false);
        this.error_no = in.read(this.error_no, 1, false);
        this.vList = in.read(cache_vList, 2, false);
        this._jce_double_precision_ = in.popType();
    }
}
