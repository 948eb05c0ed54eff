/*
 * Serves as the element type of the vItem array in MoveStockInfo, carrying an int at tag 0, two
 * strings at tags 1 and 2, and a long at tag 3. writeTo skips null strings, and readFrom reads
 * every tag as optional.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MoveStockItem extends JceStruct {
    static int cache_market;

    public int market = 0;

    public String stockCode = "";

    public String stockName = "";

    /**
     * qty is a long written with writeLong, so values beyond the int range survive the round trip.
     */
    public long qty = 0L;

    public MoveStockItem() {
    }

    public MoveStockItem(int market, String stockCode, String stockName, long qty) {
        this.market = market;
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.qty = qty;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.writeInt(this.market, 0);
        String value = this.stockCode;
        if(value != null) {
            jceOutputStream.writeString(value, 1);
        }

        value = this.stockName;
        if(value != null) {
            jceOutputStream.writeString(value, 2);
        }

        jceOutputStream.writeLong(this.qty, 3);
        jceOutputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.market = jceInputStream.readInt(this.market, 0, false);
        this.stockCode = jceInputStream.readString(1, false);
        this.stockName = jceInputStream.readString(2, false);
        // readLong is given the current qty as its fallback, and its result replaces the field.
        this.qty = jceInputStream.readLong(this.qty, 3, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }
}
