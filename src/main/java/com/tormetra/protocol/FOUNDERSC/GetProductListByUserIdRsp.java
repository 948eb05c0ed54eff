/*
 * Holds a response with an int iRet, a message and a ProductDetail array as tags 0, 1 and 2.
 * writeTo skips null message or list. readFrom reads all three tags and uses cache_list to tell
 * the reader the array's element type.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;

public final class GetProductListByUserIdRsp extends JceStruct {

    /**
     * One-element array whose ProductDetail, placed by the static block, is the element template
     * for tag 2.
     */
    static ProductDetail[] cache_list = new ProductDetail[1];

    public int iRet = 0;

    public String message = "";

    public ProductDetail[] list = null;

    public GetProductListByUserIdRsp() {
    }

    public GetProductListByUserIdRsp(int iRet, String message, ProductDetail[] list) {
        this.iRet = iRet;
        this.message = message;
        this.list = list;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(this.iRet, 0);
        if(null != this.message) {
            _os.write(this.message, 1);
        }
        if(null != this.list) {
            // A null list is omitted, so tag 2 is absent from the output.
            _os.write(this.list, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        this.iRet = _is.read(this.iRet, 0, false);
        this.message = _is.read(1, false);
        // The array returned for tag 2 replaces list.
        this.list = _is.read(cache_list, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        ProductDetail detail = new ProductDetail();
        cache_list[0] = detail;
    }
}
