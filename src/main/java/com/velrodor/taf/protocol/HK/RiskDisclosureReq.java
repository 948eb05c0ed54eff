/*
 * Sends an int template id, a phone string and a nested ChooseInfo struct over the JCE tagged
 * stream on tags 0, 1 and 2. The nested struct is optional on both sides, and readFrom decodes it
 * by passing the static cache_choose instance to readStruct as the type to read.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 风险披露
 */
public final class RiskDisclosureReq extends JceStruct {
    /**
     * A single instance shared by the whole class, created when the class loads and handed to
     * readStruct on every decode.
     */
    static ChooseInfo cache_choose = new ChooseInfo();
    public int tmpId = 0;
    public String phone = "";
    public ChooseInfo choose = null;
    public RiskDisclosureReq() {}
    public RiskDisclosureReq(int tmpId, String phone, ChooseInfo choose) {
        this.tmpId = tmpId;
        this.phone = phone;
        this.choose = choose;
    }
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeInt(tmpId, 0);
        if (null != phone) {
            jceOutputStream.writeString(phone, 1);
        }
        if (null != choose) {
            jceOutputStream.writeStruct(choose, 2);
        }
        jceOutputStream.popType();
    }
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        tmpId = jceInputStream.readInt(tmpId, 0, false);
        phone = jceInputStream.readString(1, false);
        choose = (ChooseInfo) jceInputStream.readStruct(cache_choose, 2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
    @Override
    public void display(StringBuilder report, int indent) {}
}
