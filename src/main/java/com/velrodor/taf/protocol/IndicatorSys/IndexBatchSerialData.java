/*
 * Bundles a business type, a date, a sending mode and an array of IndexSerialDataItem entries,
 * encoded under JCE tags 1 to 4. The items are written as one array after the scalar fields and
 * read back the same way. A static one-element array gives the reader the element type.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexBatchSerialData extends JceStruct {
    static int cache_eBusType;
    static int cache_mode;
    static IndexSerialDataItem[] cache_vData = new IndexSerialDataItem[1];

    static {
        IndexSerialDataItem tmp = new IndexSerialDataItem();
        cache_vData[0] = tmp;
    }

    /**
     * 业务类型
     */
    public int eBusType = 0;
    public int iDate = 0;
    /**
     * 发送方式
     */
    public int mode = 1;
    public IndexSerialDataItem[] vData = null;

    public IndexBatchSerialData() {
    }

    public IndexBatchSerialData(int eBusType, int iDate, int mode, IndexSerialDataItem[] vData) {
        this.eBusType = eBusType;
        this.iDate = iDate;
        this.mode = mode;
        this.vData = vData;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.eBusType, 1);
        _os.writeInt(this.iDate, 2);
        _os.writeInt(this.mode, 3);
        if (null != this.vData) {
            _os.writeArray(this.vData, 4);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.eBusType = _is.read(this.eBusType, 1, false);
        this.iDate = _is.read(this.iDate, 2, false);
        // mode starts at 1, so decoding into a fresh instance with tag 3 absent leaves mode at 1,
        // while the other ints fall back to 0.
        this.mode = _is.read(this.mode, 3, false);
        this.vData = _is.read(cache_vData, 4, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
