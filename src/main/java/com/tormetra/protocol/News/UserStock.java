/*
 * Pairs an array of SelfStockInfo with a long timeStamp, encoded as tags 0 and 1, both required on
 * read.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserStock extends JceStruct {
    public SelfStockInfo[] stockList;
    public long timeStamp;

    static SelfStockInfo[] cache_stockList = new SelfStockInfo[1];

    static {
        // The sample element tells the reader each array entry is a SelfStockInfo.
        cache_stockList[0] = new SelfStockInfo();
    }

    public UserStock() {
        this.stockList = null;
        this.timeStamp = 0L;
    }

    public UserStock(SelfStockInfo[] stockList, long timeStamp) {
        this.stockList = stockList;
        this.timeStamp = timeStamp;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // The no-arg constructor leaves stockList null while tag 0 is required on read, so assign
        // the array before writing.
        _os.writeArray(this.stockList, 0);
        _os.writeLong(this.timeStamp, 1);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.stockList = _is.read(cache_stockList, 0, true);
        this.timeStamp = _is.read(this.timeStamp, 1, true);
        _jce_double_precision_ = _is.popType();
    }
}
