/*
 * Holds a user-info reply of a result code, a message and a UserInfo array. writeTo serializes
 * them under tags 0, 1 and 2, and readFrom reads them back by the same tags.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetUserInfoRsp extends JceStruct {

    /**
     * The static block seeds this array with a single UserInfo, so the template given to read at
     * tag 2 has an element instance. Being static, this one array is passed by every readFrom call
     * on this class.
     */
    static UserInfo[] cache_list = new UserInfo[1];

    public int iRet = 0;
    public String message = "";
    public UserInfo[] list = null;

    static {
        cache_list[0] = new UserInfo();
    }

    public GetUserInfoRsp() {
    }

    public GetUserInfoRsp(int iRet, String message, UserInfo[] list) {
        this.iRet = iRet;
        this.message = message;
        this.list = list;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.write(this.iRet, 0);

        if (null != this.message) {
            os.write(this.message, 1);
        }

        if (null != this.list) {
            os.write(this.list, 2);
        }

        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();

        this.iRet = is.read(this.iRet, 0, false);
        this.message = is.read(1, false);
        this.list = is.read(cache_list, 2, false);

        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
