/*
 * Describes one broker by id plus English and Chinese full and short names, serialized as five
 * optional strings under tags 1 to 5; tag 0 is not used.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *  经纪商
 */
public final class HBrokerData extends JceStruct {

    /**
     *  经纪商代码
     */
    public String sId;

    /**
     *  经纪商英文名
     */
    public String sEnName;

    /**
     *  经纪商英文简称
     */
    public String sEnShtName;

    /**
     *  中文名称
     */
    public String sChName;

    /**
     *  中文简称
     */
    public String sChShtName;

    public HBrokerData() {
        super();

        // Empty strings make a no-arg instance write all five tags, while writeTo drops any field
        // set to null.
        sId = "";
        sEnName = "";
        sEnShtName = "";
        sChName = "";
        sChShtName = "";
    }

    public HBrokerData(String sId, String sEnName, String sEnShtName, String sChName, String sChShtName) {
        super();

        this.sId = sId;
        this.sEnName = sEnName;
        this.sEnShtName = sEnShtName;
        this.sChName = sChName;
        this.sChShtName = sChShtName;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != sId) {
            _os.writeString(sId, 1);
        }
        if (null != sEnName) {
            _os.writeString(sEnName, 2);
        }
        if (null != sEnShtName) {
            _os.writeString(sEnShtName, 3);
        }
        if (null != sChName) {
            _os.writeString(sChName, 4);
        }
        if (null != sChShtName) {
            _os.writeString(sChShtName, 5);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Unlike the numeric reads in the sibling structs, these string reads pass no default, so
        // the prior field value plays no part in the result.
        sId = _is.readString(1, false);
        sEnName = _is.readString(2, false);
        sEnShtName = _is.readString(3, false);
        sChName = _is.readString(4, false);
        sChShtName = _is.readString(5, false);
        // Stores the popped value so that serializing this object again pushes the same setting.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
