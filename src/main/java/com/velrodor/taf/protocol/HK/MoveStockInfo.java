/*
 * Carries a record holding an embedded array of MoveStockItem values at tag 2, alongside strings,
 * ints and shorts at the other tags from 0 to 8. writeTo hands the array to writeArray, and
 * readFrom rebuilds it through readArray using the static cache_vItem prototype. Null strings and
 * a null array are skipped on write, and all nine tags are read as optional.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MoveStockInfo extends JceStruct {

    static int cache_market;

    /**
     * This array is shared by all instances and is not reassigned in this class. Its single slot
     * is filled by the static initializer below before any instance is built.
     */
    static MoveStockItem[] cache_vItem = new MoveStockItem[1];

    public String recordId = "";

    public int market = 0;

    /**
     * vItem starts as null rather than as an empty array, so a default-constructed object writes
     * no tag 2 at all.
     */
    public MoveStockItem[] vItem = null;

    public int fundAccount = 0;

    public short accountType = 0;

    public short status = 0;

    public String requestTime = "";

    public String updateTime = "";

    public String rejectReason = "";

    // Prototype element that tells the reader the array's element type.
    static {
        cache_vItem[0] = new MoveStockItem();
    }

    public MoveStockInfo() {
    }

    public MoveStockInfo(String recordId, int market, MoveStockItem[] vItem, int fundAccount, short accountType, short status, String requestTime, String updateTime, String rejectReason) {
        this.recordId = recordId;
        this.market = market;
        this.vItem = vItem;
        this.fundAccount = fundAccount;
        this.accountType = accountType;
        this.status = status;
        this.requestTime = requestTime;
        this.updateTime = updateTime;
        this.rejectReason = rejectReason;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        String value = this.recordId;
        if(value != null) {
            jceOutputStream.writeString(value, 0);
        }

        jceOutputStream.writeInt(this.market, 1);
        MoveStockItem[] items = this.vItem;
        // A null array is left out of the output, but an empty non-null array is still passed to
        // writeArray.
        if(items != null) {
            jceOutputStream.writeArray(items, 2);
        }

        jceOutputStream.writeInt(this.fundAccount, 3);
        jceOutputStream.writeShort(this.accountType, 4);
        jceOutputStream.writeShort(this.status, 5);
        value = this.requestTime;
        if(value != null) {
            jceOutputStream.writeString(value, 6);
        }

        value = this.updateTime;
        if(value != null) {
            jceOutputStream.writeString(value, 7);
        }

        value = this.rejectReason;
        if(value != null) {
            jceOutputStream.writeString(value, 8);
        }

        jceOutputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.recordId = jceInputStream.readString(0, false);
        this.market = jceInputStream.readInt(this.market, 1, false);
        // Whatever readArray returns replaces vItem outright; cache_vItem is only passed in and is
        // not stored in this field.
        this.vItem = jceInputStream.readArray(cache_vItem, 2, false);
        this.fundAccount = jceInputStream.readInt(this.fundAccount, 3, false);
        this.accountType = jceInputStream.readShort(this.accountType, 4, false);
        this.status = jceInputStream.readShort(this.status, 5, false);
        this.requestTime = jceInputStream.readString(6, false);
        this.updateTime = jceInputStream.readString(7, false);
        this.rejectReason = jceInputStream.readString(8, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }
}
