/*
 * Ranking request holding an optional header, three shorts and two ints, written at tags 0 to 5 by
 * writeTo and read back by readFrom. On read only tag 1 is mandatory, so a peer must always send
 * shtDomain, while the other fields fall back to their current values.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDDERankReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_eColumn = 0;
    static int cache_eSort = 0;
    public int eColumn = 0;
    public int eSort = 0;
    public HeaderInfo stHeader = null;
    public short shtDomain = (short) 0;
    public short shtStartxh = (short) 0;
    /**
     * Defaults to 100, so an instance built with the no-argument constructor sends 100 at tag 3
     * unless reassigned; shtStartxh starts at 0.
     */
    public short shtWantNum = (short) 100;

    public HDDERankReq() {
    }

    public HDDERankReq(HeaderInfo stHeader, short shtDomain, short shtStartxh, short shtWantNum, int eColumn, int eSort) {
        this.stHeader = stHeader;
        this.shtDomain = shtDomain;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.eColumn = eColumn;
        this.eSort = eSort;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        // A null header is left out entirely, which readFrom tolerates because it reads tag 0 as
        // optional.
        if (this.stHeader != null) {
            jceOutputStream.writeStruct(this.stHeader, 0);
        }
        jceOutputStream.writeShort(this.shtDomain, 1);
        jceOutputStream.writeShort(this.shtStartxh, 2);
        jceOutputStream.writeShort(this.shtWantNum, 3);
        jceOutputStream.writeInt(this.eColumn, 4);
        jceOutputStream.writeInt(this.eSort, 5);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.stHeader = (HeaderInfo) jceInputStream.readStruct((JceStruct) cache_stHeader, 0, false);
        // Passing true for tag 1 makes this the one required field; every other read passes false.
        this.shtDomain = jceInputStream.readShort(this.shtDomain, 1, true);
        this.shtStartxh = jceInputStream.readShort(this.shtStartxh, 2, false);
        this.shtWantNum = jceInputStream.readShort(this.shtWantNum, 3, false);
        this.eColumn = jceInputStream.readInt(this.eColumn, 4, false);
        this.eSort = jceInputStream.readInt(this.eSort, 5, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
