/*
 * Describes a stock-move application: a market code, four text fields about the source broker, an
 * array of MoveStockItem entries, a fund account and an account type, mapped to tags 0 to 7.
 * writeTo emits each member under its tag and omits null strings and a null item array. readFrom
 * reads them back in the same order. Reading the array depends on the static cache_vItem, which
 * the static initializer fills with one MoveStockItem when the class loads.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ApplyMoveStockReq extends JceStruct {
    static int cache_market;
    public int market = 0;
    public String fromBroke = "";
    public String fromBrokeCode = "";
    public String fromBrokeContactName = "";
    public String fromBrokeContactPhone = "";
    /**
     * Null by default, unlike the string fields, so a freshly built request writes no tag 5 unless
     * items are assigned.
     */
    public MoveStockItem[] vItem = null;
    public int fundAccount = 0;
    public short accountType = 0;

    public ApplyMoveStockReq() {
    }

    public ApplyMoveStockReq(int market, String fromBroke, String fromBrokeCode, String fromBrokeContactName, String fromBrokeContactPhone, MoveStockItem[] vItem, int fundAccount, short accountType) {
        this.market = market;
        this.fromBroke = fromBroke;
        this.fromBrokeCode = fromBrokeCode;
        this.fromBrokeContactName = fromBrokeContactName;
        this.fromBrokeContactPhone = fromBrokeContactPhone;
        this.vItem = vItem;
        this.fundAccount = fundAccount;
        this.accountType = accountType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.market, 0);
        if (this.fromBroke != null)
            _os.writeString(this.fromBroke, 1);

        if (this.fromBrokeCode != null)
            _os.writeString(this.fromBrokeCode, 2);

        if (this.fromBrokeContactName != null)
            _os.writeString(this.fromBrokeContactName, 3);

        if (this.fromBrokeContactPhone != null)
            _os.writeString(this.fromBrokeContactPhone, 4);

        // An empty but non-null array still passes this check and is written; only null is
        // skipped.
        if (this.vItem != null)
            _os.writeArray(this.vItem, 5);
        _os.writeInt(this.fundAccount, 6);
        _os.writeShort(this.accountType, 7);
        _os.popType();
    }

    /**
     * One-element array shared by every instance and passed to readArray on each read of tag 5.
     */
    static MoveStockItem[] cache_vItem = new MoveStockItem[1];

    // Prototype element used when reading the array
    static {
        MoveStockItem tmp_item_0 = new MoveStockItem();
        cache_vItem[0] = tmp_item_0;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.market = _is.readInt(this.market, 0, false);
        this.fromBroke = _is.readString(1, false);
        this.fromBrokeCode = _is.readString(2, false);
        this.fromBrokeContactName = _is.readString(3, false);
        this.fromBrokeContactPhone = _is.readString(4, false);
        this.vItem = _is.readArray(cache_vItem, 5, false);
        this.fundAccount = _is.readInt(this.fundAccount, 6, false);
        this.accountType = _is.readShort(this.accountType, 7, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {}
}
