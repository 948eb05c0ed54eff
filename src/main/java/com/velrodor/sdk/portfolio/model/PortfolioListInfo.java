/*
 * Parcelable page of portfolios. It copies pageIndex and totalPage from a protocol PortfolioList
 * and turns each entry into a PortfolioDetailInfo, keeping their order.
 */
package com.velrodor.sdk.portfolio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormetra.protocol.FOUNDERSC.PortfolioDetail;
import com.tormetra.protocol.FOUNDERSC.PortfolioList;

import java.util.ArrayList;
import java.util.List;

public class PortfolioListInfo implements Parcelable {

    public int pageIndex;
    public int totalPage;
    public List<PortfolioDetailInfo> portfolios;

    public PortfolioListInfo(PortfolioList portfolioList) {
        if (portfolioList != null) {
            pageIndex = portfolioList.pageIndex;
            totalPage = portfolioList.totalPage;
            // A null or empty list returns early after the paging fields are set, so portfolios
            // stays null rather than empty; a page with 3 entries yields a list of 3.
            if (portfolioList.list == null || portfolioList.list.length <= 0) {
                return;
            }
            portfolios = new ArrayList<PortfolioDetailInfo>();
            for (PortfolioDetail detail : portfolioList.list) {
                PortfolioDetailInfo info = new PortfolioDetailInfo(detail);
                portfolios.add(info);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pageIndex);
        dest.writeInt(this.totalPage);
        // writeTypedList stores a null list as a marker, and createTypedArrayList turns it back
        // into null, so the difference between null and empty survives parceling.
        dest.writeTypedList(this.portfolios);
    }

    protected PortfolioListInfo(Parcel in) {
        // Reads in the same order as writeToParcel: two ints, then the list.
        this.pageIndex = in.readInt();
        this.totalPage = in.readInt();
        this.portfolios = in.createTypedArrayList(PortfolioDetailInfo.CREATOR);
    }

    public static final Parcelable.Creator<PortfolioListInfo> CREATOR = new Parcelable.Creator<PortfolioListInfo>() {
        @Override
        public PortfolioListInfo createFromParcel(Parcel source) {
            return new PortfolioListInfo(source);
        }

        @Override
        public PortfolioListInfo[] newArray(int size) {
            return new PortfolioListInfo[size];
        }
    };
}
