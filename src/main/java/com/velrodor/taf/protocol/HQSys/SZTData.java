/*
 * Packs two byte flags under tags 0 and 1 and three int day counters under tags 2 to 4. Every
 * field is a primitive, so writeTo always emits all five tags. readFrom reads each tag as optional
 * and passes the current field value as the fallback.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SZTData extends JceStruct {
    public byte bZT = 0;
    public byte bPreZT = 0;
    public int iBoardDays = 0;
    public int iStrongDays = 0;
    public int iZDTDays = 0;

    public SZTData() {
    }

    public SZTData(byte bZT, byte bPreZT, int iBoardDays, int iStrongDays, int iZDTDays) {
        this.bZT = bZT;
        this.bPreZT = bPreZT;
        this.iBoardDays = iBoardDays;
        this.iStrongDays = iStrongDays;
        this.iZDTDays = iZDTDays;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(this._jce_double_precision_);
        // Each write picks its overload from the field type, so the flags go out as bytes and the
        // counters as ints.
        os.write(this.bZT, 0);
        os.write(this.bPreZT, 1);
        os.write(this.iBoardDays, 2);
        os.write(this.iStrongDays, 3);
        os.write(this.iZDTDays, 4);
        os.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        // Reading in tag order 0 to 4 mirrors writeTo. Changing a tag number on only one side
        // breaks decoding on the other.
        this.bZT = is.read(this.bZT, 0, false);
        this.bPreZT = is.read(this.bPreZT, 1, false);
        this.iBoardDays = is.read(this.iBoardDays, 2, false);
        this.iStrongDays = is.read(this.iStrongDays, 3, false);
        this.iZDTDays = is.read(this.iZDTDays, 4, false);
        this._jce_double_precision_ = is.popType();
    }
}
