/*
 * Serializes one product's listing data in the JCE format: id, name, summary, tgName, avatar, buy
 * count, bought flag, creation time, tgId, status and sale price. writeTo writes tags 0 to 10 in
 * order and readFrom reads the same tags in the same order, so both must change together.
 * ProductDetail nests it at tag 0, and ProductInfoList carries it as array elements.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ProductInfo extends JceStruct {

    public long productId = 0L;
    public String productName = "";
    public String summary = "";
    public String tgName = "";
    public String avatar = "";
    public int buyNums = 0;
    /**
     * 是否已买
     */
    public int hasBuy = 0;
    /**
     * 创建时间
     */
    public String createTime = "";
    public long tgId = 0L;
    /**
     * 状态
     */
    public int status = 0;
    /**
     * 商品售价
     */
    public double price = 0.0;

    public ProductInfo() {

    }

    public ProductInfo(long productId, String productName, String summary, String tgName, String avatar, int buyNums, int hasBuy, String createTime, long tgId, int status, double price) {
        this.productId = productId;
        this.productName = productName;
        this.summary = summary;
        this.tgName = tgName;
        this.avatar = avatar;
        this.buyNums = buyNums;
        this.hasBuy = hasBuy;
        this.createTime = createTime;
        this.tgId = tgId;
        this.status = status;
        this.price = price;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Brackets the writes with the inherited _jce_double_precision_ value; the popType at the
        // end closes the bracket.
        _os.pushType(_jce_double_precision_);
        _os.writeLong(productId, 0);
        // Each string tag is written only when its field is non-null, so a null productName drops
        // tag 1 from the output.
        if (null != productName) {
            _os.writeString(productName, 1);
        }
        if (null != summary) {
            _os.writeString(summary, 2);
        }
        if (null != tgName) {
            _os.writeString(tgName, 3);
        }
        if (null != avatar) {
            _os.writeString(avatar, 4);
        }
        // The ints, the longs and the double price are always written, even when 0, since
        // primitives cannot be null.
        _os.writeInt(buyNums, 5);
        _os.writeInt(hasBuy, 6);
        if (null != createTime) {
            _os.writeString(createTime, 7);
        }
        _os.writeLong(tgId, 8);
        _os.writeInt(status, 9);
        _os.writeDouble(price, 10);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        productId = _is.readLong(productId, 0, false);
        // No fallback is passed for strings, unlike the numeric reads, which pass the current
        // value to keep when the tag is absent.
        productName = _is.readString(1, false);
        summary = _is.readString(2, false);
        tgName = _is.readString(3, false);
        avatar = _is.readString(4, false);
        buyNums = _is.readInt(buyNums, 5, false);
        hasBuy = _is.readInt(hasBuy, 6, false);
        createTime = _is.readString(7, false);
        tgId = _is.readLong(tgId, 8, false);
        status = _is.readInt(status, 9, false);
        // Tag 10 must stay a double read to match writeDouble in writeTo.
        price = _is.readDouble(price, 10, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
