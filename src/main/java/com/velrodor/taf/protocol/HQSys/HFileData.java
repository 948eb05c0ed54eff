/*
 * Holds one chunk of file content on tags 1 to 6: a name, compression and change flags, a raw byte
 * buffer, a remaining flag and a checksum. readFrom reads the name and the booleans at tags 3 and
 * 5 with the flag set to true, while the others pass false.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFileData extends JceStruct {

    public String sFileName = "";
    /**
     * Starts true, so an instance built by the no-argument constructor passes true as the fallback
     * for tag 2.
     */
    public boolean bCompress = true;
    public boolean bChg = false;
    public byte[] vBuf = null;
    public boolean bRemain = false;
    public String sCheckSum = "";

    public HFileData() {}

    public HFileData(String _sFileName, boolean _bCompress, boolean _bChg, byte[] _vBuf, boolean _bRemain, String _sCheckSum) {
        this.sFileName = _sFileName;
        this.bCompress = _bCompress;
        this.bChg = _bChg;
        this.vBuf = _vBuf;
        this.bRemain = _bRemain;
        this.sCheckSum = _sCheckSum;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        // Written without a null check, unlike vBuf and sCheckSum below, so sFileName must be
        // non-null whenever writeTo runs.
        _os.writeString(this.sFileName, 1);
        _os.writeBoolean(this.bCompress, 2);
        _os.writeBoolean(this.bChg, 3);
        // A null buffer omits tag 4, while a zero-length array is still written.
        if (null != this.vBuf) {
            _os.writeByteArray(this.vBuf, 4);
        }
        _os.writeBoolean(this.bRemain, 5);
        if (null != this.sCheckSum) {
            _os.writeString(this.sCheckSum, 6);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.sFileName = _is.readString(1, true);
        this.bCompress = _is.readBoolean(this.bCompress, 2, false);
        this.bChg = _is.readBoolean(this.bChg, 3, true);
        this.vBuf = _is.readByteArray(cache_vBuf, 4, false);
        this.bRemain = _is.readBoolean(this.bRemain, 5, true);
        this.sCheckSum = _is.readString(6, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) { }

    /**
     * A one-byte prototype passed to readByteArray, shared by every HFileData read because it is
     * static.
     */
    static byte[] cache_vBuf = new byte[] {(byte) 0};
}
