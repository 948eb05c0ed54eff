/*
 * A product record copied from a protocol object and passed between components as a Parcelable.
 * writeToParcel and the Parcel constructor must move the same ten fields in the same order, and
 * CREATOR rebuilds instances from a Parcel.
 */
package com.velrodor.sdk.http.product.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 产品信息 (tips, circles), built from the protocol ProductInfo.
 */
public class ProductInfo implements Parcelable {

    /** 产品id */
    public long id = 0L;
    public String title = "";
    public String content = "";
    public String advisorName = "";
    public String iconUrl = "";
    /** 订阅人数 */
    public int signCount = 0;
    /** 是否已订阅 */
    public int signStatus = 0;
    public long advisorId = 0L;
    public double price = 0d;
    public String createTime = "";

    public ProductInfo() {
    }

    public ProductInfo(com.tormetra.protocol.FOUNDERSC.ProductInfo src) {
        // A null source keeps every default: empty strings and zero ids, counts and price.
        if (src == null) {
            return;
        }
        this.id = src.productId;
        this.title = src.productName;
        this.content = src.summary;
        this.advisorName = src.tgName;
        this.iconUrl = src.avatar;
        this.signCount = src.buyNums;
        this.signStatus = src.hasBuy;
        this.advisorId = src.tgId;
        this.price = src.price;
        this.createTime = src.createTime;
    }

    /**
     * Reads must follow writeToParcel exactly; a new field has to be added at the same place in
     * both, or every later field is read wrongly.
     */
    protected ProductInfo(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.content = in.readString();
        this.advisorName = in.readString();
        this.iconUrl = in.readString();
        this.signCount = in.readInt();
        this.signStatus = in.readInt();
        this.advisorId = in.readLong();
        this.price = in.readDouble();
        this.createTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.advisorName);
        dest.writeString(this.iconUrl);
        dest.writeInt(this.signCount);
        dest.writeInt(this.signStatus);
        dest.writeLong(this.advisorId);
        dest.writeDouble(this.price);
        dest.writeString(this.createTime);
    }

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are written.
        return 0;
    }

    /**
     * Android looks this field up by name to unparcel, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<ProductInfo> CREATOR = new Creator<ProductInfo>() {
        @Override
        public ProductInfo createFromParcel(Parcel source) {
            return new ProductInfo(source);
        }

        @Override
        public ProductInfo[] newArray(int size) {
            // newArray only allocates the array; the caller fills the slots.
            return new ProductInfo[size];
        }
    };
}
