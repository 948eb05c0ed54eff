/*
 * Holds a response of an int result code, a message and an AdverBanner array, serialized as tags
 * 0, 1 and 2. Null message or list fields are skipped on write.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;

public final class GetAdverBannerRsp extends JceStruct {

    /**
     * This one-element array gets its single AdverBanner from the static block. It gives the
     * reader the element type for the array at tag 2.
     */
    static AdverBanner[] cache_list = new AdverBanner[1];

    public int iRet = 0;

    public String message = "";

    public AdverBanner[] list = null;

    public GetAdverBannerRsp() {
    }

    public GetAdverBannerRsp(int iRet, String message, AdverBanner[] list) {
        this.iRet = iRet;
        this.message = message;
        this.list = list;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // iRet is written first and unconditionally, so tag 0 is present in every output of this
        // method.
        _os.write(this.iRet, 0);
        if(null != this.message) {
            _os.write(this.message, 1);
        }
        if(null != this.list) {
            _os.write(this.list, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        this.iRet = _is.read(this.iRet, 0, false);
        this.message = _is.read(1, false);
        // The reader gets the element template, and the array it returns replaces list.
        this.list = _is.read(cache_list, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        AdverBanner banner = new AdverBanner();
        cache_list[0] = banner;
    }
}
