/*
 * A recommended product with its weight, built from a TipsRecommendInfo and parcelable.
 */
package com.velrodor.sdk.http.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormetra.protocol.FOUNDERSC.TipsRecommendInfo;

public class RecommendTip implements Parcelable {

    public double weights = 0.0D;
    public ProductInfo productInfo;

    protected RecommendTip(Parcel in) {
        weights = in.readDouble();
        // ProductInfo's class loader lets the nested object be recreated, and the read order
        // matches writeToParcel.
        productInfo = in.readParcelable(ProductInfo.class.getClassLoader());
    }

    public RecommendTip(TipsRecommendInfo tipsRecommendInfo) {
        // A null source leaves weights at 0.0 and productInfo null.
        if (tipsRecommendInfo == null) {
            return;
        }
        this.weights = tipsRecommendInfo.weights;
        this.productInfo = new ProductInfo(tipsRecommendInfo.tipsInfo);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(weights);
        // The nested object is written together with its type information, which readParcelable
        // needs to rebuild it.
        dest.writeParcelable(productInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecommendTip> CREATOR = new Creator<RecommendTip>() {
        @Override
        public RecommendTip createFromParcel(Parcel in) {
            return new RecommendTip(in);
        }

        @Override
        public RecommendTip[] newArray(int size) {
            return new RecommendTip[size];
        }
    };
}
