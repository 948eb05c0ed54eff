/*
 * Wraps an array of TgInfo at tag 0 and nothing else; a null list writes no fields between
 * pushType and popType.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 投顾列表
 */
public final class TgInfoList extends JceStruct {

    public TgInfo[] list = null;

    public TgInfoList() {
    }

    public TgInfoList(TgInfo[] list) {
        this.list = list;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(_jce_double_precision_);
        if (this.list != null) {
            output.write(this.list, 0);
        }

        output.popType();
    }

    /**
     * Element-type template that the static block below fills once; all instances share it.
     */
    static TgInfo[] cache_list = new TgInfo[1];

    static {
        cache_list[0] = new TgInfo();
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.pushType();
        this.list = input.read(cache_list, 0, false);
        _jce_double_precision_ = input.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
