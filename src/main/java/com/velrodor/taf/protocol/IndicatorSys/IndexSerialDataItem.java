/*
 * Pairs a type number with a block of encoded indicator bytes under JCE tags 1 and 2, and serves
 * as the element type of IndexBatchSerialData arrays.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexSerialDataItem extends JceStruct {
    /**
     * A one-byte sample array handed to the reader so that tag 2 decodes as a byte array; writeTo
     * never uses it.
     */
    static byte[] cache_data = new byte[1];

    static {
        cache_data[0] = 0;
    }

    /**
     * 类型
     */
    public int iType = 0;
    /**
     * 编码后的指标数据
     */
    public byte[] data = null;

    public IndexSerialDataItem() {
    }

    public IndexSerialDataItem(int iType, byte[] data) {
        this.iType = iType;
        this.data = data;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.iType, 1);
        if (null != this.data) {
            _os.writeByteArray(this.data, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.iType = _is.read(this.iType, 1, false);
        this.data = _is.read(cache_data, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
