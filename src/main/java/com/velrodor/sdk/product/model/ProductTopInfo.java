/*
 * Parcelable group of five product lists, for live, tips, group, tg and portfolio. Each list is a
 * ProductListInfo built from the matching field of a protocol QueryProductTop.
 */
package com.velrodor.sdk.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormetra.protocol.FOUNDERSC.QueryProductTop;

public class ProductTopInfo implements Parcelable {

    public ProductListInfo liveList; // 直播产品列表
    public ProductListInfo tipsList; // 操盘建议产品
    public ProductListInfo groupList; // 小圈子产品列表
    public ProductListInfo tgList; // 推广产品列表
    public ProductListInfo portfolioList; // 组合产品列表

    public ProductTopInfo(QueryProductTop productTop) {
        // productTop must be non-null because its fields are read directly; each list is still
        // created when its protocol field is null, giving total 0 and null products.
        this.liveList = new ProductListInfo(productTop.liveList);
        this.tipsList = new ProductListInfo(productTop.tipsList);
        this.groupList = new ProductListInfo(productTop.groupList);
        this.tgList = new ProductListInfo(productTop.tgList);
        this.portfolioList = new ProductListInfo(productTop.portfolioList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five lists are written as nullable Parcelables in a fixed order that the Parcel
        // constructor repeats exactly; reordering either side swaps the lists on restore.
        dest.writeParcelable(this.liveList, flags);
        dest.writeParcelable(this.tipsList, flags);
        dest.writeParcelable(this.groupList, flags);
        dest.writeParcelable(this.tgList, flags);
        dest.writeParcelable(this.portfolioList, flags);
    }

    protected ProductTopInfo(Parcel in) {
        // All five reads pass ProductListInfo's class loader so readParcelable can find its
        // CREATOR.
        this.liveList = in.readParcelable(ProductListInfo.class.getClassLoader());
        this.tipsList = in.readParcelable(ProductListInfo.class.getClassLoader());
        this.groupList = in.readParcelable(ProductListInfo.class.getClassLoader());
        this.tgList = in.readParcelable(ProductListInfo.class.getClassLoader());
        this.portfolioList = in.readParcelable(ProductListInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<ProductTopInfo> CREATOR = new Parcelable.Creator<ProductTopInfo>() {
        @Override
        public ProductTopInfo createFromParcel(Parcel source) {
            return new ProductTopInfo(source);
        }

        @Override
        public ProductTopInfo[] newArray(int size) {
            return new ProductTopInfo[size];
        }
    };
}
