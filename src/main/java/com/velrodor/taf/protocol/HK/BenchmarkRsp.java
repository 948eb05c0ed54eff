/*
 * Returns an error number at tag 0 and an error text at tag 1 for the benchmark call. readFrom
 * reads both tags with false as the required flag and restores _jce_double_precision_ from
 * popType.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BenchmarkRsp extends JceStruct {
    public int error_no = 0;
    public String error_info = "";

    public BenchmarkRsp() {
    }

    public BenchmarkRsp(int error_no, String error_info) {
        this.error_no = error_no;
        this.error_info = error_info;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.error_no, 0);
        // A null error_info leaves tag 1 out of the encoded response.
        if (this.error_info != null)
            _os.writeString(this.error_info, 1);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.error_no = _is.readInt(this.error_no, 0, false);
        this.error_info = _is.readString(1, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {}
}
