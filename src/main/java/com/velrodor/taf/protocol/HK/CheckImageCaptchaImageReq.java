/*
 * Request to check an image captcha answer, pairing sKey with sText at tags 0 and 1. Both strings
 * are optional: each is left out of the output when null and read without the required flag.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CheckImageCaptchaImageReq extends JceStruct {
    public String sKey = "";
    public String sText = "";

    public CheckImageCaptchaImageReq() {
    }

    public CheckImageCaptchaImageReq(String sKey, String sText) {
        this.sKey = sKey;
        this.sText = sText;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.pushType(this._jce_double_precision_);
        // With both fields null, writeTo emits nothing between pushType and popType, which
        // produces an empty struct.
        if (null != this.sKey) {
            jos.writeString(this.sKey, 0);
        }

        if (null != this.sText) {
            jos.writeString(this.sText, 1);
        }
        jos.popType();
    }

    @Override
    public void readFrom(JceInputStream jis) {
        jis.pushType();
        this.sKey = jis.readString(0, false);
        this.sText = jis.readString(1, false);
        this._jce_double_precision_ = jis.popType();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
