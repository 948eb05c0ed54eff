/*
 * Requests suggestions for a keyword limited to one product type: BasicInfo at tag 0, keyword at
 * tag 1, type at tag 2. writeTo skips a null header or keyword but always writes type. readFrom
 * reads the three tags back as optional, in the same numbering.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 根据商品类型联想商品
 */
public final class QueryProductByTypeReq extends JceStruct {

    /**
     * 基础请求信息
     */
    public BasicInfo basicInfo = null;
    
    /**
     * 联想关键搜索词
     */
    public String keyword = "";
    
    /**
     * 商品类型
     */
    public int type = 0;

    public QueryProductByTypeReq() {

    }

    public QueryProductByTypeReq(BasicInfo basicInfo, String keyword, int type) {
        this.basicInfo = basicInfo;
        this.keyword = keyword;
        this.type = type;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != basicInfo) {
            _os.write(basicInfo, 0);
        }

        if (null != keyword) {
            _os.write(keyword, 1);
        }

        // type is a primitive, so it has no null case; a request built with the no-argument
        // constructor sends 0 here.
        _os.write(type, 2);
        _os.popType();
    }

    static BasicInfo cache_basicInfo = new BasicInfo();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // The tag passed to each read must equal the tag used for that field in writeTo, or the
        // peer's values land in the wrong field.
        basicInfo  = (BasicInfo) _is.read(cache_basicInfo, 0, false);
        keyword = _is.read(1, false);
        type = _is.read(type, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
