/*
 * Reports the outcome of a stock-move application as an integer error number under tag 0 and an
 * optional error text under tag 1. readFrom mirrors writeTo and stores the popped type in
 * _jce_double_precision_.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ApplyMoveStockRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";

    public ApplyMoveStockRsp() {
    }

    public ApplyMoveStockRsp(int errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.errorNo, 0);
        // A null errorInfo produces no tag 1 at all.
        if (this.errorInfo != null)
            _os.writeString(this.errorInfo, 1);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.errorNo = _is.readInt(this.errorNo, 0, false);
        this.errorInfo = _is.readString(1, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {}
}
