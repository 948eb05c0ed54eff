/*
 * Generic reply carrying an int result code under tag 0 and a message string under tag 1,
 * serialized by writeTo and parsed by readFrom with matching tags.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BasicRsp extends JceStruct {
    public int iRet;
    public String message;

    public BasicRsp() {
        this.iRet = 0;
        this.message = "";
    }

    public BasicRsp(int iRet, String message) {
        this.iRet = 0;
        this.message = "";
        this.iRet = iRet;
        this.message = message;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        out.writeInt(this.iRet, 0);
        // A null message leaves tag 1 out, but iRet is always written, so a reply built with the
        // no-argument constructor carries 0 and an empty message.
        if (null != this.message) {
            out.writeString(this.message, 1);
        }

        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.iRet = in.readInt(this.iRet, 0, false);
        this.message = in.readString(1, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
