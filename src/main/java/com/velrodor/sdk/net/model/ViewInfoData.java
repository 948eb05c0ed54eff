/*
 * Parcelable page of PointInfo entries plus two paging counters, built from a protocol
 * ViewInfoList. The protocol constructor copies totalPage and nextPageIndex and converts each list
 * entry. writeToParcel and the Parcel constructor exchange the same three values in the same
 * order.
 */
package com.velrodor.sdk.net.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormetra.protocol.FOUNDERSC.ViewInfoList;

import java.util.ArrayList;
import java.util.List;

public class ViewInfoData implements Parcelable {

    public int totalPage;

    public int nextPageIndex;

    public List<PointInfo> pageItems;

    public ViewInfoData(ViewInfoList rsp) {
        // A null rsp leaves totalPage and nextPageIndex at 0 and pageItems null; a non-null rsp
        // with an empty list still copies both counters.
        if (rsp != null) {
            this.totalPage = rsp.totalPage;
            this.nextPageIndex = rsp.nextPageIndex;
            if (rsp.list != null && rsp.list.length > 0) {
                pageItems = new ArrayList<>();
                for (int i = 0; i < rsp.list.length; i++) {
                    PointInfo item = new PointInfo(rsp.list[i]);
                    pageItems.add(item);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in this same order, two ints and then the typed list,
        // because a Parcel is read by position.
        dest.writeInt(this.totalPage);
        dest.writeInt(this.nextPageIndex);
        dest.writeTypedList(this.pageItems);
    }

    protected ViewInfoData(Parcel in) {
        this.totalPage = in.readInt();
        this.nextPageIndex = in.readInt();
        this.pageItems = in.createTypedArrayList(PointInfo.CREATOR);
    }

    public static final Creator<ViewInfoData> CREATOR = new Creator<ViewInfoData>() {
        @Override
        public ViewInfoData createFromParcel(Parcel source) {
            return new ViewInfoData(source);
        }

        @Override
        public ViewInfoData[] newArray(int size) {
            return new ViewInfoData[size];
        }
    };

}
