/*
 * Serializes an order's product details in the JCE format: a nested ProductInfo, the order id,
 * actual price, price unit, quote category, pay status, an extension key, product number and logo
 * URL. writeTo emits these under tags 0 to 8 in ascending order, and readFrom reads the same tags
 * back in the same order, so a tag changed in one method must be changed in the other. Both
 * methods bracket their work with pushType and popType.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 商品相关信息
 */
public final class ProductDetail extends JceStruct {

    public ProductInfo productInfo = null;
    public long orderId = 0L;
    /**
     * 实际价格
     */
    public double factPrice = 0.0;
    /**
     * 价格显示单位
     */
    public String priceTimeUnit = "";
    public int quoteCate = 0;
    public int payStatus = 0;
    public String orderExtKey = "";
    /**
     * 商品编号
     */
    public String productNo = "";
    /**
     * 商品图片
     */
    public String logoUrl = "";

    public ProductDetail() {

    }

    public ProductDetail(ProductInfo productInfo, long orderId, double factPrice, String priceTimeUnit, int quoteCate, int payStatus, String orderExtKey, String productNo, String logoUrl) {
        this.productInfo = productInfo;
        this.orderId = orderId;
        this.factPrice = factPrice;
        this.priceTimeUnit = priceTimeUnit;
        this.quoteCate = quoteCate;
        this.payStatus = payStatus;
        this.orderExtKey = orderExtKey;
        this.productNo = productNo;
        this.logoUrl = logoUrl;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Hands the inherited _jce_double_precision_ value to the stream before the first field;
        // the popType at the end closes this bracket.
        _os.pushType(_jce_double_precision_);
        // A null productInfo, like each null string further down, leaves its tag out of the output
        // instead of writing an empty value.
        if (null != productInfo) {
            _os.writeStruct(productInfo, 0);
        }
        _os.writeLong(orderId, 1);
        _os.writeDouble(factPrice, 2);
        if (null != priceTimeUnit) {
            _os.writeString(priceTimeUnit, 3);
        }
        _os.writeInt(quoteCate, 4);
        _os.writeInt(payStatus, 5);
        if (null != orderExtKey) {
            _os.writeString(orderExtKey, 6);
        }
        if (null != productNo) {
            _os.writeString(productNo, 7);
        }
        if (null != logoUrl) {
            _os.writeString(logoUrl, 8);
        }
        _os.popType();
    }

    /**
     * Static prototype shared by every instance; readStruct uses it to know which struct type tag
     * 0 holds.
     */
    static ProductInfo cache_productInfo = new ProductInfo();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        productInfo = (ProductInfo) _is.readStruct(cache_productInfo, 0, false);
        // Numeric reads pass the field's current value as the fallback for an absent optional tag,
        // so a new instance keeps 0 here.
        orderId = _is.readLong(orderId, 1, false);
        factPrice = _is.readDouble(factPrice, 2, false);
        // String reads take no fallback argument, so the empty-string initializer is not handed to
        // the stream.
        priceTimeUnit = _is.readString(3, false);
        quoteCate = _is.readInt(quoteCate, 4, false);
        payStatus = _is.readInt(payStatus, 5, false);
        orderExtKey = _is.readString(6, false);
        productNo = _is.readString(7, false);
        logoUrl = _is.readString(8, false);
        // The value returned by popType is stored back into the inherited field that writeTo later
        // pushes.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
