/*
 * Request to cancel one or more stock moves, listing their ids as a string array at tag 0 plus an
 * int fundAccount at tag 1. Both fields are optional: a null vIds array is not written, and
 * readFrom decodes the array using a static one-element prototype.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CancelMoveStockReq extends JceStruct {
    public String[] vIds = null;
    public int fundAccount = 0;

    public CancelMoveStockReq() {
    }

    public CancelMoveStockReq(String[] vIds, int fundAccount) {
        this.vIds = vIds;
        this.fundAccount = fundAccount;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.pushType(this._jce_double_precision_);
        if (null != this.vIds) {
            jos.writeArray(this.vIds, 0);
        }

        jos.writeInt(this.fundAccount, 1);
        jos.popType();
    }

    /**
     * One-element array holding an empty string, handed to readArray as a prototype so it can tell
     * the element type is String; it is built once in the static block and shared by every
     * instance.
     */
    static String[] cache_vIds;

    static {
        cache_vIds = (new String[1]);
        cache_vIds[0] = "";
    }

    @Override
    public void readFrom(JceInputStream jis) {
        jis.pushType();
        this.vIds = jis.readArray(cache_vIds, 0, false);
        this.fundAccount = jis.read(this.fundAccount, 1, false);
        this._jce_double_precision_ = jis.popType();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
