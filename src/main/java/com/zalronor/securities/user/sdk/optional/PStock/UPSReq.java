/*
 * Serializes an update request whose first three tags match GPSReq (accessToken, inc and version),
 * followed by a MyStockGroup array at tag 3 and a MyStock array at tag 4. UpdateMyStockTask places
 * it under "req", and the reply comes back as UPSRsp, which carries the same two array types.
 */
package com.zalronor.securities.user.sdk.optional.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Feature: 同步自选股,group(有id的,新建的,需要修改)item(有id,新建的,修改)
 */
public final class UPSReq extends JceStruct {
    static MyStockGroup[] cache_groupItems;
    static MyStock[] cache_items;

    static {
        // These one-element arrays tell read in readFrom which element type to build for tags 3
        // and 4, as the casts show.
        cache_groupItems = (new MyStockGroup[]{
                new MyStockGroup()
        });
        cache_items = (new MyStock[]{new MyStock()});
    }

    public java.lang.String accessToken = "";
    public boolean inc = true;
    public java.lang.String version = "";
    public MyStockGroup[] groupItems = null;
    public MyStock[] items = null;

    public UPSReq() {
    }

    public UPSReq(String accessToken, boolean inc, String version, MyStockGroup[] groupItems, MyStock[] items) {
        this.accessToken = accessToken;
        this.inc = inc;
        this.version = version;
        this.groupItems = groupItems;
        this.items = items;
    }

    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        _os.write(this.accessToken, 0);
        _os.write(this.inc, 1);
        if (this.version != null) {
            _os.write(this.version, 2);
        }
        // Null arrays are skipped, and both start as null, so a request with no groups or items
        // leaves out tags 3 and 4; only accessToken and inc are written unconditionally.
        if (this.groupItems != null) {
            _os.write(this.groupItems, 3);
        }
        if (this.items != null) {
            _os.write(this.items, 4);
        }
        _os.popType();
    }

    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.accessToken = _is.read(0, true);
        this.inc = _is.read(this.inc, 1, true);
        this.version = _is.read(2, false);
        this.groupItems = (MyStockGroup[]) _is.read(cache_groupItems, 3, false);
        this.items = (MyStock[]) _is.read(cache_items, 4, false);
        this._jce_double_precision_ = _is.popType();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
