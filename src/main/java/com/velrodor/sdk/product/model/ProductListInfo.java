/*
 * Parcelable product list with a total count, turning each protocol QueryProduct into a
 * ProductInfo in order.
 */
package com.velrodor.sdk.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormetra.protocol.FOUNDERSC.QueryProductList;

import java.util.ArrayList;
import java.util.List;

public class ProductListInfo implements Parcelable {

    public List<ProductInfo> products; // 产品列表
    public int total; // 总条数

    public ProductListInfo(QueryProductList productList) {
        if (productList != null) {
            // total is taken from the server as is and is not derived from the number of entries
            // in products.
            this.total = productList.total;
            // A null or empty list returns early, so products is null rather than empty, while
            // total is still kept.
            if (productList.list == null || productList.list.length <= 0) {
                return;
            }
            this.products = new ArrayList<ProductInfo>();
            for (int i = 0; i < productList.list.length; i++) {
                ProductInfo info = new ProductInfo(productList.list[i]);
                this.products.add(info);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Here the list is written before total, the reverse of the field declarations; the Parcel
        // constructor reads in this same order and must stay in step.
        dest.writeTypedList(this.products);
        dest.writeInt(this.total);
    }

    protected ProductListInfo(Parcel in) {
        this.products = in.createTypedArrayList(ProductInfo.CREATOR);
        this.total = in.readInt();
    }

    public static final Parcelable.Creator<ProductListInfo> CREATOR = new Parcelable.Creator<ProductListInfo>() {
        @Override
        public ProductListInfo createFromParcel(Parcel source) {
            return new ProductListInfo(source);
        }

        @Override
        public ProductListInfo[] newArray(int size) {
            return new ProductListInfo[size];
        }
    };
}
