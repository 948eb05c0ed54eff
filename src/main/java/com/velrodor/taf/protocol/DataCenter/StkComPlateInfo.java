/*
 * Holds a company's plate names as a string array at tag 0, its name and main business as strings
 * at tags 1 and 2, and a float change value at tag 3. writeTo omits a null array or null strings.
 * readFrom decodes the same tags in order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkComPlateInfo extends JceStruct {

    /** 板块名称 */
    public String[] vPlateName = null;
    /** 公司中文名称 */
    public String sComChiName = "";
    /** 主营业务 */
    public String sMainBusi = "";
    /** 涨跌幅 */
    public float fChg = 0;

    public StkComPlateInfo() {
    }

    public StkComPlateInfo(String[] vPlateName, String sComChiName, String sMainBusi, float fChg) {
        this.vPlateName = vPlateName;
        this.sComChiName = sComChiName;
        this.sMainBusi = sMainBusi;
        this.fChg = fChg;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != vPlateName) {
            _os.writeArray(vPlateName, 0);
        }
        if (null != sComChiName) {
            _os.writeString(sComChiName, 1);
        }
        if (null != sMainBusi) {
            _os.writeString(sMainBusi, 2);
        }
        _os.writeFloat(fChg, 3);
        _os.popType();
    }

    /**
     * One-element String template telling readArray to decode tag 0 as an array of strings.
     */
    static String[] cache_vPlateName = new String[] {
            ""
    };

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        vPlateName = _is.readArray(cache_vPlateName, 0, false);
        sComChiName = _is.readString(1, false);
        sMainBusi = _is.readString(2, false);
        // The float keeps its current value if tag 3 is absent.
        fChg = _is.readFloat(fChg, 3, false);

        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
