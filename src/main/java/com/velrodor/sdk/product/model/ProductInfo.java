/*
 * Parcelable product entry holding id, name, type and tgId. The constructor copies id, name and
 * tgId from a protocol QueryProduct, and type is set separately through setType.
 */
package com.velrodor.sdk.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormetra.protocol.FOUNDERSC.QueryProduct;

public class ProductInfo implements Parcelable {

    public long id; // 产品ID
    public String name; // 产品名称
    public int type; // 产品类型
    public long tgId; // 推广小组ID

    public void setType(int type) {
        this.type = type;
    }

    public ProductInfo(QueryProduct product) {
        // A null product leaves every field at its default: ids 0, name null, type 0.
        if (product != null) {
            this.id = product.id;
            this.name = product.name;
            this.tgId = product.tgId;
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here must match the Parcel constructor, which reads long, string, int,
        // long in the same sequence.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeLong(this.tgId);
    }

    protected ProductInfo(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.type = in.readInt();
        this.tgId = in.readLong();
    }

    public static final Parcelable.Creator<ProductInfo> CREATOR = new Parcelable.Creator<ProductInfo>() {
        @Override
        public ProductInfo createFromParcel(Parcel source) {
            return new ProductInfo(source);
        }

        @Override
        public ProductInfo[] newArray(int size) {
            return new ProductInfo[size];
        }
    };
}
