/*
 * Request that carries an optional header and five int settings, written as tags 0 to 5. On read,
 * only tag 1 (eBussType) has the required flag set.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSortListReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public int eBussType = 0;
    public int eColumn = 0;
    public int eSort = 0;
    public int ePushFlag = 0;
    /**
     * Defaults to -1, unlike the other ints, and that value is sent as tag 5 unless a caller
     * changes it.
     */
    public int iWantNum = -1;

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HSortListReq() {
    }

    public HSortListReq(HeaderInfo stHeader, int eBussType, int eColumn, int eSort, int ePushFlag, int iWantNum) {
        this.stHeader = stHeader;
        this.eBussType = eBussType;
        this.eColumn = eColumn;
        this.eSort = eSort;
        this.ePushFlag = ePushFlag;
        this.iWantNum = iWantNum;
    }

    static HeaderInfo stHeaderCache = new HeaderInfo();

    static int eBussTypeCache = 0;

    static int eColumnCache = 0;

    static int eSortCache = 0;

    static int ePushFlagCache = 0;

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // A null header is left out, but the five int fields below are always written, even when
        // they are zero.
        if (stHeader != null) {
            _os.writeStruct(stHeader, 0);
        }
        _os.writeInt(eBussType, 1);
        _os.writeInt(eColumn, 2);
        _os.writeInt(eSort, 3);
        _os.writeInt(ePushFlag, 4);
        _os.writeInt(iWantNum, 5);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // The static stHeaderCache is passed in as the decode template, and the result is cast
        // back to HeaderInfo.
        stHeader = (HeaderInfo) _is.read(stHeaderCache, 0, false);
        // This read passes true as the required flag. Every other read passes false and hands in
        // the field's current value as the first argument.
        eBussType = _is.read(eBussType, 1, true);
        eColumn = _is.read(eColumn, 2, false);
        eSort = _is.read(eSort, 3, false);
        ePushFlag = _is.read(ePushFlag, 4, false);
        iWantNum = _is.read(iWantNum, 5, false);
        _jce_double_precision_ = _is.popType();
    }

}
