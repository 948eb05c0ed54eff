/*
 * Request for a single file: an optional header at tag 0, then a name, position, checksum, length
 * and compression flag on tags 1 to 5, the same tags HFileInfo uses for those fields. writeTo
 * omits null references, and readFrom treats every tag as optional, decoding the header against a
 * static prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFileReq extends JceStruct {

    public HeaderInfo stHeader = null;
    public String sFileName = "";
    public int iPos = 0;
    public String sCheckSum = "";
    public int iLen = 0;
    /**
     * Defaults to true and is always written, so a sender that never sets it still sends true.
     */
    public boolean bCompress = true;

    public HFileReq() {}

    public HFileReq(HeaderInfo _stHeader, String _sFileName, int _iPos, String _sCheckSum, int _iLen, boolean _bCompress) {
        this.stHeader = _stHeader;
        this.sFileName = _sFileName;
        this.iPos = _iPos;
        this.sCheckSum = _sCheckSum;
        this.iLen = _iLen;
        this.bCompress = _bCompress;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        if (null != this.stHeader) {
            _os.writeStruct(this.stHeader, 0);
        }
        if (null != this.sFileName) {
            _os.writeString(this.sFileName, 1);
        }
        _os.writeInt(this.iPos, 2);
        if (null != this.sCheckSum) {
            _os.writeString(this.sCheckSum, 3);
        }
        _os.writeInt(this.iLen, 4);
        _os.writeBoolean(this.bCompress, 5);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // The cast narrows what readStruct returns when it is given the shared HeaderInfo
        // prototype.
        this.stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
        this.sFileName = _is.readString(1, false);
        this.iPos = _is.readInt(this.iPos, 2, false);
        this.sCheckSum = _is.readString(3, false);
        this.iLen = _is.readInt(this.iLen, 4, false);
        this.bCompress = _is.readBoolean(this.bCompress, 5, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) { }

    /**
     * Static, so every HFileReq decode uses the same prototype header.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
}
