/*
 * Holds one stock's holding or trade figures and copies them through an Android Parcel.
 * writeToParcel writes all of its own fields in declaration order and then the String market from
 * the base class. The protected constructor reads them back in that same order, and both CREATOR
 * and copy() rely on it. copy() runs the pair through a scratch Parcel, so any field left out of
 * either list is also dropped from copies.
 */
package com.velrodor.hk.trade.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A holding (403) or the tradable amounts of one stock (300).
 */
public class StockInfo2 extends BaseStockInfo implements Parcelable {
    public String positionStr = "";
    public String account = "";
    public String stockAccount = "";
    public String code = "";
    public String stockName = "";
    public double quantity;
    public double costPrice;
    public double sellableAmount;
    public double marketValue;
    public double lastPrice;
    public byte handFlag;
    public byte moneyType;
    public String stockNameGb = "";
    public String stockNameBig5 = "";
    public double avBuyPrice;
    public double holdCostPrice;
    public double profitLoss;
    public double incomePercent;
    public int buyUnit;
    public int sellUnit;
    public double upPrice;
    public double downPrice;
    public double availableFund;
    public String setCode = "";
    public double buyableAmount;

    public StockInfo2() {
    }

    /**
     * Must match writeToParcel value for value; the last read, market, fills the base-class field.
     */
    protected StockInfo2(Parcel in) {
        positionStr = in.readString();
        account = in.readString();
        stockAccount = in.readString();
        code = in.readString();
        stockName = in.readString();
        quantity = in.readDouble();
        costPrice = in.readDouble();
        sellableAmount = in.readDouble();
        marketValue = in.readDouble();
        lastPrice = in.readDouble();
        handFlag = in.readByte();
        moneyType = in.readByte();
        stockNameGb = in.readString();
        stockNameBig5 = in.readString();
        avBuyPrice = in.readDouble();
        holdCostPrice = in.readDouble();
        profitLoss = in.readDouble();
        incomePercent = in.readDouble();
        buyUnit = in.readInt();
        sellUnit = in.readInt();
        upPrice = in.readDouble();
        downPrice = in.readDouble();
        availableFund = in.readDouble();
        setCode = in.readString();
        buyableAmount = in.readDouble();
        market = in.readString();
    }

    /**
     * The order here defines the layout that both the Parcel constructor and copy() read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(positionStr);
        dest.writeString(account);
        dest.writeString(stockAccount);
        dest.writeString(code);
        dest.writeString(stockName);
        dest.writeDouble(quantity);
        dest.writeDouble(costPrice);
        dest.writeDouble(sellableAmount);
        dest.writeDouble(marketValue);
        dest.writeDouble(lastPrice);
        dest.writeByte(handFlag);
        dest.writeByte(moneyType);
        dest.writeString(stockNameGb);
        dest.writeString(stockNameBig5);
        dest.writeDouble(avBuyPrice);
        dest.writeDouble(holdCostPrice);
        dest.writeDouble(profitLoss);
        dest.writeDouble(incomePercent);
        dest.writeInt(buyUnit);
        dest.writeInt(sellUnit);
        dest.writeDouble(upPrice);
        dest.writeDouble(downPrice);
        dest.writeDouble(availableFund);
        dest.writeString(setCode);
        dest.writeDouble(buyableAmount);
        dest.writeString(market);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StockInfo2> CREATOR = new Creator<StockInfo2>() {
        @Override
        public StockInfo2 createFromParcel(Parcel in) {
            return new StockInfo2(in);
        }

        @Override
        public StockInfo2[] newArray(int size) {
            return new StockInfo2[size];
        }
    };

    /**
     * A field-by-field copy, so the trade screen can change its current stock without touching
     * the holding it came from.
     */
    public StockInfo2 copy() {
        // obtain takes a Parcel from Android's pool; it must be recycled afterwards, which the
        // finally block does even if reading throws.
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel, 0);
            // Rewinds to the start; without this, the constructor would begin reading after the
            // written data instead of at positionStr.
            parcel.setDataPosition(0);
            // Every field is read into a new object, so later changes to the copy's fields leave
            // the original unchanged.
            return new StockInfo2(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
