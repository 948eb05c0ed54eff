/*
 * Holds one earlier name of a security: lChgDate, sOldName and eType. It uses its own tag numbers,
 * 1 to 3, not the 3, 4 and 6 that HNameChgData gives the same fields.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HNameUsedBefore extends JceStruct {
    public long lChgDate = 0L;
    public String sOldName = "";
    public int eType = 0;

    public HNameUsedBefore() {
    }

    public HNameUsedBefore(long lChgDate, String sOldName, int eType) {
        this.lChgDate = lChgDate;
        this.sOldName = sOldName;
        this.eType = eType;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(this._jce_double_precision_);
        out.writeLong(this.lChgDate, 1);
        // A null sOldName leaves tag 2 out. lChgDate and eType are always written.
        if (null != this.sOldName) {
            out.writeString(this.sOldName, 2);
        }

        out.writeInt(this.eType, 3);
        out.popType();
    }

    static int cache_eType;

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.lChgDate = in.read(this.lChgDate, 1, false);
        this.sOldName = in.readString(2, false);
        this.eType = in.read(this.eType, 3, false);
        this._jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
