/*
 * Holds one stock row from a query or a transfer-in list. It is parceled and copied field by field
 * through ParcelFields in field-name order.
 */
package com.zalronor.securities.user.sdk.account;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One stock row of a query result.
 */
public class IntoStockItem implements Parcelable {
    /**
     * code, name and setCode are stored apart from stockCode and stockName, and nothing in this
     * class keeps them in step.
     */
    public String code;
    public String name;
    public int setCode;
    // Stock transfer-in rows (trade adapters UPHKInto*Adapter).
    public String stockCode;
    public String stockName;
    public int quantity;
    public boolean saved;
    public int market;

    public IntoStockItem() {
    }

    protected IntoStockItem(Parcel in) {
        // Reads back in sorted-name order, so code comes before market, quantity, saved and
        // setCode.
        ParcelFields.read(this, in);
    }

    public IntoStockItem copy() {
        // A flat field copy; every field is a String or a primitive.
        return ParcelFields.copy(this, new IntoStockItem());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelFields.write(this, dest);
    }

    public static final Parcelable.Creator<IntoStockItem> CREATOR = new Parcelable.Creator<IntoStockItem>() {
        @Override
        public IntoStockItem createFromParcel(Parcel source) {
            return new IntoStockItem(source);
        }

        @Override
        public IntoStockItem[] newArray(int size) {
            return new IntoStockItem[size];
        }
    };
}
