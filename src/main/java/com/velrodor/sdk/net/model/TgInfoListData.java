/*
 * Parcelable holder of TgInfoItem entries built from a protocol TgInfoList, so the list can pass
 * between Android components. The protocol constructor converts each entry one by one.
 * writeToParcel and the Parcel constructor exchange only the items list and must stay in step.
 */
package com.velrodor.sdk.net.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormetra.protocol.FOUNDERSC.TgInfoList;
import com.velrodor.sdk.live.model.TgInfoItem;

import java.util.ArrayList;
import java.util.List;

public class TgInfoListData implements Parcelable {

    public List<TgInfoItem> items;

    public TgInfoListData(TgInfoList repList) {
        if (repList != null) {
            // A null repList, a null list or a zero-length list leaves items null; writeTypedList
            // then writes a null marker, and createTypedArrayList restores items as null.
            if (repList.list != null && repList.list.length > 0) {
                items = new ArrayList<>();
                for (int i = 0; i < repList.list.length; i++) {
                    TgInfoItem item = new TgInfoItem(repList.list[i]);
                    items.add(item);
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
        dest.writeTypedList(this.items);
    }

    protected TgInfoListData(Parcel in) {
        // Reads back exactly the one typed list that writeToParcel wrote, using TgInfoItem.CREATOR
        // to rebuild each entry.
        this.items = in.createTypedArrayList(TgInfoItem.CREATOR);
    }

    public static final Creator<TgInfoListData> CREATOR = new Creator<TgInfoListData>() {
        @Override
        public TgInfoListData createFromParcel(Parcel source) {
            return new TgInfoListData(source);
        }

        @Override
        public TgInfoListData[] newArray(int size) {
            return new TgInfoListData[size];
        }
    };
}
