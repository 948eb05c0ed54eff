/*
 * Save request for a user agreement record: BasicInfo at tag 0, then two ints, type at tag 1 and
 * status at tag 2. The header is dropped when null, but the two ints are always written, so unset
 * values go out as 0.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 保存用户同意记录
 */
public final class SaveUserAgreeRecordReq extends JceStruct {

    /**
     * 基础请求信息
     */
    public BasicInfo basicInfo = null;
    
    public int type = 0;
    
    /**
     * 用户同意状态
     */
    public int status = 0;

    public SaveUserAgreeRecordReq() {

    }

    public SaveUserAgreeRecordReq(BasicInfo basicInfo, int type, int status) {
        this.basicInfo = basicInfo;
        this.type = type;
        this.status = status;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != basicInfo) {
            _os.write(basicInfo, 0);
        }

        _os.write(type, 1);
        _os.write(status, 2);
        _os.popType();
    }

	static BasicInfo cache_basicInfo = new BasicInfo();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        basicInfo  = (BasicInfo) _is.read(cache_basicInfo, 0, false);
        // Both int reads pass their current values as fallbacks, so absent tags leave 0 on a fresh
        // instance.
        type = _is.read(type, 1, false);
        status = _is.read(status, 2, false);
        _jce_double_precision_ = _is.popType();
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
