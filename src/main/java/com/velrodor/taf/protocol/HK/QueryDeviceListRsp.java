/*
 * Holds the reply listing devices for an account, with an error code, an error message and a
 * DeviceInfo array under JCE tags 0 to 2. readFrom decodes the array against the shared
 * one-element cache_vList, which the static block fills when the class loads.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryDeviceListRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";
    /**
     * vList starts as null, so unless it is set, writeTo leaves tag 2 out.
     */
    public DeviceInfo[] vList = null;

    public QueryDeviceListRsp() {
    }

    public QueryDeviceListRsp(int errorNo, String errorInfo, DeviceInfo[] vList) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.vList = vList;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(errorNo, 0);
        if (null != errorInfo) {
            _os.writeString(errorInfo, 1);
        }
        if (null != vList) {
            _os.writeArray(vList, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.errorNo = _is.readInt(this.errorNo, 0, false);
        this.errorInfo = _is.readString(1, false);
        // The prototype array passed in gives readArray the element type; the decoded entries are
        // returned in a new array.
        this.vList = _is.readArray(cache_vList, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

    /**
     * The prototype must keep at least one DeviceInfo, because its entry is the sample that
     * readArray reads against.
     */
    static DeviceInfo[] cache_vList;

    static {
        DeviceInfo info = new DeviceInfo();
        cache_vList = new DeviceInfo[1];
        cache_vList[0] = info;
    }
}
