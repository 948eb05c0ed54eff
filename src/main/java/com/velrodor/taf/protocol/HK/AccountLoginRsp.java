package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Carries an error number, error text, an optional nested UserLoginRsp, a boolean flag, a phone
 * string, an int, a mail string and a token under tags 0 to 7. writeTo writes ints and the boolean
 * always and strings or struct only when non-null, and readFrom restores each from the same tag. A
 * shared static UserLoginRsp is passed to read for tag 2.
 */
public final class AccountLoginRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";
    public UserLoginRsp loginRsp = null;
    /**
     * Starts as true, unlike the other defaults, so a default-constructed response writes true at
     * tag 3 and readFrom passes true into read for that tag.
     */
    public boolean needSmsCheck = true;
    public String phone = "";
    public int iBacnAgree = 0;
    public String mail = "";
    public String token = "";

    public AccountLoginRsp() {
    }

    public AccountLoginRsp(int errorNo, String errorInfo, UserLoginRsp loginRsp, boolean needSmsCheck, String phone, int iBacnAgree, String mail, String token) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.loginRsp = loginRsp;
        this.needSmsCheck = needSmsCheck;
        this.phone = phone;
        this.iBacnAgree = iBacnAgree;
        this.mail = mail;
        this.token = token;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeInt(errorNo, 0);
        if (null != this.errorInfo) {
            os.writeString(errorInfo, 1);
        }
        // A null loginRsp leaves tag 2 out of the output.
        if (null != this.loginRsp) {
            os.writeStruct(loginRsp, 2);
        }
        os.writeBoolean(needSmsCheck, 3);
        if (null != this.phone) {
            os.writeString(phone, 4);
        }
        // iBacnAgree sits between two optional strings but, as an int, is always written at tag 5.
        os.writeInt(iBacnAgree, 5);
        if (null != this.mail) {
            os.writeString(mail, 6);
        }
        if (null != this.token) {
            os.writeString(token, 7);
        }
        os.popType();
    }

    /**
     * Static and shared by every AccountLoginRsp, used only as the argument to read for tag 2.
     */
    static UserLoginRsp cache_loginRsp = new UserLoginRsp();

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        this.errorNo = is.read(this.errorNo, 0, false);
        this.errorInfo = is.readString(1, false);
        // The value read returns for tag 2 is cast to UserLoginRsp and stored, not the cache
        // instance.
        this.loginRsp = (UserLoginRsp) is.read(cache_loginRsp, 2, false);
        this.needSmsCheck = is.read(this.needSmsCheck, 3, false);
        this.phone = is.readString(4, false);
        this.iBacnAgree = is.read(this.iBacnAgree, 5, false);
        this.mail = is.readString(6, false);
        this.token = is.readString(7, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
