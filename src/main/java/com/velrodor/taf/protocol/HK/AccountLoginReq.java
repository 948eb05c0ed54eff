package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Carries six strings at tags 0 to 5 and a boolean at tag 6. writeTo writes each string only when
 * it is non-null but always writes the boolean, and readFrom reads every field back from the tag
 * it was written under. Tag numbers in the two methods must stay paired one to one.
 */
public final class AccountLoginReq extends JceStruct {
    public String account = "";
    public String password = "";
    public String aesKey = "";
    public String validateCode = "";
    public String validateKey = "";
    public String loginIp = "";
    public boolean isUnLock = false;

    public AccountLoginReq() {
    }

    /**
     * Arguments are stored as given with no checks, so a null passed here means writeTo skips that
     * field's tag.
     */
    public AccountLoginReq(String account, String password, String aesKey, String validateCode, String validateKey, String loginIp, boolean isUnLock) {
        this.account = account;
        this.password = password;
        this.aesKey = aesKey;
        this.validateCode = validateCode;
        this.validateKey = validateKey;
        this.loginIp = loginIp;
        this.isUnLock = isUnLock;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        // These six guards are independent, so any mix of null strings can be written and the
        // remaining tags keep their numbers.
        if (null != this.account) {
            os.writeString(account, 0);
        }
        if (null != this.password) {
            os.writeString(password, 1);
        }
        if (null != this.aesKey) {
            os.writeString(aesKey, 2);
        }
        if (null != this.validateCode) {
            os.writeString(validateCode, 3);
        }
        if (null != this.validateKey) {
            os.writeString(validateKey, 4);
        }
        if (null != this.loginIp) {
            os.writeString(loginIp, 5);
        }
        // The boolean is always written at tag 6, false included.
        os.writeBoolean(isUnLock, 6);
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        this.account = is.readString(0, false);
        this.password = is.readString(1, false);
        this.aesKey = is.readString(2, false);
        this.validateCode = is.readString(3, false);
        this.validateKey = is.readString(4, false);
        this.loginIp = is.readString(5, false);
        // isUnLock's current value, false on a new instance, is passed to read as its first
        // argument.
        this.isUnLock = is.read(this.isUnLock, 6, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
