/*
 * Pairs an int type code with an int status, written as tags 0 and 1 and read back with the
 * current values as fallbacks.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTypeStatusData extends JceStruct {
    public int eType = 0;
    public int iStatus = 0;

    public HTypeStatusData() {
    }

    public HTypeStatusData(int eType, int iStatus) {
        this.eType = eType;
        this.iStatus = iStatus;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(this._jce_double_precision_);
        // Both fields are primitive, so writeTo has no null checks and always emits both tags in
        // the same order readFrom expects.
        output.writeInt(this.eType, 0);
        output.writeInt(this.iStatus, 1);
        output.popType();
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.pushType();
        this.eType = input.readInt(this.eType, 0, false);
        this.iStatus = input.readInt(this.iStatus, 1, false);
        this._jce_double_precision_ = input.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static int cache_eType = 0;
}
