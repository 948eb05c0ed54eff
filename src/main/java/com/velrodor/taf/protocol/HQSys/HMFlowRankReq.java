/*
 * Holds a ranking request over a list of stocks and converts it to and from tagged JCE fields 0 to
 * 6. writeTo and readFrom must give each field the same tag, and the static cache objects serve
 * only as type templates for readFrom.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFlowRankReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_eBussType = 0;
    static HStockUnique[] cache_vStock = new HStockUnique[1];
    static int cache_eColumn;
    static int cache_eSort;
    public int eBussType = 0;
    public HeaderInfo stHeader = null;
    public int eColumn = 0;
    public int eSort = 0;
    public short shtStartxh = 0;
    /**
     * Defaults to 100 and keeps that value through a read that omits tag 3, because each optional
     * read falls back to the field's current value.
     */
    public short shtWantNum = 100;
    public HStockUnique[] vStock = null;

    @Override
    public void display(StringBuilder display, int level) {
    }

    public HMFlowRankReq() {
    }

    /**
     * Arguments run in a different order from the tags: start and want come before stocks, and
     * column and sort come last.
     */
    public HMFlowRankReq(HeaderInfo header, int bussType, short start, short want, HStockUnique[] stocks, int column, int sort) {
        this.stHeader = header;
        this.eBussType = bussType;
        this.shtStartxh = start;
        this.shtWantNum = want;
        this.vStock = stocks;
        this.eColumn = column;
        this.eSort = sort;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.pushType(this._jce_double_precision_);
        if (this.stHeader != null) {
            jos.writeStruct(this.stHeader, 0);
        }
        jos.writeInt(this.eBussType, 1);
        jos.writeShort(this.shtStartxh, 2);
        jos.writeShort(this.shtWantNum, 3);
        if (this.vStock != null) {
            jos.writeArray(this.vStock, 4);
        }
        jos.writeInt(this.eColumn, 5);
        jos.writeInt(this.eSort, 6);
        jos.popType();
    }

    @Override
    public void readFrom(JceInputStream jis) {
        jis.pushType();
        this.stHeader = (HeaderInfo) jis.readStruct(cache_stHeader, 0, false);
        // The only field read with the required flag set; the other fields keep their prior value
        // when their tag is absent.
        this.eBussType = jis.readInt(this.eBussType, 1, true);
        this.shtStartxh = jis.readShort(this.shtStartxh, 2, false);
        this.shtWantNum = jis.readShort(this.shtWantNum, 3, false);
        this.vStock = jis.readArray(cache_vStock, 4, false);
        this.eColumn = jis.readInt(this.eColumn, 5, false);
        this.eSort = jis.readInt(this.eSort, 6, false);
        this._jce_double_precision_ = jis.popType();
    }

    static {
        cache_vStock[0] = new HStockUnique();
        cache_eColumn = 0;
        cache_eSort = 0;
    }
}
