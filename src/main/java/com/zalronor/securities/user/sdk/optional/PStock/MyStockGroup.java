/*
 * Describes one stock group as a Jce struct with nine fields under tags 0 to 8, from groupid at 0
 * to createtime at 8. Compared with MyStock, it drops scode, platform and marketid and adds
 * username and groupname, so priority, position, status and the three times each sit one tag lower
 * (status is 5 here and 6 in MyStock). writeTo and readFrom use the same tags in the same order.
 */
package com.zalronor.securities.user.sdk.optional.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MyStockGroup extends JceStruct {
    public int groupid = 0;
    public java.lang.String username = "";
    public java.lang.String groupname = "";
    public int priority = 0;
    public java.lang.String position = "";
    public short status = 0;
    public long deletetime = 0L;
    public long updatetime = 0L;
    public long createtime = 0L;

    public MyStockGroup() {
    }

    public MyStockGroup(int groupid, String username, String groupname, int priority, String position, short status, long deletetime, long updatetime, long createtime) {
        this.groupid = groupid;
        this.username = username;
        this.groupname = groupname;
        this.priority = priority;
        this.position = position;
        this.status = status;
        this.deletetime = deletetime;
        this.updatetime = updatetime;
        this.createtime = createtime;
    }

    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        _os.write(this.groupid, 0);
        // username, like groupid, is written with no null check, while groupname and position are
        // skipped when they are null.
        _os.write(this.username, 1);
        if (this.groupname != null) {
            _os.write(this.groupname, 2);
        }
        _os.write(this.priority, 3);
        if (this.position != null) {
            _os.write(this.position, 4);
        }
        _os.write(this.status, 5);
        _os.write(this.deletetime, 6);
        _os.write(this.updatetime, 7);
        _os.write(this.createtime, 8);
        _os.popType();
    }

    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // groupid and username are read with the flag true, and tags 2 to 8 are read with false.
        this.groupid = _is.read(this.groupid, 0, true);
        this.username = _is.read(1, true);
        this.groupname = _is.read(2, false);
        this.priority = _is.read(this.priority, 3, false);
        this.position = _is.read(4, false);
        this.status = _is.read(this.status, 5, false);
        this.deletetime = _is.read(this.deletetime, 6, false);
        this.updatetime = _is.read(this.updatetime, 7, false);
        this.createtime = _is.read(this.createtime, 8, false);
        this._jce_double_precision_ = _is.popType();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
