/*
 * Has the same shape as GetUserInfoRsp, but the UserInfo array is named nickNameList. writeTo
 * writes the result code, message and array under tags 0 to 2, and readFrom reads them back by the
 * same tags.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetUserNickNameRsp extends JceStruct {

    static UserInfo[] cache_nickNameList = new UserInfo[1];

    public int iRet = 0;
    public String message = "";
    public UserInfo[] nickNameList = null;

    static {
        // Fills the only slot of the template array, so read at tag 2 gets a UserInfo element
        // rather than null.
        cache_nickNameList[0] = new UserInfo();
    }

    public GetUserNickNameRsp() {
    }

    public GetUserNickNameRsp(int iRet, String message, UserInfo[] nickNameList) {
        this.iRet = iRet;
        this.message = message;
        this.nickNameList = nickNameList;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.write(this.iRet, 0);

        if (null != this.message) {
            os.write(this.message, 1);
        }

        // Only a null nickNameList is skipped; an empty array is still written at tag 2.
        if (null != this.nickNameList) {
            os.write(this.nickNameList, 2);
        }

        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();

        this.iRet = is.read(this.iRet, 0, false);
        this.message = is.read(1, false);
        this.nickNameList = is.read(cache_nickNameList, 2, false);

        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }
}
