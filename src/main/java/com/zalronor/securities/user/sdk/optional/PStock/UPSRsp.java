/*
 * Holds the reply to updateMyStock, with the same layout as GPSRsp: statusCode at tag 0, then an
 * optional version, a MyStockGroup array and a MyStock array at tags 1 to 3. UpdateMyStockTask
 * reads it under "rsp", passing a fresh UPSRsp as the default, and pairs it with a separate int in
 * UpdateMyStockResult.
 */
package com.zalronor.securities.user.sdk.optional.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UPSRsp extends JceStruct {
    static int cache_statusCode;
    static MyStockGroup[] cache_groupItems;
    static MyStock[] cache_items;

    static {
        // Passed to read in readFrom as element-type samples for tags 2 and 3, which lets the
        // results be cast to MyStockGroup[] and MyStock[].
        cache_groupItems = (new MyStockGroup[]{
                new MyStockGroup()
        });
        cache_items = (new MyStock[]{new MyStock()});
    }

    public int statusCode = 0;
    public java.lang.String version = "";
    public MyStockGroup[] groupItems = null;
    public MyStock[] items = null;

    public UPSRsp() {
    }

    public UPSRsp(int statusCode, String version, MyStockGroup[] groupItems, MyStock[] items) {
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
        // statusCode is the only field read with the flag true, and its current value is handed in
        // along with the tag.
        this.statusCode = _is.read(this.statusCode, 0, true);
        this.version = _is.read(1, false);
        this.groupItems = (MyStockGroup[]) _is.read(cache_groupItems, 2, false);
        this.items = (MyStock[]) _is.read(cache_items, 3, false);
        this._jce_double_precision_ = _is.popType();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
