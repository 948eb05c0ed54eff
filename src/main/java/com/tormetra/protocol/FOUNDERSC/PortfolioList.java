/*
 * One page of portfolio results: the current page index at tag 0, the total page count at tag 1
 * and an array of PortfolioDetail at tag 2, with the array skipped on write when null.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class PortfolioList extends JceStruct {
    // 当前页码
    public int pageIndex = 0;

    // 总页数
    public int totalPage = 0;

    // 列表
    public PortfolioDetail[] list = null;

    public PortfolioList() {
    }

    public PortfolioList(int pageIndex, int totalPage, PortfolioDetail[] list) {
        this.pageIndex = pageIndex;
        this.totalPage = totalPage;
        this.list = list;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // Both page numbers are written even when 0; nothing here checks pageIndex against
        // totalPage or against the length of list.
        _os.write(pageIndex, 0);
        _os.write(totalPage, 1);
        if (null != list) {
            _os.write(list, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        pageIndex = _is.read(pageIndex, 0, false);
        totalPage = _is.read(totalPage, 1, false);
        list = _is.read(cache_list, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * A single blank PortfolioDetail in a one-element array, passed to read as the element
     * template for tag 2.
     */
    static PortfolioDetail[] cache_list;
    static {
        cache_list = new PortfolioDetail[1];
        PortfolioDetail detail = new PortfolioDetail();
        cache_list[0] = detail;
    }
}
