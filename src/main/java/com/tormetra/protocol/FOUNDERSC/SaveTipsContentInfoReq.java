/*
 * Save request pairing a BasicInfo header (tag 0) with a TipsContentDetail body (tag 1). Either
 * part is left out of the stream when null. readFrom decodes both as optional through the two
 * static templates and casts each result back.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class SaveTipsContentInfoReq extends JceStruct {

    /**
     * 基础请求信息
     */
    public BasicInfo basicInfo = null;
    
    /**
     * Body written at tag 1; its type must stay TipsContentDetail to match cache_data and the cast
     * in readFrom.
     */
    public TipsContentDetail data = null;

    public SaveTipsContentInfoReq() {

    }

    public SaveTipsContentInfoReq(BasicInfo basicInfo, TipsContentDetail data) {
        this.basicInfo = basicInfo;
        this.data = data;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != basicInfo) {
            _os.write(basicInfo, 0);
        }

        if (null != data) {
            _os.write(data, 1);
        }

        _os.popType();
    }

	static BasicInfo cache_basicInfo = new BasicInfo();
	static TipsContentDetail cache_data = new TipsContentDetail();
	
    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        basicInfo  = (BasicInfo) _is.read(cache_basicInfo, 0, false);
        data  = (TipsContentDetail) _is.read(cache_data, 1, false);
        _jce_double_precision_ = _is.popType();
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {

        
    }
}
