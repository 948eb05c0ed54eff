/*
 * Bundles a paged list of IntoStockItem entries with a title, count, paging, sort and filter
 * settings, so a query result can cross component boundaries as a Parcelable. Writing and reading
 * follow one fixed field order, so adding a parcelled field means changing both writeToParcel and
 * the Parcel constructor in step.
 */
package com.zalronor.securities.user.sdk.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QueryResult implements Parcelable {
    public String title;
    public int count;
    public List<IntoStockItem> items;
    public int pageIndex;
    public int pageSize;
    public int total;
    public String sortField;
    public String filterText;
    // One stock transfer-in request (trade UPHKHistoryIntoAdapter); not parcelled.
    public int date;
    public int market;
    public int accountType;
    public String accountNo;
    public int status;
    public List<IntoStockItem> stockList;

    public QueryResult() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.count);
        // writeTypedList pairs with createTypedArrayList and IntoStockItem.CREATOR on the reading
        // side, which builds a new ArrayList; a null list comes back as null.
        dest.writeTypedList(this.items);
        dest.writeInt(this.pageIndex);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.total);
        dest.writeString(this.sortField);
        dest.writeString(this.filterText);
    }

    protected QueryResult(Parcel in) {
        this.title = in.readString();
        this.count = in.readInt();
        // Reads must stay in the exact order of writeToParcel; reading the list out of place would
        // shift every later int and string and corrupt them.
        this.items = in.createTypedArrayList(IntoStockItem.CREATOR);
        this.pageIndex = in.readInt();
        this.pageSize = in.readInt();
        this.total = in.readInt();
        this.sortField = in.readString();
        this.filterText = in.readString();
    }

    public static final Parcelable.Creator<QueryResult> CREATOR = new Parcelable.Creator<QueryResult>() {
        @Override
        public QueryResult createFromParcel(Parcel source) {
            return new QueryResult(source);
        }

        @Override
        public QueryResult[] newArray(int size) {
            return new QueryResult[size];
        }
    };
}
