/*
 * Holds an account's money figures for one money type and copies them through an Android Parcel.
 * Every figure is a double except market, which is a single byte. writeToParcel emits the fields
 * in declaration order, and the protected constructor, used by CREATOR, reads them back in that
 * identical order. A Parcel stores raw values without names, so a field added or moved on one side
 * only would make every later figure read the wrong slot; for example, a new double between debt
 * and interest would shift interest.
 */
package com.velrodor.hk.trade.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Funds of one account and money type (818/817).
 */
public class FundInfo implements Parcelable {
    public double asset;
    /**
     * A byte here, unlike the String market of the stock record types, so it is written with
     * writeByte and read with readByte.
     */
    public byte market;
    public double usableFund;
    public double frozenFunds;
    public double unfrozenBalance;
    public double stockValue;
    public double netAssets;
    public double availableCash;
    public double marginValue;
    public double maxExposure;
    public double creditValue;
    public double marginCall;
    public double uncomeBuyBalance;
    public double uncomeSellBalance;
    public double debt;
    public double interest;
    public double totalAssets;
    public double realBuyBalance;
    public double realSellBalance;
    public double ipoBalance;
    public double specialFetchBalance;
    public double specialTransferBalance;
    public double creditLine;
    /**
     * rmbRate, usdRate and hkdRate are stored as given; nothing in this class converts between
     * them.
     */
    public double rmbRate;
    public double usdRate;
    public double hkdRate;
    public double marginLoan;
    public double repayment;
    public double stockCredit;

    public FundInfo() {
    }

    /**
     * Reads in declaration order, matching writeToParcel one for one; market is the only read that
     * is not readDouble.
     */
    protected FundInfo(Parcel in) {
        asset = in.readDouble();
        market = in.readByte();
        usableFund = in.readDouble();
        frozenFunds = in.readDouble();
        unfrozenBalance = in.readDouble();
        stockValue = in.readDouble();
        netAssets = in.readDouble();
        availableCash = in.readDouble();
        marginValue = in.readDouble();
        maxExposure = in.readDouble();
        creditValue = in.readDouble();
        marginCall = in.readDouble();
        uncomeBuyBalance = in.readDouble();
        uncomeSellBalance = in.readDouble();
        debt = in.readDouble();
        interest = in.readDouble();
        totalAssets = in.readDouble();
        realBuyBalance = in.readDouble();
        realSellBalance = in.readDouble();
        ipoBalance = in.readDouble();
        specialFetchBalance = in.readDouble();
        specialTransferBalance = in.readDouble();
        creditLine = in.readDouble();
        rmbRate = in.readDouble();
        usdRate = in.readDouble();
        hkdRate = in.readDouble();
        marginLoan = in.readDouble();
        repayment = in.readDouble();
        stockCredit = in.readDouble();
    }

    /**
     * Writes in declaration order; keep this list and the Parcel constructor in step when fields
     * change.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(asset);
        dest.writeByte(market);
        dest.writeDouble(usableFund);
        dest.writeDouble(frozenFunds);
        dest.writeDouble(unfrozenBalance);
        dest.writeDouble(stockValue);
        dest.writeDouble(netAssets);
        dest.writeDouble(availableCash);
        dest.writeDouble(marginValue);
        dest.writeDouble(maxExposure);
        dest.writeDouble(creditValue);
        dest.writeDouble(marginCall);
        dest.writeDouble(uncomeBuyBalance);
        dest.writeDouble(uncomeSellBalance);
        dest.writeDouble(debt);
        dest.writeDouble(interest);
        dest.writeDouble(totalAssets);
        dest.writeDouble(realBuyBalance);
        dest.writeDouble(realSellBalance);
        dest.writeDouble(ipoBalance);
        dest.writeDouble(specialFetchBalance);
        dest.writeDouble(specialTransferBalance);
        dest.writeDouble(creditLine);
        dest.writeDouble(rmbRate);
        dest.writeDouble(usdRate);
        dest.writeDouble(hkdRate);
        dest.writeDouble(marginLoan);
        dest.writeDouble(repayment);
        dest.writeDouble(stockCredit);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    /**
     * Android uses this to rebuild a FundInfo from a Parcel and to make typed arrays of it.
     */
    public static final Creator<FundInfo> CREATOR = new Creator<FundInfo>() {
        @Override
        public FundInfo createFromParcel(Parcel in) {
            return new FundInfo(in);
        }

        @Override
        public FundInfo[] newArray(int size) {
            return new FundInfo[size];
        }
    };
}
