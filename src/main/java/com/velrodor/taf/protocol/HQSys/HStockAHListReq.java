/*
 * Paged list request: the header is at tag 0, the shorts shtStartxh and shtWantNum at tags 1 and
 * 2, and eColumn and eSort at tags 3 and 4. Every tag is read as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockAHListReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public short shtStartxh = 0;
    /**
     * Defaults to 100, so an object built with the no-argument constructor sends 100 as tag 2 and
     * 0 as tag 1.
     */
    public short shtWantNum = 100;
    public int eColumn = 0;
    public int eSort = 0;

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HStockAHListReq() {
    }

    public HStockAHListReq(HeaderInfo stHeader, short shtStartxh, short shtWantNum, int eColumn, int eSort) {
        this.stHeader = stHeader;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.eColumn = eColumn;
        this.eSort = eSort;
    }

    static HeaderInfo stHeaderCache = new HeaderInfo();

    static int eColumnCache = 0;

    static int eSortCache = 0;

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (stHeader != null) {
            _os.writeStruct(stHeader, 0);
        }
        // The two shorts are written with writeShort rather than writeInt, which matches the
        // short-typed reads in readFrom.
        _os.writeShort(shtStartxh, 1);
        _os.writeShort(shtWantNum, 2);
        _os.writeInt(eColumn, 3);
        _os.writeInt(eSort, 4);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        stHeader = (HeaderInfo) _is.read(stHeaderCache, 0, false);
        // Each read hands in the field's current value, which is 0 or 100 on a freshly constructed
        // object, as its first argument.
        shtStartxh = _is.read(shtStartxh, 1, false);
        shtWantNum = _is.read(shtWantNum, 2, false);
        eColumn = _is.read(eColumn, 3, false);
        eSort = _is.read(eSort, 4, false);
        _jce_double_precision_ = _is.popType();
    }

}
