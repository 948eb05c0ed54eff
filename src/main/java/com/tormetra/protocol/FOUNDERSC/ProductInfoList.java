/*
 * Carries one page of ProductInfo results together with the total page count and the index of the
 * next page. writeTo encodes these under JCE tags 0 to 2, and readFrom decodes the same tags.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ProductInfoList extends JceStruct {

    public ProductInfo[] list = null;
    public int totalPage = 0;
    public int nextPageIndex = 0;

    public ProductInfoList() {

    }

    public ProductInfoList(ProductInfo[] list, int totalPage, int nextPageIndex) {
        this.list = list;
        this.totalPage = totalPage;
        this.nextPageIndex = nextPageIndex;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // A null list omits tag 0, while the two page counters are written even when 0.
        if (null != list) {
            _os.writeArray(list, 0);
        }
        _os.writeInt(totalPage, 1);
        _os.writeInt(nextPageIndex, 2);
        _os.popType();
    }

    static ProductInfo[] cache_list;

    // Template array whose single element tells the reader the element type
    static {
        cache_list = new ProductInfo[1];
        cache_list[0] = new ProductInfo();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // cache_list only shows readArray the element type; the array that readArray returns
        // becomes the new list.
        list = _is.readArray(cache_list, 0, false);
        totalPage = _is.readInt(totalPage, 1, false);
        nextPageIndex = _is.readInt(nextPageIndex, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
