/*
 * Container pairing an int total under tag 0 with an array of ContentBySql under tag 1; writeTo
 * skips the array when it is null.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ContentBySqlList extends JceStruct {
    public int total;
    static ContentBySql[] cache_list;
    public ContentBySql[] list;

    public ContentBySqlList() {
        this.total = 0;
        this.list = null;
    }

    public ContentBySqlList(int total, ContentBySql[] list) {
        this.total = 0;
        this.list = null;
        this.total = total;
        this.list = list;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        // total is written independently of list, so nothing here makes it equal the array length.
        out.writeInt(this.total, 0);
        if (null != this.list) {
            out.writeArray(this.list, 1);
        }

        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.total = in.readInt(this.total, 0, false);
        this.list = in.readArray(cache_list, 1, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static {
        // The static block fills cache_list with one default ContentBySql before any readFrom
        // runs, and readFrom passes this array to readArray for tag 1.
        cache_list = new ContentBySql[1];
        cache_list[0] = new ContentBySql();
    }
}
