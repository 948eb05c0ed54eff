/*
 * Carries one page of TgDetail records at tag 0 with the paging counters totalPage and
 * nextPageIndex at tags 1 and 2. The list is written as one array and skipped when null. Both
 * counters are always written, so an empty or missing list still reports them.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 投顾详情列表
 */
public final class TgDetailList extends JceStruct {

    public TgDetail[] list = null;
    public int totalPage = 0;
    public int nextPageIndex = 0;

    public TgDetailList() {
    }

    public TgDetailList(TgDetail[] list, int totalPage, int nextPageIndex) {
        this.list = list;
        this.totalPage = totalPage;
        this.nextPageIndex = nextPageIndex;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(_jce_double_precision_);
        if (this.list != null) {
            output.write(this.list, 0);
        }

        output.write(this.totalPage, 1);
        output.write(this.nextPageIndex, 2);
        output.popType();
    }

    /**
     * One-element array whose single TgDetail tells the reader the element type of the tag 0
     * array; the static block fills it once and every instance shares it.
     */
    static TgDetail[] cache_list = new TgDetail[1];

    static {
        cache_list[0] = new TgDetail();
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.pushType();
        // The cache array is only a type template; the decoded array's length follows the data, so
        // three encoded records give a three-element list.
        this.list = input.read(cache_list, 0, false);
        this.totalPage = input.read(this.totalPage, 1, false);
        this.nextPageIndex = input.read(this.nextPageIndex, 2, false);
        _jce_double_precision_ = input.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
