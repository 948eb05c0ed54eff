/*
 * Describes one market's code lists: a set code and flag at tags 1 and 2, a checksum string at tag
 * 3, and arrays of listed, delisted, upcoming and suspended stock records at tags 4 to 7. writeTo
 * always emits the two shorts but writes each reference field only when it is non-null. readFrom
 * reads all seven tags as optional and uses the static caches as element templates.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMarketCodes extends JceStruct {
    static HStockUpInfo[] cache_vInfo = new HStockUpInfo[1];
    static HStockDelistInfo[] cache_vDelist;
    static HStockUpcomingInfo[] cache_vUpcoming;
    static HStockSuspendInfo[] cache_vSuspend;
    public String sCheckSum = "";
    public HStockUpInfo[] vInfo = null;
    public HStockDelistInfo[] vDelist = null;
    public HStockUpcomingInfo[] vUpcoming = null;
    public HStockSuspendInfo[] vSuspend = null;
    public short shtFlag = (short) 0;
    public short shtSetCode = (short) 0;

    @Override
    public void display(StringBuilder display, int level) {
    }

    public HMarketCodes() {
    }

    /**
     * The set code comes first even though shtFlag and sCheckSum are declared above it, because
     * the argument order matches tag order 1 to 7.
     */
    public HMarketCodes(short setCode, short marketFlag, String checkSum, HStockUpInfo[] upInfos, HStockDelistInfo[] delistInfos, HStockUpcomingInfo[] upcomingInfos, HStockSuspendInfo[] suspendInfos) {
        this.shtSetCode = setCode;
        this.shtFlag = marketFlag;
        this.sCheckSum = checkSum;
        this.vInfo = upInfos;
        this.vDelist = delistInfos;
        this.vUpcoming = upcomingInfos;
        this.vSuspend = suspendInfos;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.pushType(this._jce_double_precision_);
        jos.writeShort(this.shtSetCode, 1);
        jos.writeShort(this.shtFlag, 2);
        if (this.sCheckSum != null) {
            jos.writeString(this.sCheckSum, 3);
        }
        if (this.vInfo != null) {
            jos.writeArray(this.vInfo, 4);
        }
        if (this.vDelist != null) {
            jos.writeArray(this.vDelist, 5);
        }
        if (this.vUpcoming != null) {
            jos.writeArray(this.vUpcoming, 6);
        }
        if (this.vSuspend != null) {
            jos.writeArray(this.vSuspend, 7);
        }
        jos.popType();
    }

    @Override
    public void readFrom(JceInputStream jis) {
        jis.pushType();
        this.shtSetCode = jis.readShort(this.shtSetCode, 1, false);
        this.shtFlag = jis.readShort(this.shtFlag, 2, false);
        // readString takes no fallback, so sCheckSum is not preserved through a read that lacks
        // tag 3, unlike the two shorts above.
        this.sCheckSum = jis.readString(3, false);
        this.vInfo = jis.readArray(cache_vInfo, 4, false);
        this.vDelist = jis.readArray(cache_vDelist, 5, false);
        this.vUpcoming = jis.readArray(cache_vUpcoming, 6, false);
        this.vSuspend = jis.readArray(cache_vSuspend, 7, false);
        this._jce_double_precision_ = jis.popType();
    }

    static {
        // Java runs static initializers in text order during class loading, so all four template
        // arrays hold an element before any readFrom can use them.
        cache_vInfo[0] = new HStockUpInfo();
        cache_vDelist = new HStockDelistInfo[1];
        cache_vDelist[0] = new HStockDelistInfo();
        cache_vUpcoming = new HStockUpcomingInfo[1];
        cache_vUpcoming[0] = new HStockUpcomingInfo();
        cache_vSuspend = new HStockSuspendInfo[1];
        cache_vSuspend[0] = new HStockSuspendInfo();
    }
}
