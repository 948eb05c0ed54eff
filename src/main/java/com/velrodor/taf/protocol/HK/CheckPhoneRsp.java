/*
 * Reply to a phone check, carrying an error number, an error message, an int tmpId and an int step
 * at tags 0 to 3. All four are optional on read, the numeric fields are written on every call, and
 * a null errorInfo drops tag 1.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CheckPhoneRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";
    public int tmpId = 0;
    public int step = 0;

    public CheckPhoneRsp() {
    }

    public CheckPhoneRsp(int errorNo, String errorInfo, int tmpId, int step) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.tmpId = tmpId;
        this.step = step;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.pushType(this._jce_double_precision_);
        jos.writeInt(this.errorNo, 0);
        if (null != this.errorInfo) {
            jos.writeString(this.errorInfo, 1);
        }

        jos.writeInt(this.tmpId, 2);
        jos.writeInt(this.step, 3);
        jos.popType();
    }

    static int cache_step;

    @Override
    public void readFrom(JceInputStream jis) {
        jis.pushType();
        this.errorNo = jis.read(this.errorNo, 0, false);
        this.errorInfo = jis.readString(1, false);
        // tmpId and step each pass their current value as fallback, so a reply without tags 2 and
        // 3, decoded into a fresh instance, yields tmpId 0 and step 0.
        this.tmpId = jis.read(this.tmpId, 2, false);
        this.step = jis.read(this.step, 3, false);
        this._jce_double_precision_ = jis.popType();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
