/*
 * Carries a reply made of a status code, a message and a single stage live detail struct under
 * tags 0 to 2.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStageLiveDetailRsp extends JceStruct {
    static StageLiveDetail cache_data;
    public int iRet = 0;
    public String message = "";
    public StageLiveDetail data = null;

    public GetStageLiveDetailRsp() {
    }

    public GetStageLiveDetailRsp(int iRet, String message, StageLiveDetail data) {
        this.iRet = iRet;
        this.message = message;
        this.data = data;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeInt(this.iRet, 0);
        if (this.message != null) {
            jceOutputStream.writeString(this.message, 1);
        }
        // A null data reference writes nothing for tag 2, so a reply built with null data encodes
        // only iRet and message.
        if (this.data != null) {
            jceOutputStream.writeStruct(this.data, 2);
        }
        jceOutputStream.popType();
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // The current value of iRet is passed as the first argument, so on a fresh object a
        // missing tag 0 leaves it at 0.
        this.iRet = jceInputStream.readInt(this.iRet, 0, false);
        this.message = jceInputStream.readString(1, false);
        this.data = (StageLiveDetail) jceInputStream.readStruct(cache_data, 2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    static {
        cache_data = new StageLiveDetail();
    }
}
