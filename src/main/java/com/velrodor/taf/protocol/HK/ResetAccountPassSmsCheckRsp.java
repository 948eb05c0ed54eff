/*
 * Returns an error number, an error text and a validate key through the JCE tagged stream on tags
 * 0, 1 and 2. Only the int is always written; writeTo leaves out either string when it is null,
 * and readFrom accepts every tag as optional.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 重置账户密码-短信验证码检查--应答
 */
public final class ResetAccountPassSmsCheckRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";
    public String validateKey = "";
    public ResetAccountPassSmsCheckRsp() {
    }
    public ResetAccountPassSmsCheckRsp(int errorNo, String errorInfo, String validateKey) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.validateKey = validateKey;
    }
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeInt(errorNo, 0);
        if (null != errorInfo) {
            jceOutputStream.writeString(errorInfo, 1);
        }
        if (null != validateKey) {
            jceOutputStream.writeString(validateKey, 2);
        }
        jceOutputStream.popType();
    }
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        errorNo = jceInputStream.readInt(errorNo, 0, false);
        errorInfo = jceInputStream.readString(1, false);
        // validateKey keeps tag 2 in both methods; renumbering it on one side only would make
        // readFrom pick up the wrong value or none.
        validateKey = jceInputStream.readString(2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
    @Override
    public void display(StringBuilder report, int indent) {
    }
}
