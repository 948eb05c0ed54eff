/*
 * Reply to the top-results request: a return code at tag 0, a message at tag 1 and, at tag 2, a
 * QueryProductTop holding the per-category lists. The nesting is three levels deep:
 * QueryProductTop holds QueryProductList, which holds QueryProduct. Each level reads its children
 * through its own static templates.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 联想分类下top搜索结果
 */
public final class QueryProductTopRsp extends JceStruct {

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
    public QueryProductTop data = null;

    public QueryProductTopRsp() {

    }

    public QueryProductTopRsp(int iRet, String message, QueryProductTop data) {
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
	 * Template for tag 2; its type must match the QueryProductTop cast in readFrom.
	 */
	static QueryProductTop cache_data = new QueryProductTop();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        iRet  = _is.read(iRet, 0, false);
        message = _is.read(1, false);
        data  = (QueryProductTop) _is.read(cache_data, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
