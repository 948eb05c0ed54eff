/*
 * Holds a keyword lookup request: a BasicInfo header at tag 0 and the search key at tag 1. writeTo
 * writes them and readFrom restores them under the same tags. A null field is left out on write,
 * and both reads are optional, so a peer may omit either one.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 联想关键词查询
 */
public final class QueryKeyReq extends JceStruct {

    /**
     * 基础请求信息
     */
    public BasicInfo basicInfo = null;
    
    /**
     * 联想关键搜索词
     */
    public String keyName = "";

    public QueryKeyReq() {

    }

    public QueryKeyReq(BasicInfo basicInfo, String keyName) {
        this.basicInfo = basicInfo;
        this.keyName = keyName;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != basicInfo) {
            _os.write(basicInfo, 0);
        }

        if (null != keyName) {
            _os.write(keyName, 1);
        }

        _os.popType();
    }

	/**
	 * Shared by every instance as the type template handed to read for tag 0; readFrom casts the
	 * result back to BasicInfo.
	 */
	static BasicInfo cache_basicInfo = new BasicInfo();
	
    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        basicInfo  = (BasicInfo) _is.read(cache_basicInfo, 0, false);
        keyName = _is.read(1, false);
        _jce_double_precision_ = _is.popType();
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
