/*
 * Carries one bound device's details between components as a Parcelable. All parceling and copying
 * is delegated to ParcelFields in field-name order.
 */
package com.zalronor.securities.user.sdk.account;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One device bound to the user (device manager).
 */
public class DeviceInfo2 implements Parcelable {
    public String deviceId;
    public String deviceName;
    public int deviceType;
    public String deviceVersionName;
    public String guid;
    public long addTime;
    public String description;
    public String model;
    public String platform;
    public String phoneNumber;

    public DeviceInfo2() {
    }

    protected DeviceInfo2(Parcel in) {
        // Values are matched to fields only by their sorted-name position, so the writer and the
        // reader must have the same field set.
        ParcelFields.read(this, in);
    }

    public DeviceInfo2 copy() {
        // Every field is a String or a primitive, so the copy is independent of the original.
        return ParcelFields.copy(this, new DeviceInfo2());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelFields.write(this, dest);
    }

    public static final Parcelable.Creator<DeviceInfo2> CREATOR = new Parcelable.Creator<DeviceInfo2>() {
        @Override
        public DeviceInfo2 createFromParcel(Parcel source) {
            return new DeviceInfo2(source);
        }

        @Override
        public DeviceInfo2[] newArray(int size) {
            return new DeviceInfo2[size];
        }
    };
}
