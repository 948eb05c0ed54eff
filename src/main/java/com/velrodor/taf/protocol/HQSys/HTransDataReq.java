/*
 * Carries a request as a tagged JCE struct: writeTo emits a header struct, a code string and five
 * ints under tags 0 to 6, and readFrom fills the same fields back from those tags. Both methods
 * wrap their work in pushType and popType on the stream, and readFrom stores the popped value into
 * _jce_double_precision_, so that setting travels with the struct. The null checks mean a missing
 * header or code simply leaves its tag out of the output.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTransDataReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public String sCode = "";
    public int ePushFlag = 0;
    public int iStatPos = 0;
    public int iWantNum = 0;
    public int eTransType = 0;
    public int iReversePos = 0;

    public HTransDataReq() {
    }

    public HTransDataReq(HeaderInfo stHeader, String sCode, int ePushFlag, int iStatPos, int iWantNum, int eTransType, int iReversePos) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.ePushFlag = ePushFlag;
        this.iStatPos = iStatPos;
        this.iWantNum = iWantNum;
        this.eTransType = eTransType;
        this.iReversePos = iReversePos;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(this._jce_double_precision_);
        if (this.stHeader != null) {
            output.writeStruct(this.stHeader, 0);
        }

        if (this.sCode != null) {
            output.writeString(this.sCode, 1);
        }

        // The int fields are always written, even at zero, so tags 2 to 6 appear in every
        // encoding.
        output.writeInt(this.ePushFlag, 2);
        output.writeInt(this.iStatPos, 3);
        output.writeInt(this.iWantNum, 4);
        output.writeInt(this.eTransType, 5);
        output.writeInt(this.iReversePos, 6);
        output.popType();
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.pushType();
        // The static cache_stHeader is shared by all instances and is passed to readStruct only as
        // the template for the nested type.
        this.stHeader = (HeaderInfo) input.readStruct(cache_stHeader, 0, false);
        this.sCode = input.readString(1, false);
        // Each int read passes the field's current value as the fallback, so an absent optional
        // tag leaves the field unchanged.
        this.ePushFlag = input.readInt(this.ePushFlag, 2, false);
        this.iStatPos = input.readInt(this.iStatPos, 3, false);
        this.iWantNum = input.readInt(this.iWantNum, 4, false);
        this.eTransType = input.readInt(this.eTransType, 5, false);
        this.iReversePos = input.readInt(this.iReversePos, 6, false);
        this._jce_double_precision_ = input.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_ePushFlag = 0;
    static int cache_eTransType = 0;
}
