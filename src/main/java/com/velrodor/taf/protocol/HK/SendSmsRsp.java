/*
 * Encodes an error number at tag 0 and a text error message at tag 1 into the JCE tagged stream
 * and decodes them back. The int is always written and the text only when it is non-null, and
 * readFrom treats both tags as optional.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 手机短信发送应答
 */
public final class SendSmsRsp extends JceStruct {
    /**
     * 错误号
     */
    public int error_no = 0;
    /**
     * 文本类型的错误提示信息
     */
    public String error_info = "";
    public SendSmsRsp() {}
    public SendSmsRsp(int error_no, String error_info) {
        this.error_no = error_no;
        this.error_info = error_info;
    }
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeInt(error_no, 0);
        if (null != error_info) {
            jceOutputStream.writeString(error_info, 1);
        }
        jceOutputStream.popType();
    }
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // error_no is passed as its own fallback, so a missing tag 0 leaves the current value in
        // place.
        error_no = jceInputStream.readInt(error_no, 0, false);
        error_info = jceInputStream.readString(1, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
    @Override
    public void display(StringBuilder report, int indent) {}
}
