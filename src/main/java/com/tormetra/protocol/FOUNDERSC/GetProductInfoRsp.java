/*
 * Holds a response with an int iRet, a message and a single ProductInfo struct as tags 0, 1 and 2.
 * writeTo omits null message or data, and readFrom restores all three in tag order.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;

public final class GetProductInfoRsp extends JceStruct {

    /**
     * Template ProductInfo, built when the class loads, that gives the reader the struct type at
     * tag 2.
     */
    static ProductInfo cache_data;

    public int iRet = 0;

    public String message = "";

    public ProductInfo data = null;

    public GetProductInfoRsp() {
    }

    public GetProductInfoRsp(int iRet, String message, ProductInfo data) {
        this.iRet = iRet;
        this.message = message;
        this.data = data;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(this.iRet, 0);
        if(null != this.message) {
            _os.write(this.message, 1);
        }
        if(null != this.data) {
            _os.write(this.data, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        this.iRet = _is.read(this.iRet, 0, false);
        this.message = _is.read(1, false);
        // The result for tag 2 is cast to ProductInfo and stored in data.
        this.data = (ProductInfo) _is.read(cache_data, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_data = new ProductInfo();
    }
}
