/*
 * Holds one block of encoded indicator data with its business type, type, date and sending mode,
 * encoded under JCE tags 1 to 5 with the raw bytes last. IndexSerialDataItem carries the same
 * type-and-bytes pair. IndexBatchSerialData instead shares one business type, date and mode across
 * an array of such items.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexSerialData extends JceStruct {
    static int cache_eBusType;
    static int cache_mode;
    static byte[] cache_data = new byte[1];

    static {
        cache_data[0] = 0;
    }

    /**
     * 业务类型
     */
    public int eBusType = 0;
    public int iType = 0;
    public int iDate = 0;
    /**
     * 发送方式
     */
    public int mode = 1;
    /**
     * 编码后的指标数据
     */
    public byte[] data = null;

    public IndexSerialData() {
    }

    public IndexSerialData(int eBusType, int iType, int iDate, int mode, byte[] data) {
        this.eBusType = eBusType;
        this.iType = iType;
        this.iDate = iDate;
        this.mode = mode;
        this.data = data;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.eBusType, 1);
        _os.writeInt(this.iType, 2);
        _os.writeInt(this.iDate, 3);
        _os.writeInt(this.mode, 4);
        if (null != this.data) {
            _os.writeByteArray(this.data, 5);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.eBusType = _is.read(this.eBusType, 1, false);
        this.iType = _is.read(this.iType, 2, false);
        this.iDate = _is.read(this.iDate, 3, false);
        // A missing mode tag leaves the initial value 1 on a fresh instance, and a null data array
        // is not written, so tag 5 is then absent on read.
        this.mode = _is.read(this.mode, 4, false);
        this.data = _is.read(cache_data, 5, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
