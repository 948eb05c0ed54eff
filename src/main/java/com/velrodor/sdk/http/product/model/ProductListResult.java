/*
 * One page of products, built from a ProductInfoList and passed between components as a
 * Parcelable. The constructor copies the paging numbers and converts each raw entry into a
 * ProductInfo. The parcel constructor and writeToParcel must keep the same field order.
 */
package com.velrodor.sdk.http.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormetra.protocol.FOUNDERSC.ProductInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品
 */
public class ProductListResult implements Parcelable{

    public List<ProductInfo> products;
    public int totalPage;
    public int nextPageIndex;

    public ProductListResult(ProductInfoList productInfoList) {
        // A null input leaves products null and both page numbers at 0.
        if (productInfoList == null) {
            return;
        }
        this.products = this.products;
        this.totalPage = productInfoList.totalPage;
        this.nextPageIndex = productInfoList.nextPageIndex;
        // When the list is empty or missing, products stays null after the paging numbers are set.
        if ((productInfoList.list == null) || (productInfoList.list.length <= 0))
            return;
        this.products = new ArrayList();
        for (int i = 0; i < productInfoList.list.length; i++)
            this.products.add(new ProductInfo(productInfoList.list[i]));
    }

    protected ProductListResult(Parcel in) {
        // Fields are read as products, totalPage, nextPageIndex, the order writeToParcel writes
        // them; reordering either side mixes up the values.
        products = in.createTypedArrayList(ProductInfo.CREATOR);
        totalPage = in.readInt();
        nextPageIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(products);
        dest.writeInt(totalPage);
        dest.writeInt(nextPageIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ProductListResult> CREATOR = new Parcelable.Creator<ProductListResult>() {
        @Override
        public ProductListResult createFromParcel(Parcel in) {
            return new ProductListResult(in);
        }

        @Override
        public ProductListResult[] newArray(int size) {
            return new ProductListResult[size];
        }
    };
}
