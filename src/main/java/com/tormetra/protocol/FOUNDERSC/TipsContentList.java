/*
 * Carries a TipsContentInfo array at tag 0 and a count at tag 1. The array is skipped when null,
 * while total is always written, so a reader can get a count with no entries. This class never
 * sets total from the array length, so a list of 10 entries can carry a total of 57.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 观点内容列表
 */
public final class TipsContentList extends JceStruct {

    public TipsContentInfo[] list = null;
    public int total = 0;

    public TipsContentList() {
    }

    public TipsContentList(TipsContentInfo[] list, int total) {
        this.list = list;
        this.total = total;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(_jce_double_precision_);
        if (this.list != null) {
            output.write(this.list, 0);
        }

        output.write(this.total, 1);
        output.popType();
    }

    /**
     * Element-type template for the tag 0 array, created once in the static block and shared by
     * all instances.
     */
    static TipsContentInfo[] cache_list = new TipsContentInfo[1];

    static {
        cache_list[0] = new TipsContentInfo();
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.pushType();
        this.list = input.read(cache_list, 0, false);
        this.total = input.read(this.total, 1, false);
        _jce_double_precision_ = input.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
