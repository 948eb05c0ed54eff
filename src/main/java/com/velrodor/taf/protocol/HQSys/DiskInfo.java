/*
 * Holds a long lFileType, a permission string and two float sizes as a JCE struct under tags 0 to
 * 3; writeTo emits them and readFrom reads them back in the same order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DiskInfo extends JceStruct {
    public long lFileType = 0;
    public String sPermission = "";
    public float disk_total_size = 0.0f;
    public float disk_free_size = 0.0f;

    public DiskInfo() {
    }

    public DiskInfo(long lFileType, String sPermission, float disk_total_size, float disk_free_size) {
        this.lFileType = lFileType;
        this.sPermission = sPermission;
        this.disk_total_size = disk_total_size;
        this.disk_free_size = disk_free_size;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeLong(lFileType, 0);
        // Only sPermission can be left out: when it is null it is not written, while writeTo
        // always writes tags 0, 2 and 3.
        if (sPermission != null) {
            _os.writeString(sPermission, 1);
        }
        _os.writeFloat(disk_total_size, 2);
        _os.writeFloat(disk_free_size, 3);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        lFileType = _is.readLong(lFileType, 0, false);
        sPermission = _is.readString(1, false);
        // disk_total_size and disk_free_size are read independently; nothing here checks how the
        // two relate.
        disk_total_size = _is.readFloat(disk_total_size, 2, false);
        disk_free_size = _is.readFloat(disk_free_size, 3, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
