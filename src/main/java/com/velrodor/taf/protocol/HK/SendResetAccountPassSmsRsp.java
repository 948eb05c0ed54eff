/*
 * Returns an error number, an error text and a token over the JCE tagged stream on tags 0, 1 and
 * 2. writeTo always emits the int and skips either string when it is null; readFrom reads all
 * three tags as optional and passes the current errorNo as its fallback.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 重置账户密码--短信发送结果
 */
public final class SendResetAccountPassSmsRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";
    public String token = "";
    public SendResetAccountPassSmsRsp() {
    }
    public SendResetAccountPassSmsRsp(int errorNo, String errorInfo, String token) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.token = token;
    }
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeInt(errorNo, 0);
        if (null != errorInfo) {
            jceOutputStream.writeString(errorInfo, 1);
        }
        if (null != token) {
            jceOutputStream.writeString(token, 2);
        }
        jceOutputStream.popType();
    }
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        errorNo = jceInputStream.readInt(errorNo, 0, false);
        errorInfo = jceInputStream.readString(1, false);
        // The token is read from tag 2, the same tag writeTo uses; for a reply without it,
        // readString decides the result, not the "" initialiser.
        token = jceInputStream.readString(2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
    @Override
    public void display(StringBuilder report, int indent) {
    }
}
