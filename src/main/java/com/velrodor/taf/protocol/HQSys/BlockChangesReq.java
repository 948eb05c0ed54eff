/*
 * Request struct holding a HeaderInfo and six int parameters: writeTo writes them under tags 0 to
 * 6, and readFrom reads them back in the same tag order. The header is optional: writeTo skips it
 * when null, and readFrom decodes it through the static cache_stHeader template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BlockChangesReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_eType = 0;
    public HeaderInfo stHeader = null;
    public int iDate = 0;
    public int eType = 0;
    /**
     * Defaults to 3, and readFrom passes the current value as the fallback, so a fresh instance
     * read from a stream without tag 3 keeps 3.
     */
    public int iBlkLeadStockNum = 3;
    public int iWantNum = 0;
    public int iPos = 0;
    public int iBlockType = 0;

    public BlockChangesReq() {
    }

    public BlockChangesReq(HeaderInfo stHeader, int iDate, int eType, int iBlkLeadStockNum, int iWantNum, int iPos, int iBlockType) {
        this.stHeader = stHeader;
        this.iDate = iDate;
        this.eType = eType;
        this.iBlkLeadStockNum = iBlkLeadStockNum;
        this.iWantNum = iWantNum;
        this.iPos = iPos;
        this.iBlockType = iBlockType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.writeStruct(this.stHeader, 0);
        }
        _os.writeInt(this.iDate, 1);
        _os.writeInt(this.eType, 2);
        _os.writeInt(this.iBlkLeadStockNum, 3);
        _os.writeInt(this.iWantNum, 4);
        _os.writeInt(this.iPos, 5);
        _os.writeInt(this.iBlockType, 6);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
        // Each int read passes the field's present value as the default, so a missing tag leaves
        // the field unchanged rather than zeroing it.
        this.iDate = _is.readInt(this.iDate, 1, false);
        this.eType = _is.readInt(this.eType, 2, false);
        this.iBlkLeadStockNum = _is.readInt(this.iBlkLeadStockNum, 3, false);
        this.iWantNum = _is.readInt(this.iWantNum, 4, false);
        this.iPos = _is.readInt(this.iPos, 5, false);
        this.iBlockType = _is.readInt(this.iBlockType, 6, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
