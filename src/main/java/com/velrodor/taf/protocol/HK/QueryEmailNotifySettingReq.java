/*
 * Builds a request for a user's email notification settings, with the user id as its only field
 * under JCE tag 0.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryEmailNotifySettingReq extends JceStruct {
    /**
     * 用户userid,唯一标识
     */
    public String userid = "";

    public QueryEmailNotifySettingReq() {
    }

    public QueryEmailNotifySettingReq(String userid) {
        this.userid = userid;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // A null userid is skipped, so an empty string and null are sent differently: the empty
        // string is written and null is not.
        if (null != userid) {
            _os.writeString(userid, 0);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Read as an optional tag, since the flag is false.
        this.userid = _is.readString(0, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }
}
