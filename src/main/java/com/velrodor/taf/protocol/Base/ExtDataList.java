/*
 * Wraps an array of `BussExtData` at tag 0. The array is skipped on write when null and optional
 * on read.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 扩展数据列表
 */
public final class ExtDataList extends JceStruct {
    /**
     * 扩展数据列表
     */
    public BussExtData[] vDataList = null;
    static BussExtData[] cache_vDataList;

    public ExtDataList() {
    }

    public ExtDataList(BussExtData[] vDataList) {
        this.vDataList = vDataList;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        if (null != this.vDataList) {
            // Each element is written as a nested `BussExtData`, which always carries its type
            // tag.
            os.writeArray(this.vDataList, 0);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        this.vDataList = inputStream.read(ExtDataList.cache_vDataList, 0, false);
        _jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int l) {

    }

    static {
        // One default `BussExtData` in the sample array gives `read` the element type for tag 0.
        ExtDataList.cache_vDataList = new BussExtData[1];
        ExtDataList.cache_vDataList[0] = new BussExtData();
    }
}
