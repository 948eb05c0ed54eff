/*
 * Carries four strings and a boolean between Android components through a Parcel. writeToParcel
 * flattens the fields, and the static CREATOR rebuilds an item or allocates an array through two
 * helper methods. Adding a field means changing both the write and the read side.
 */
package com.zalronor.securities.trade.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableItem implements Parcelable {
    public String value1;
    public String value2;
    public String value3;
    public String value4;
    public boolean flag;

    @Override
    public int describeContents() {
        // Zero tells Android that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value1);
        dest.writeString(value2);
        dest.writeString(value3);
        dest.writeString(value4);
        // The boolean travels as one byte, 1 for true and 0 for false; readItem treats any nonzero
        // byte as true.
        dest.writeByte((byte) (flag ? 1 : 0));
    }

    /**
     * Android looks up this static field by name to unparcel instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<ParcelableItem> CREATOR = new Creator<ParcelableItem>(){
        @Override
        public ParcelableItem createFromParcel(Parcel source) {
            return readItem(source);
        }

        @Override
        public ParcelableItem[] newArray(int size) {
            return newItemArray(size);
        }

        // Reads the four strings and the flag in exactly the order writeToParcel wrote them.
        public ParcelableItem readItem(Parcel source) {
            ParcelableItem item = new ParcelableItem();
            item.value1 = source.readString();
            item.value2 = source.readString();
            item.value3 = source.readString();
            item.value4 = source.readString();
            item.flag = source.readByte() != 0;
            return item;
        }

        public ParcelableItem[] newItemArray(int size) {
            return new ParcelableItem[size];
        }

    };
}
