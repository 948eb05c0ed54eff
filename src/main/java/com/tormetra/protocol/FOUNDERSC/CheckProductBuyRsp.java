/*
 * Reply with an int result code, a message and an int hasBuy value under tags 0, 1 and 2; writeTo
 * and readFrom use the same tags.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CheckProductBuyRsp extends JceStruct {
    public int iRet;
    public String message;
    public int hasBuy;

    public CheckProductBuyRsp() {
        this.iRet = 0;
        this.message = "";
        this.hasBuy = 0;
    }

    /**
     * Arguments replace the defaults, so a null message is kept and later skipped by writeTo.
     */
    public CheckProductBuyRsp(int iRet, String message, int hasBuy) {
        this.iRet = 0;
        this.message = "";
        this.hasBuy = 0;
        this.iRet = iRet;
        this.message = message;
        this.hasBuy = hasBuy;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        out.writeInt(this.iRet, 0);
        // Only message can be absent on the wire; both ints are always written, with 0 when unset.
        if (null != this.message) {
            out.writeString(this.message, 1);
        }

        out.writeInt(this.hasBuy, 2);
        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.iRet = in.readInt(this.iRet, 0, false);
        this.message = in.readString(1, false);
        this.hasBuy = in.readInt(this.hasBuy, 2, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
