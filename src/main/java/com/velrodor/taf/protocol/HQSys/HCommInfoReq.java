/*
 * Carries a request made of a header, one key string and an optional key array at tags 0 to 2.
 * writeTo and readFrom must use the same tag numbers, and readFrom rebuilds each field from the
 * stream using the static cache objects as type templates.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCommInfoReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * One-element array holding an empty string; readArray uses it only to learn the element type,
     * not as data.
     */
    static String[] cache_vecKey = new String[]{""};
    public HeaderInfo stHeader = null;
    public String sKey = "";
    public String[] vecKey = null;

    public HCommInfoReq() {
    }

    public HCommInfoReq(HeaderInfo stHeader, String sKey, String[] vecKey) {
        this.stHeader = stHeader;
        this.sKey = sKey;
        this.vecKey = vecKey;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.writeStruct(this.stHeader, 0);
        if (this.sKey != null) {
            jceOutputStream.writeString(this.sKey, 1);
        }
        if (this.vecKey != null) {
            jceOutputStream.writeArray(this.vecKey, 2);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // The true flag makes tag 0 required on read, unlike tags 1 and 2.
        this.stHeader = (HeaderInfo) jceInputStream.readStruct((JceStruct) cache_stHeader, 0, true);
        this.sKey = jceInputStream.readString(1, false);
        this.vecKey = jceInputStream.readArray(cache_vecKey, 2, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
