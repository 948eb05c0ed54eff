package com.zalronor.securities.user.sdk.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalronor.securities.user.sdk.account.AccountInfo;
import com.zalronor.securities.user.sdk.account.RangeInfo;
import com.zalronor.securities.user.sdk.account.SessionInfo;

/**
 * The session (UserSession / UserInfo of this package) under the names UserCoreManager reads it
 * by; as a UserInfo it is the session itself. The provider hands it out for
 * "get_user_data_internal".
 */
public class UserData extends UserInfo {
    // mobile (inherited): the login token here (session.cookie), set by view()
    public boolean implicit; // user info not fetched since login (session.enabled)
    public int clientType; // user session cookie (session.accountType)
    public AccountInfo accountInfo; // trade account (session.settings)
    public boolean verified; // SMS double check passed (session.locked)
    public boolean locked; // trade login asks for the SMS double check (session.verified)
    public com.zalronor.securities.user.sdk.account.UserInfo userInfo; // profile (session.profile)
    public boolean authorized; // trade unlocked: no SMS double check asked, or it passed
    public String alias; // trade session token (session.nickname)
    public String userId; // user id (session.account)
    public RangeInfo accountDetail; // session.tradeAccount
    public SessionInfo settings; // L2 entitlements (session.certificate); hides the trade account
    public int accountType; // BACN consent level (session.clientType)

    public UserData() {
        super();
        view();
    }

    /** A copy of the session s that also reads under the names above. */
    public UserData(UserInfo s) {
        this(parcel(s), true);
    }

    private UserData(Parcel in, boolean recycle) {
        this(in);
        if (recycle) {
            in.recycle();
        }
    }

    protected UserData(Parcel in) {
        super(in);
        view();
    }

    private static Parcel parcel(UserInfo s) {
        Parcel p = Parcel.obtain();
        s.writeToParcel(p, 0);
        p.setDataPosition(0);
        return p;
    }

    private void view() {
        implicit = enabled;
        userInfo = profile;
        accountInfo = super.settings;
        settings = certificate;
        accountDetail = tradeAccount;
        userId = account;
        alias = nickname;
        // logged in: the login token (session.cookie) is there
        mobile = cookie;
        // the trade double-check flags and the two session numbers read crosswise
        verified = super.locked;
        locked = super.verified;
        authorized = verified || !locked;
        clientType = super.accountType;
        accountType = super.clientType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UserData> CREATOR = new Parcelable.Creator<UserData>() {
        @Override
        public UserData createFromParcel(Parcel source) {
            return new UserData(source);
        }

        @Override
        public UserData[] newArray(int size) {
            return new UserData[size];
        }
    };
}
