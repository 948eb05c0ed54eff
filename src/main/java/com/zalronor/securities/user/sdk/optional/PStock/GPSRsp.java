/*
 * Holds the reply to a getMyStock call: an int statusCode under tag 0, then an optional version, a
 * MyStockGroup array and a MyStock array under tags 1 to 3. GetMyStockTask reads it from the
 * response under the key "rsp" and passes a fresh GPSRsp as the second argument. writeTo and
 * readFrom use the same tags in the same order.
 */
package com.zalronor.securities.user.sdk.optional.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GPSRsp extends JceStruct {
    static int cache_statusCode;
    static MyStockGroup[] cache_groupItems;
    static MyStock[] cache_items;

    static {
        // These one-element arrays are handed to read in readFrom as samples of the element type
        // to build, and the casts of the results to MyStockGroup[] and MyStock[] rely on that.
        cache_groupItems = (new MyStockGroup[]{
                new MyStockGroup()
        });
        cache_items = (new MyStock[]{new MyStock()});
    }

    public int statusCode = 0;
    public java.lang.String version = "";
    public MyStockGroup[] groupItems = null;
    public MyStock[] items = null;

    public GPSRsp() {
    }

    public GPSRsp(int statusCode, String version, MyStockGroup[] groupItems, MyStock[] items) {
        this.statusCode = statusCode;
        this.version = version;
        this.groupItems = groupItems;
        this.items = items;
    }

    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        _os.write(this.statusCode, 0);
        if (this.version != null) {
            _os.write(this.version, 1);
        }
        // Null arrays are skipped, and both start as null, so a reply with no groups or items
        // carries no tag 2 or tag 3.
        if (this.groupItems != null) {
            _os.write(this.groupItems, 2);
        }
        if (this.items != null) {
            _os.write(this.items, 3);
        }
        _os.popType();
    }

    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.statusCode = _is.read(this.statusCode, 0, true);
        this.version = _is.read(1, false);
        this.groupItems = (MyStockGroup[]) _is.read(cache_groupItems, 2, false);
        this.items = (MyStock[]) _is.read(cache_items, 3, false);
        this._jce_double_precision_ = _is.popType();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
