/*
 * Holds a page of TipsDetailInfo at tag 0 and totalPage at tag 1. The array is written only when
 * non-null, while totalPage always is. Unlike TgDetailList, it does not carry the index of the
 * next page.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 观点相关信息列表
 */
public final class TipsList extends JceStruct {

    public TipsDetailInfo[] list = null;
    public int totalPage = 0;

    public TipsList() {
    }

    public TipsList(TipsDetailInfo[] list, int totalPage) {
        this.list = list;
        this.totalPage = totalPage;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(_jce_double_precision_);
        if (this.list != null) {
            output.write(this.list, 0);
        }

        output.write(this.totalPage, 1);
        output.popType();
    }

    /**
     * One-element template that gives the element type for the tag 0 array; the static block fills
     * it once and all instances share it.
     */
    static TipsDetailInfo[] cache_list = new TipsDetailInfo[1];

    static {
        cache_list[0] = new TipsDetailInfo();
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.pushType();
        this.list = input.read(cache_list, 0, false);
        // totalPage keeps its prior value when tag 1 is absent, so a new object reports 0 pages.
        this.totalPage = input.read(this.totalPage, 1, false);
        _jce_double_precision_ = input.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
