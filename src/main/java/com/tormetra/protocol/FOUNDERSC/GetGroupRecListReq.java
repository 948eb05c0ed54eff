/*
 * Holds a request of pNo, pSize and an optional BasicInfo, serialized as tags 0, 1 and 2. Unlike
 * the other request types in this package, BasicInfo sits last at tag 2 here.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;

public final class GetGroupRecListReq extends JceStruct {

    static BasicInfo cache_basicInfo;

    /**
     * Defaults apply to the no-argument constructor: new GetGroupRecListReq() writes pNo 1 at tag
     * 0 and pSize 10 at tag 1.
     */
    public int pNo = 1;

    public int pSize = 10;

    public BasicInfo basicInfo = null;

    public GetGroupRecListReq() {
    }

    public GetGroupRecListReq(int pNo, int pSize, BasicInfo basicInfo) {
        this.pNo = pNo;
        this.pSize = pSize;
        this.basicInfo = basicInfo;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(this.pNo, 0);
        _os.write(this.pSize, 1);
        // A null basicInfo is skipped, so the stream ends after tag 1.
        if(null != this.basicInfo) {
            _os.write(this.basicInfo, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        this.pNo = _is.read(this.pNo, 0, false);
        this.pSize = _is.read(this.pSize, 1, false);
        // cache_basicInfo gives the reader the struct type for tag 2; the result is cast back to
        // BasicInfo.
        this.basicInfo = (BasicInfo) _is.read(cache_basicInfo, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_basicInfo = new BasicInfo();
    }
}
