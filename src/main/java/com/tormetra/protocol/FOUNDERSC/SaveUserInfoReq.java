/*
 * Save request carrying a BasicInfo header at tag 0 and a UserInfo payload at tag 1. writeTo
 * writes each only when it is non-null. readFrom reads both tags as optional, using one static
 * template per nested type and casting each result.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 保存用户信息
 */
public final class SaveUserInfoReq extends JceStruct {

    /**
     * 基础请求信息
     */
    public BasicInfo basicInfo = null;
    
    /**
     * 用户信息
     */
    public UserInfo userInfo = null;

    public SaveUserInfoReq() {

    }

    public SaveUserInfoReq(BasicInfo basicInfo, UserInfo userInfo) {
        this.basicInfo = basicInfo;
        this.userInfo = userInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != basicInfo) {
            _os.write(basicInfo, 0);
        }

        if (null != userInfo) {
            _os.write(userInfo, 1);
        }

        _os.popType();
    }

	/**
	 * The two templates are static, so every instance shares them; they supply the types that read
	 * decodes into for tags 0 and 1.
	 */
	static BasicInfo cache_basicInfo = new BasicInfo();
	static UserInfo cache_userInfo = new UserInfo();
	
    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        basicInfo  = (BasicInfo) _is.read(cache_basicInfo, 0, false);
        userInfo  = (UserInfo) _is.read(cache_userInfo, 1, false);
        _jce_double_precision_ = _is.popType();
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {

        
    }
}
