/*
 * Carries a nested HLoginInfo, a string and two int codes through the JCE tagged stream format,
 * using tags 1 to 4 with no tag 0. writeTo leaves out stInfo and sSvrId when they are null but
 * always writes the two ints, and readFrom decodes the same tags in order, handing the shared
 * static cache_stInfo to the nested struct read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HKickOutInfo extends JceStruct {
    /**
     * Static, so one instance is shared by every HKickOutInfo; readStruct gets this object for tag
     * 1 instead of the current stInfo.
     */
    static HLoginInfo cache_stInfo = new HLoginInfo();

    static int cache_eStatus = 0;

    static int cache_eReason = 0;

    public HLoginInfo stInfo;

    public String sSvrId;
    
    public int eStatus;
    public int eReason;

    public HKickOutInfo() {
        this.stInfo = null;
        this.sSvrId = "";
        // Both int codes start from their static cache values, which are zero.
        this.eStatus = cache_eStatus;
        this.eReason = cache_eReason;
    }

    public HKickOutInfo(HLoginInfo stInfo, String sSvrId, int eStatus, int eReason) {
        this.stInfo = null;
        this.sSvrId = "";
        this.eStatus = cache_eStatus;
        this.eReason = cache_eReason;
        this.stInfo = stInfo;
        this.sSvrId = sSvrId;
        this.eStatus = eStatus;
        this.eReason = eReason;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (this.stInfo != null) {
            jceOutputStream.writeStruct(this.stInfo, 1);
        }
        if (this.sSvrId != null) {
            jceOutputStream.writeString(this.sSvrId, 2);
        }
        jceOutputStream.writeInt(this.eStatus, 3);
        jceOutputStream.writeInt(this.eReason, 4);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.stInfo = (HLoginInfo) jceInputStream.readStruct(cache_stInfo, 1, false);
        // readString takes no fallback argument, so sSvrId is replaced by whatever the call
        // returns, even when it already held a value.
        this.sSvrId = jceInputStream.readString(2, false);
        this.eStatus = jceInputStream.readInt(this.eStatus, 3, false);
        this.eReason = jceInputStream.readInt(this.eReason, 4, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
