/*
 * One entry of the underlying-security dictionary: a short market code plus a stock code and name,
 * under tags 0, 1 and 2. The strings are written only when non-null, and all three tags are read
 * back as optional. HOptionUnderlyingDictRsp holds arrays of these entries per map key.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 标的券字典基本信息
 */
public final class HOptionUnderlyingDictInfo extends JceStruct {

    /** 市场 */
    public short shtSetcode = 0;
    /** 股票代码 */
    public String sCode = "";
    /** 股票名称 */
    public String sName = "";

    public HOptionUnderlyingDictInfo() {
    }

    public HOptionUnderlyingDictInfo(short shtSetcode, String sCode, String sName) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeShort(this.shtSetcode, 0);
        if (this.sCode != null) {
            _os.writeString(this.sCode, 1);
        }
        if (this.sName != null) {
            _os.writeString(this.sName, 2);
        }
        _os.popType();
    }

    /**
     * On a reused instance a missing tag 0 keeps the previous shtSetcode, because that value is
     * passed as the fallback. The string reads take no fallback argument.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.shtSetcode = _is.readShort(shtSetcode, 0, false);
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        _jce_double_precision_ = _is.popType();
    }
}
