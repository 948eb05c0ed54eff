/*
 * Serializes a request of accessToken, an inc flag and a version string as a Jce struct under tags
 * 0, 1 and 2, and GetMyStockTask in StockRequestFactory places it under the key "req".
 */
package com.zalronor.securities.user.sdk.optional.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Feature: 自选股
 */
public final class GPSReq extends JceStruct {
    public java.lang.String accessToken = "";
    public boolean inc = true;
    public java.lang.String version = "";

    public GPSReq() {
    }

    public GPSReq(String accessToken, boolean inc, String version) {
        this.accessToken = accessToken;
        this.inc = inc;
        this.version = version;
    }

    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        _os.write(this.accessToken, 0);
        _os.write(this.inc, 1);
        // version is written only when it is non-null, and readFrom reads tag 2 with the flag
        // false; tags 0 and 1 are always written and are read with true.
        if (this.version != null) {
            _os.write(this.version, 2);
        }
        _os.popType();
    }

    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.accessToken = _is.read(0, true);
        // inc starts as true, and its current value is passed to read together with the tag.
        this.inc = _is.read(this.inc, 1, true);
        this.version = _is.read(2, false);
        this._jce_double_precision_ = _is.popType();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
