/*
 * Gateway paging request holding a BasicInfo, page index, page size, a TG id and a keyword.
 * writeTo emits them under tags 0, 1, 2, 4 and 5, leaving out a null basicInfo or keyword, and
 * readFrom reads exactly those tags in the same order.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class PageGatewayReq extends JceStruct {
    // 基础接口
    public BasicInfo basicInfo = null;

    // 翻页
    public int pageIndex = 0;

    // 每页条目数量
    public int pageSize = 0;

    // TGID
    public long tgId = 0;

    public String keyword = "";

    /**
     * pageIndex and pageSize both start at 0 and keyword starts empty, so a fresh instance still
     * writes tags 1, 2, 4 and 5.
     */
    public PageGatewayReq() {
    }

    public PageGatewayReq(BasicInfo basicInfo, int pageIndex, int pageSize, long tgId, String keyword) {
        this.basicInfo = basicInfo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.tgId = tgId;
        this.keyword = keyword;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != basicInfo) {
            _os.write(basicInfo, 0);
        }
        _os.write(pageIndex, 1);
        _os.write(pageSize, 2);
        // Tag 3 is not used: tgId goes under 4 and keyword under 5, and readFrom uses the same
        // numbers, so both methods must change together.
        _os.write(tgId, 4);
        if (null != keyword) {
            _os.write(keyword, 5);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        basicInfo = (BasicInfo) _is.read(cache_basicInfo, 0, false);
        pageIndex = _is.read(pageIndex, 1, false);
        pageSize = _is.read(pageSize, 2, false);
        tgId = _is.read(tgId, 4, false);
        keyword = _is.read(5, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Static BasicInfo passed to read as the template for tag 0.
     */
    static BasicInfo cache_basicInfo = new BasicInfo();
}
