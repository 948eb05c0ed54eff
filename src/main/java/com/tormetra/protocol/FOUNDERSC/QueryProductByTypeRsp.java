/*
 * Answer to the by-type query: a return code at tag 0, a message at tag 1 and a QueryProductList
 * payload at tag 2. iRet is always written, while message and data are written only when non-null,
 * so a reply may carry just the code and text.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 根据商品类型联想商品
 */
public final class QueryProductByTypeRsp extends JceStruct {

    /**
     * 返回码
     */
    public int iRet = 0;
    
    /**
     * 错误信息
     */
    public String message = "";
    
    /**
     * 实际内容结构体
     */
    public QueryProductList data = null;

    public QueryProductByTypeRsp() {

    }

    public QueryProductByTypeRsp(int iRet, String message, QueryProductList data) {
        this.iRet = iRet;
        this.message = message;
        this.data = data;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(iRet, 0);

        if (null != message) {
            _os.write(message, 1);
        }

        if (null != data) {
            _os.write(data, 2);
        }

        _os.popType();
    }

	/**
	 * Template for tag 2. readFrom casts what read returns back to QueryProductList, so this must
	 * stay the same type as data.
	 */
	static QueryProductList cache_data = new QueryProductList();
	
    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        iRet  = _is.read(iRet, 0, false);
        message = _is.read(1, false);
        data  = (QueryProductList) _is.read(cache_data, 2, false);
        _jce_double_precision_ = _is.popType();
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
