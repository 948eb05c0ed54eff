/*
 * Describes one file entry (a name, an integer position, a checksum, an integer length and a
 * compression flag) on tags 1 to 5, with no tag 0. HFileBatchReq sends an array of these, and
 * HFileReq carries the same fields on the same tags plus a header at tag 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFileInfo extends JceStruct {

    public String sFileName = "";
    public int iPos = 0;
    public String sCheckSum = "";
    public int iLen = 0;
    /**
     * Defaults to true, which readFrom passes as the fallback for tag 5 on a freshly built
     * instance.
     */
    public boolean bCompress = true;

    public HFileInfo() {}

    public HFileInfo(String _sFileName, int _iPos, String _sCheckSum, int _iLen, boolean _bCompress) {
        this.sFileName = _sFileName;
        this.iPos = _iPos;
        this.sCheckSum = _sCheckSum;
        this.iLen = _iLen;
        this.bCompress = _bCompress;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        if (null != this.sFileName) {
            _os.writeString(this.sFileName, 1);
        }
        // iPos and iLen are written as given, with no range or sign check on either side.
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
        this.sFileName = _is.readString(1, false);
        this.iPos = _is.readInt(this.iPos, 2, false);
        this.sCheckSum = _is.readString(3, false);
        this.iLen = _is.readInt(this.iLen, 4, false);
        this.bCompress = _is.readBoolean(this.bCompress, 5, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) { }
}
