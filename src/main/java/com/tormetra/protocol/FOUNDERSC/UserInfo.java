/*
 * Holds a user profile and encodes it with JCE under tags 0 to 11 in declaration order. The
 * profile has two long ids, several string fields, two int codes sex and type, an account id and
 * two time strings. writeTo and readFrom use identical tag numbers, and encoding and decoding stay
 * aligned only while the two keep that numbering.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class UserInfo extends JceStruct {
    public long userId = 0;
    public long orgUserId = 0;
    public String userName = "";
    public String nickName = "";
    public String avatar = "";
    public String email = "";
    public String phone = "";
    public int sex = 0;
    public int type = 0;
    public String accountId = "";
    public String createTime = "";
    public String updateTime = "";

    public UserInfo() {
    }

    /**
     * Takes every field in tag order and stores the arguments as given, including nulls.
     */
    public UserInfo(long userId, long orgUserId, String userName, String nickName, String avatar, String email, String phone, int sex, int type, String accountId, String createTime, String updateTime) {
        this.userId = userId;
        this.orgUserId = orgUserId;
        this.userName = userName;
        this.nickName = nickName;
        this.avatar = avatar;
        this.email = email;
        this.phone = phone;
        this.sex = sex;
        this.type = type;
        this.accountId = accountId;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);

        _os.write(this.userId, 0);

        _os.write(this.orgUserId, 1);

        // The strings userName through phone, plus accountId, createTime and updateTime, are
        // written only when non-null. The longs and ints are always written, so a zero sex or type
        // still appears on the wire.
        if (null != this.userName) {
            _os.write(this.userName, 2);
        }

        if (null != this.nickName) {
            _os.write(this.nickName, 3);
        }

        if (null != this.avatar) {
            _os.write(this.avatar, 4);
        }

        if (null != this.email) {
            _os.write(this.email, 5);
        }

        if (null != this.phone) {
            _os.write(this.phone, 6);
        }

        _os.write(this.sex, 7);

        _os.write(this.type, 8);

        if (null != this.accountId) {
            _os.write(this.accountId, 9);
        }

        if (null != this.createTime) {
            _os.write(this.createTime, 10);
        }

        if (null != this.updateTime) {
            _os.write(this.updateTime, 11);
        }

        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        // Each read passes false as the required flag; numeric reads hand in the field's current
        // value, which for a newly built object is 0.
        this.userId = _is.read(this.userId, 0, false);

        this.orgUserId = _is.read(this.orgUserId, 1, false);

        this.userName = _is.read(2, false);

        this.nickName = _is.read(3, false);

        this.avatar = _is.read(4, false);

        this.email = _is.read(5, false);

        this.phone = _is.read(6, false);

        this.sex = _is.read(this.sex, 7, false);

        this.type = _is.read(this.type, 8, false);

        this.accountId = _is.read(9, false);

        this.createTime = _is.read(10, false);

        this.updateTime = _is.read(11, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
