/*
 * Pairs a stock identity with an order type and a count, encoded as JCE tags 0 to 2. The stock
 * struct is optional on both sides. writeTo skips it when it is null, and readFrom decodes it with
 * the cache_stock template. iOrderType and count keep their current values when their tags are
 * missing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OrderClassifyBasic extends JceStruct {
    /**
     * Set once by the static block so that readStruct at tag 0 knows to build an HStockUnique.
     */
    static HStockUnique cache_stock;
    public HStockUnique stock = null;
    public int iOrderType = 0;
    public int count = 0;

    public OrderClassifyBasic() {
    }

    public OrderClassifyBasic(HStockUnique stock, int iOrderType, int count) {
        this.stock = stock;
        this.iOrderType = iOrderType;
        this.count = count;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        HStockUnique stock = this.stock;
        if (stock != null) {
            jceOutputStream.writeStruct(stock, 0);
        }
        jceOutputStream.writeInt(this.iOrderType, 1);
        jceOutputStream.writeInt(this.count, 2);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.stock = (HStockUnique) jceInputStream.readStruct(cache_stock, 0, false);
        this.iOrderType = jceInputStream.readInt(this.iOrderType, 1, false);
        this.count = jceInputStream.readInt(this.count, 2, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    static {
        cache_stock = new HStockUnique();
    }

}
