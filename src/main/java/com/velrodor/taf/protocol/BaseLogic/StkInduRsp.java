/*
 * Returns a status code, a string array and a message at tags 0, 1 and 2, serialized and parsed in
 * the same ascending order.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkInduRsp extends JceStruct {
    public int iRet = 0;
    public String[] vInduInfo = null;
    public String sMsg = "";

    public StkInduRsp() {
    }

    public StkInduRsp(int iRet, String[] vInduInfo, String sMsg) {
        this.iRet = iRet;
        this.vInduInfo = vInduInfo;
        this.sMsg = sMsg;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.pushType(_jce_double_precision_);
        jceoutputstream.write(this.iRet, 0);
        // The array goes out as one field at tag 1 only when it is non-null; an empty array is
        // still written.
        if (this.vInduInfo != null) {
            jceoutputstream.write(this.vInduInfo, 1);
        }
        if (this.sMsg != null) {
            jceoutputstream.write(this.sMsg, 2);
        }
        jceoutputstream.popType();
    }

    /**
     * Template array for reading tag 1; its single empty-string element marks the element type as
     * String for read.
     */
    static String[] cache_vInduInfo = new String[1];
    static {
        cache_vInduInfo[0] = "";
    }
    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.pushType();
        this.iRet = jceinputstream.read(this.iRet, 0, false);
        // An absent tag 1 is allowed because the field is read with false.
        this.vInduInfo = jceinputstream.read(cache_vInduInfo, 1, false);
        this.sMsg = jceinputstream.read( 2, false);
        _jce_double_precision_ = jceinputstream.popType();
    }

    @Override
    public void display(StringBuilder stringbuilder, int level) {
    }
}
