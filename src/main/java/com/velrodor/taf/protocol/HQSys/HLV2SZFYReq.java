/*
 * Carries a HeaderInfo, an HStockUnique array, two shorts, three int selectors and a boolean over
 * JCE tags 0 to 7. Tags 0 to 4 match HL2MonitReq, then eOrder takes tag 5, which moves eSort from
 * tag 5 there to tag 6 here, and blnDetail takes tag 7. writeTo skips a null header or array, and
 * readFrom reads every tag in the same order using the shared static cache_ objects.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HLV2SZFYReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();

    static HStockUnique[] cache_vStock = new HStockUnique[1];

    /**
     * cache_eColumn, cache_eOrder and cache_eSort are all zero and only supply the defaults of the
     * three int fields.
     */
    static int cache_eColumn = 0;

    static int cache_eOrder = 0;

    static int cache_eSort = 0;

    static {
        cache_vStock[0] = new HStockUnique();
    }

    public HeaderInfo stHeader;

    public HStockUnique[] vStock;

    public short shtStartxh;

    public short shtWantNum;

    public int eColumn;

    public int eOrder;

    public int eSort;

    /**
     * The only boolean in these messages; it is written and read at tag 7, after the three int
     * selectors.
     */
    public boolean blnDetail;

    public HLV2SZFYReq() {
        this.stHeader = null;
        this.vStock = null;
        this.shtStartxh = 0;
        // As in HL2MonitReq, shtWantNum defaults to 100, and readFrom hands that value to
        // readShort as the tag 3 fallback on a freshly built object.
        this.shtWantNum = 100;
        this.eColumn = cache_eColumn;
        this.eOrder = cache_eOrder;
        this.eSort = cache_eSort;
        this.blnDetail = false;
    }

    public HLV2SZFYReq(HeaderInfo stHeader, HStockUnique[] vStock, short shtStartxh, short shtWantNum, int eColumn,
            int eOrder, int eSort, boolean blnDetail) {
        // Defaults are assigned first and then overwritten by every argument, so the arguments
        // always win, nulls included.
        this.stHeader = null;
        this.vStock = null;
        this.shtStartxh = 0;
        this.shtWantNum = 100;
        this.eColumn = cache_eColumn;
        this.eOrder = cache_eOrder;
        this.eSort = cache_eSort;
        this.blnDetail = false;
        this.stHeader = stHeader;
        this.vStock = vStock;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.eColumn = eColumn;
        this.eOrder = eOrder;
        this.eSort = eSort;
        this.blnDetail = blnDetail;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.writeStruct(this.stHeader, 0);
        }
        if (this.vStock != null) {
            jceOutputStream.writeArray(this.vStock, 1);
        }
        jceOutputStream.writeShort(this.shtStartxh, 2);
        jceOutputStream.writeShort(this.shtWantNum, 3);
        jceOutputStream.writeInt(this.eColumn, 4);
        jceOutputStream.writeInt(this.eOrder, 5);
        jceOutputStream.writeInt(this.eSort, 6);
        jceOutputStream.writeBoolean(this.blnDetail, 7);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.stHeader = (HeaderInfo) jceInputStream.readStruct(cache_stHeader, 0, false);
        // The static cache_vStock is passed instead of vStock, and the returned array replaces the
        // field.
        this.vStock = jceInputStream.readArray(cache_vStock, 1, false);
        this.shtStartxh = jceInputStream.readShort(this.shtStartxh, 2, false);
        this.shtWantNum = jceInputStream.readShort(this.shtWantNum, 3, false);
        this.eColumn = jceInputStream.readInt(this.eColumn, 4, false);
        this.eOrder = jceInputStream.readInt(this.eOrder, 5, false);
        this.eSort = jceInputStream.readInt(this.eSort, 6, false);
        this.blnDetail = jceInputStream.readBoolean(this.blnDetail, 7, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
