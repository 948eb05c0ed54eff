/*
 * Pairs the name of a company profit item with the amount that item changed by, encoded as a
 * tagged struct with the name at tag 0 and the change as a float at tag 1.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 公司利润变化科目及增加或减少的数值
 */
public final class ComIncInfoPro extends JceStruct {

    /**
     * 项目名
     */
    public String sProName = "";

    /**
     * 利润变化值
     */
    public float fProInc = 0.0F;

    public ComIncInfoPro() {
    }

    public ComIncInfoPro(String sProName, float fProInc) {
        this.sProName = sProName;
        this.fProInc = fProInc;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (null != this.sProName) {
            jceOutputStream.writeString(this.sProName, 0);
        }
        // The float is always written, even when it is 0.0, while a null name is left out.
        jceOutputStream.writeFloat(this.fProInc, 1);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        sProName = jceInputStream.readString(0, false);
        // The value is stored as a single-precision float, so large values lose digits beyond
        // about seven significant figures.
        fProInc = jceInputStream.readFloat(this.fProInc, 1, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

}
