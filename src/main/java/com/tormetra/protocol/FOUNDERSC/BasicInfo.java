/*
 * Holds a long userId and eleven client strings, such as token, platform, device and app details,
 * which the request structs in this package embed as their tag 0 struct. writeTo writes userId
 * under tag 0 and the strings under tags 1 to 11, skipping any that are null. readFrom reads the
 * same tags in the same order, bracketed by pushType and popType.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BasicInfo extends JceStruct {
    public long userId;
    public String token;
    public String platform;
    public String device;
    public String appId;
    public String appVersion;
    public String channel;
    public String manufacturer;
    public String system;
    public String iMei;
    public String crmAuth;
    public String phone;

    public BasicInfo() {
        this.userId = 0L;
        this.token = "";
        this.platform = "";
        this.device = "";
        this.appId = "";
        this.appVersion = "";
        this.channel = "";
        this.manufacturer = "";
        this.system = "";
        this.iMei = "";
        this.crmAuth = "";
        this.phone = "";
    }

    /**
     * Defaults are assigned first and then overwritten by every argument, so null arguments
     * survive and later make writeTo omit those tags.
     */
    public BasicInfo(long userId, String token, String platform, String device, String appId, String appVersion, String channel, String manufacturer, String system, String iMei, String crmAuth, String phone) {
        this.userId = 0L;
        this.token = "";
        this.platform = "";
        this.device = "";
        this.appId = "";
        this.appVersion = "";
        this.channel = "";
        this.manufacturer = "";
        this.system = "";
        this.iMei = "";
        this.crmAuth = "";
        this.phone = "";
        this.userId = userId;
        this.token = token;
        this.platform = platform;
        this.device = device;
        this.appId = appId;
        this.appVersion = appVersion;
        this.channel = channel;
        this.manufacturer = manufacturer;
        this.system = system;
        this.iMei = iMei;
        this.crmAuth = crmAuth;
        this.phone = phone;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        // The precision value pushed here is the one stored by the last readFrom on this object,
        // or the inherited initial value for a new one.
        out.pushType(_jce_double_precision_);
        // userId is a primitive and is always written, even when it is 0.
        out.writeLong(this.userId, 0);
        // Each string is written only when it is non-null, so an empty string is still written.
        if (null != this.token) {
            out.writeString(this.token, 1);
        }

        if (null != this.platform) {
            out.writeString(this.platform, 2);
        }

        if (null != this.device) {
            out.writeString(this.device, 3);
        }

        if (null != this.appId) {
            out.writeString(this.appId, 4);
        }

        if (null != this.appVersion) {
            out.writeString(this.appVersion, 5);
        }

        if (null != this.channel) {
            out.writeString(this.channel, 6);
        }

        if (null != this.manufacturer) {
            out.writeString(this.manufacturer, 7);
        }

        if (null != this.system) {
            out.writeString(this.system, 8);
        }

        if (null != this.iMei) {
            out.writeString(this.iMei, 9);
        }

        if (null != this.crmAuth) {
            out.writeString(this.crmAuth, 10);
        }

        if (null != this.phone) {
            out.writeString(this.phone, 11);
        }

        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        // Tag numbers here must mirror writeTo; if the reader and writer disagree on a tag, values
        // land in the wrong field.
        this.userId = in.readLong(this.userId, 0, false);
        this.token = in.readString(1, false);
        this.platform = in.readString(2, false);
        this.device = in.readString(3, false);
        this.appId = in.readString(4, false);
        this.appVersion = in.readString(5, false);
        this.channel = in.readString(6, false);
        this.manufacturer = in.readString(7, false);
        this.system = in.readString(8, false);
        this.iMei = in.readString(9, false);
        this.crmAuth = in.readString(10, false);
        this.phone = in.readString(11, false);
        // Stores the popped precision so that the next writeTo pushes the same value.
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
