/*
 * Wraps one page of ViewInfo entries together with totalPage and nextPageIndex counters, encoded
 * under JCE tags 0, 1 and 2.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class ViewInfoList extends JceStruct {
    public ViewInfo[] list = null;
    public int totalPage = 0;
    public int nextPageIndex = 0;

    public ViewInfoList() {
    }

    public ViewInfoList(ViewInfo[] list, int totalPage, int nextPageIndex) {
        this.list = list;
        this.totalPage = totalPage;
        this.nextPageIndex = nextPageIndex;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);

        // A null list is omitted from the output, while both page counters are always written.
        if (null != this.list) {
            _os.write(this.list, 0);
        }

        _os.write(this.totalPage, 1);

        _os.write(this.nextPageIndex, 2);

        _os.popType();
    }

    /**
     * One-element static prototype that tells the reader the element type of the array at tag 0;
     * it is shared by every ViewInfoList.
     */
    static ViewInfo[] cache_list = new ViewInfo[]{new ViewInfo()};

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        this.list = _is.read(cache_list, 0, false);

        this.totalPage = _is.read(this.totalPage, 1, false);

        this.nextPageIndex = _is.read(this.nextPageIndex, 2, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
