package com.velrodor.sdk.open.model;

import android.os.Parcel;
import android.os.Parcelable;

/** What to share through QQ or WeChat (ShareManager / OpenSdk.startPay). */
public class PayRequest implements Parcelable {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_WEB = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_MINI_PROGRAM = 3;

    /** 1 web page, 2 image, 3 WeChat mini program, anything else text. */
    public int type;
    /** Image to share: a local path or an http(s) URL. */
    public String image;
    public String imageUrl;
    public String title;
    public String summary;
    public String description;
    public String targetUrl;
    public String webpageUrl;
    /** Mini program: its original id and the page path to open. */
    public String userName;
    public String path;
    /** Mini program version: 1 test, 2 preview, otherwise release. */
    public int miniProgramType;
    public String thumbUrl;
    public byte[] thumbData;

    public PayRequest() {
    }

    protected PayRequest(Parcel in) {
        type = in.readInt();
        image = in.readString();
        imageUrl = in.readString();
        title = in.readString();
        summary = in.readString();
        description = in.readString();
        targetUrl = in.readString();
        webpageUrl = in.readString();
        userName = in.readString();
        path = in.readString();
        miniProgramType = in.readInt();
        thumbUrl = in.readString();
        thumbData = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(image);
        dest.writeString(imageUrl);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(description);
        dest.writeString(targetUrl);
        dest.writeString(webpageUrl);
        dest.writeString(userName);
        dest.writeString(path);
        dest.writeInt(miniProgramType);
        dest.writeString(thumbUrl);
        dest.writeByteArray(thumbData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayRequest> CREATOR = new Creator<PayRequest>() {
        @Override
        public PayRequest createFromParcel(Parcel in) {
            return new PayRequest(in);
        }

        @Override
        public PayRequest[] newArray(int size) {
            return new PayRequest[size];
        }
    };
}
