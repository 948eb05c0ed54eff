/*
 * Holds a reply made of an error code and text, an array of MoveStockInfo records and two integer
 * counters, serialized as tags 0 to 4. writeTo skips the text and the array when null but always
 * writes the counters, and readFrom reads all five tags with the flag false. The static prototype
 * array, filled once when the class loads, guides readFrom's decoding of tag 2.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryMoveStockRsp extends JceStruct {

    // Prototype element that tells the reader which type the list holds
    static MoveStockInfo[] cache_vList = new MoveStockInfo[1];
    public int errorNo;
    public String errorInfo;
    public MoveStockInfo[] vList;
    public int totalPage;
    public int nextIndex;

    static {
        cache_vList[0] = new MoveStockInfo();
    }

    /**
     * A fresh instance has vList null, so writing it unchanged emits tags 0, 1, 3 and 4 and no tag
     * 2.
     */
    public QueryMoveStockRsp() {
        this.errorNo = 0;
        this.errorInfo = "";
        this.vList = null;
        this.totalPage = 0;
        this.nextIndex = 0;
    }

    public QueryMoveStockRsp(int errorNo, String errorInfo, MoveStockInfo[] vList, int totalPage, int nextIndex) {
        this.errorNo = 0;
        this.errorInfo = "";
        this.vList = null;
        this.totalPage = 0;
        this.nextIndex = 0;
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.vList = vList;
        this.totalPage = totalPage;
        this.nextIndex = nextIndex;
    }

    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        out.write(this.errorNo, 0);
        if (this.errorInfo != null) {
            out.write(this.errorInfo, 1);
        }

        if (this.vList != null) {
            out.write(this.vList, 2);
        }

        out.write(this.totalPage, 3);
        out.write(this.nextIndex, 4);
        out.popType();
    }

    public void display(StringBuilder builder, int indent) {
    }

    public void readFrom(JceInputStream in) {
        in.pushType();
        this.errorNo = in.read(this.errorNo, 0, false);
        this.errorInfo = in.readString(1, false);
        // readFrom assigns the returned array to vList and passes cache_vList so the reader knows
        // to decode MoveStockInfo elements.
        this.vList = in.read(cache_vList, 2, false);
        this.totalPage = in.read(this.totalPage, 3, false);
        this.nextIndex = in.read(this.nextIndex, 4, false);
        this._jce_double_precision_ = in.popType();
    }
}
