/*
 * Carries one bound-account record (account string, first-unlock flag, unlock time as a long and
 * an int eAcnt) and converts it to and from tagged JCE fields. writeTo emits tags 0 to 3 in order,
 * and readFrom reads the same tags, each as optional.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BindAccountInfo extends JceStruct {
    public String account = "";
    public boolean bFirstUnlock = false;
    public long iUnlockTime = 0L;
    public int eAcnt = 0;

    public BindAccountInfo() {
    }

    public BindAccountInfo(String account, boolean bFirstUnlock, long iUnlockTime, int eAcnt) {
        this.account = account;
        this.bFirstUnlock = bFirstUnlock;
        this.iUnlockTime = iUnlockTime;
        this.eAcnt = eAcnt;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.pushType(this._jce_double_precision_);
        // account is the only field that can be null; when it is, tag 0 is left out of the output
        // rather than written.
        if (null != this.account) {
            jos.writeString(this.account, 0);
        }

        jos.writeBoolean(this.bFirstUnlock, 1);
        jos.writeLong(this.iUnlockTime, 2);
        jos.writeInt(this.eAcnt, 3);
        jos.popType();
    }

    static int cache_eAcnt;

    @Override
    public void readFrom(JceInputStream jis) {
        jis.pushType();
        this.account = jis.readString(0, false);
        // Each read passes the field's current value, which sets the wire type expected and is the
        // value kept if the tag is absent.
        this.bFirstUnlock = jis.read(this.bFirstUnlock, 1, false);
        this.iUnlockTime = jis.read(this.iUnlockTime, 2, false);
        this.eAcnt = jis.read(this.eAcnt, 3, false);
        // The type pushed at the start is popped back into _jce_double_precision_, so the value
        // read here is what a later writeTo pushes.
        this._jce_double_precision_ = jis.popType();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
