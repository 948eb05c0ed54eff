/*
 * Holds basic company data for a security: a unique code, a Chinese name and a description of the
 * main business, as strings at tags 0, 1 and 2. writeTo leaves out null strings and readFrom reads
 * each tag as optional, so an encoding may carry any subset of the three.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 标的的基本资料
 */
public final class ComInfo extends JceStruct {

    /**
     * 标的唯一编码
     */
    public String sComUniCode = "";

    /**
     * 标的中文名
     */
    public String sComChiName = "";

    /**
     * 主营业务
     */
    public String sMainBusi = "";

    public ComInfo() {
    }

    public ComInfo(String sComUniCode, String sComChiName, String sMainBusi) {
        this.sComUniCode = sComUniCode;
        this.sComChiName = sComChiName;
        this.sMainBusi = sMainBusi;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The push and the pop bracket the three writes, and readFrom pops into
        // _jce_double_precision_, so the pair has to stay balanced.
        jceOutputStream.pushType(_jce_double_precision_);
        if (null != this.sComUniCode) {
            jceOutputStream.writeString(this.sComUniCode, 0);
        }
        if (null != this.sComChiName) {
            jceOutputStream.writeString(this.sComChiName, 1);
        }
        if (null != this.sMainBusi) {
            jceOutputStream.writeString(this.sMainBusi, 2);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        sComUniCode = jceInputStream.readString(0, false);
        sComChiName = jceInputStream.readString(1, false);
        sMainBusi = jceInputStream.readString(2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

}
