/*
 * Carries encoded indicator data as raw bytes at tag 2 together with a sending mode at tag 1. The
 * bytes are passed through as they are and are not parsed here.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexFieldData extends JceStruct {
    static int cache_mode;
    static byte[] cache_data = new byte[1];

    static {
        cache_data[0] = 0;
    }

    /**
     * 发送方式
     */
    public int mode = 1;
    /**
     * 编码后的指标数据
     */
    public byte[] data = null;

    public IndexFieldData() {
    }

    public IndexFieldData(int mode, byte[] data) {
        this.mode = mode;
        this.data = data;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.mode, 1);
        if (null != this.data) {
            _os.writeByteArray(this.data, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // mode defaults to 1, so on a fresh instance an absent tag 1 decodes to 1; a null data
        // array is skipped on write, which leaves tag 2 absent.
        this.mode = _is.read(this.mode, 1, false);
        this.data = _is.read(cache_data, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
