/*
 * Describes one saved stock as a Jce struct with ten fields under tags 0 to 9, in declaration
 * order, from scode at 0 to createtime at 9. It is the element type of the items arrays in GPSRsp,
 * UPSReq and UPSRsp, and each of those classes keeps one empty MyStock in its static cache_items
 * array. writeTo and readFrom walk the same tags in the same order.
 */
package com.zalronor.securities.user.sdk.optional.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MyStock extends JceStruct {
    public java.lang.String scode = "";
    public java.lang.String platform = "";
    public int groupid = 0;
    public int marketid = 0;
    public int priority = 0;
    public java.lang.String position = "";
    public short status = 0;
    public long deletetime = 0L;
    public long updatetime = 0L;
    public long createtime = 0L;

    public MyStock() {
    }

    public MyStock(String scode, String platform, int groupid, int marketid, int priority, String position, short status, long deletetime, long updatetime, long createtime) {
        this.scode = scode;
        this.platform = platform;
        this.groupid = groupid;
        this.marketid = marketid;
        this.priority = priority;
        this.position = position;
        this.status = status;
        this.deletetime = deletetime;
        this.updatetime = updatetime;
        this.createtime = createtime;
    }

    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        _os.write(this.scode, 0);
        // Only the string fields platform and position are null-checked before writing. scode is
        // written with no check and every number is always written, so a serialized MyStock always
        // carries tags 0, 2, 3, 4, 6, 7, 8 and 9.
        if (this.platform != null) {
            _os.write(this.platform, 1);
        }
        _os.write(this.groupid, 2);
        _os.write(this.marketid, 3);
        _os.write(this.priority, 4);
        if (this.position != null) {
            _os.write(this.position, 5);
        }
        _os.write(this.status, 6);
        _os.write(this.deletetime, 7);
        _os.write(this.updatetime, 8);
        _os.write(this.createtime, 9);
        _os.popType();
    }

    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // scode is read with the flag true and every other tag with false; for the number fields,
        // the current value is passed in along with the tag.
        this.scode = _is.read(0, true);
        this.platform = _is.read(1, false);
        this.groupid = _is.read(this.groupid, 2, false);
        this.marketid = _is.read(this.marketid, 3, false);
        this.priority = _is.read(this.priority, 4, false);
        this.position = _is.read(5, false);
        this.status = _is.read(this.status, 6, false);
        this.deletetime = _is.read(this.deletetime, 7, false);
        this.updatetime = _is.read(this.updatetime, 8, false);
        this.createtime = _is.read(this.createtime, 9, false);
        this._jce_double_precision_ = _is.popType();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
