/*
 * Asks for the top results in each category for a keyword: BasicInfo at tag 0, keyword at tag 1
 * and topN at tag 2. The header and keyword are skipped when null, and all three are read back as
 * optional.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 联想分类下top搜索结果
 */
public final class QueryProductTopReq extends JceStruct {

    /**
     * 基础请求信息
     */
    public BasicInfo basicInfo = null;
    
    /**
     * 联想关键搜索词
     */
    public String keyword = "";
    
    /**
     * top x位
     */
    public int topN = 2;

    public QueryProductTopReq() {

    }

    public QueryProductTopReq(BasicInfo basicInfo, String keyword, int topN) {
        this.basicInfo = basicInfo;
        this.keyword = keyword;
        this.topN = topN;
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

        // topN is always written, so a request built with the no-argument constructor sends 2
        // unless the caller changes it.
        _os.write(topN, 2);
        _os.popType();
    }

	static BasicInfo cache_basicInfo = new BasicInfo();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        basicInfo  = (BasicInfo) _is.read(cache_basicInfo, 0, false);
        keyword = _is.read(1, false);
        // If tag 2 is absent, read gets the current topN as its fallback, so a fresh object keeps
        // 2 rather than dropping to 0.
        topN = _is.read(topN, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
