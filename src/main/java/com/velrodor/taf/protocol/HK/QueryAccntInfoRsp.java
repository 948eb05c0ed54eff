/*
 * Holds the reply to an account information query, with an error code and message plus phone,
 * email and account type strings, carried as JCE tags 0 to 4. writeTo and readFrom must use the
 * same tag for each field. writeTo always writes the int error code, and it leaves out any string
 * that is null.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryAccntInfoRsp extends JceStruct {
    public int error_no = 0;
    public String error_info = "";
    /**
     * 手机号码
     */
    public String phone = "";
    /**
     * 邮箱
     */
    public String email = "";
    /**
     * 账户类型
     */
    public String asset_prop = "";

    public QueryAccntInfoRsp() {
    }

    public QueryAccntInfoRsp(int error_no, String error_info, String phone, String email, String asset_prop) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.phone = phone;
        this.email = email;
        this.asset_prop = asset_prop;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(error_no, 0);
        if (null != error_info) {
            _os.writeString(error_info, 1);
        }
        if (null != phone) {
            _os.writeString(phone, 2);
        }
        if (null != email) {
            _os.writeString(email, 3);
        }
        if (null != asset_prop) {
            _os.writeString(asset_prop, 4);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // The current error_no is passed as the fallback, so a reply without tag 0 keeps the
        // default 0.
        this.error_no = _is.readInt(this.error_no, 0, false);
        this.error_info = _is.readString(1, false);
        this.phone = _is.readString(2, false);
        this.email = _is.readString(3, false);
        this.asset_prop = _is.readString(4, false);
        // popType must follow the last field read, and its result becomes the
        // _jce_double_precision_ value that a later writeTo pushes.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }
}
