/*
 * Carries a HeaderInfo, an HStockUnique array, two shorts and two int selectors over JCE tags 0 to
 * 5. writeTo leaves out the header and the array when they are null and always writes the four
 * primitives, and readFrom decodes the same tags in order, handing the shared static cache_
 * objects to the struct and array reads.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HL2MonitReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();

    /**
     * A one-slot array whose element is filled in by the static block below; static, so every
     * instance shares it, and readArray receives it for tag 1.
     */
    static HStockUnique[] cache_vStock = new HStockUnique[1];

    static int cache_eColumn = 0;

    static int cache_eSort = 0;

    static {
        cache_vStock[0] = new HStockUnique();
    }

    public HeaderInfo stHeader;
    public HStockUnique[] vStock;

    public short shtStartxh;
    
    public short shtWantNum;
    
    public int eColumn;
    public int eSort;

    public HL2MonitReq() {
        this.stHeader = null;
        this.vStock = null;
        this.shtStartxh = 0;
        // shtWantNum defaults to 100, the only non-zero default here; readFrom hands the current
        // value to readShort for tag 3, so on a freshly built object the fallback is 100.
        this.shtWantNum = 100;
        this.eColumn = cache_eColumn;
        this.eSort = cache_eSort;
    }

    public HL2MonitReq(HeaderInfo stHeader, HStockUnique[] vStock, short shtStartxh, short shtWantNum, int eColumn,
            int eSort) {
        // Defaults are set first and then all replaced by the arguments, so a null stHeader or
        // vStock stays null and writeTo skips its tag.
        this.stHeader = null;
        this.vStock = null;
        this.shtStartxh = 0;
        this.shtWantNum = 100;
        this.eColumn = cache_eColumn;
        this.eSort = cache_eSort;
        this.stHeader = stHeader;
        this.vStock = vStock;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.eColumn = eColumn;
        this.eSort = eSort;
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
        jceOutputStream.writeInt(this.eSort, 5);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.stHeader = (HeaderInfo) jceInputStream.readStruct(cache_stHeader, 0, false);
        this.vStock = jceInputStream.readArray(cache_vStock, 1, false);
        this.shtStartxh = jceInputStream.readShort(this.shtStartxh, 2, false);
        this.shtWantNum = jceInputStream.readShort(this.shtWantNum, 3, false);
        this.eColumn = jceInputStream.readInt(this.eColumn, 4, false);
        this.eSort = jceInputStream.readInt(this.eSort, 5, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
