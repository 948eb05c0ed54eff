/*
 * Encodes five int fields under JCE tags 0 to 4, in the order stock, bond, futures, exchange,
 * otherexp, and decodes them by the same tags. An int field cannot be null, so writeTo emits every
 * tag. readFrom treats each tag as optional and passes the field's current value into each readInt
 * call.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class InvestExperienceInfo extends JceStruct {

    static int cache_bond;

    static int cache_exchange;

    static int cache_futures;

    static int cache_otherexp;

    static int cache_stock;

    public int stock = 0;

    public int bond = 0;

    public int futures = 0;

    public int exchange = 0;

    public int otherexp = 0;

    public InvestExperienceInfo() {
    }

    public InvestExperienceInfo(int stock, int bond, int futures, int exchange, int otherexp) {
        this.stock = stock;
        this.bond = bond;
        this.futures = futures;
        this.exchange = exchange;
        this.otherexp = otherexp;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        // The tag arguments, not the order of the calls, identify each value on the wire. Changing
        // a tag breaks agreement with data written under the old one.
        jceOutputStream.writeInt(this.stock, 0);
        jceOutputStream.writeInt(this.bond, 1);
        jceOutputStream.writeInt(this.futures, 2);
        jceOutputStream.writeInt(this.exchange, 3);
        jceOutputStream.writeInt(this.otherexp, 4);
        jceOutputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.stock = jceInputStream.readInt(this.stock, 0, false);
        this.bond = jceInputStream.readInt(this.bond, 1, false);
        this.futures = jceInputStream.readInt(this.futures, 2, false);
        this.exchange = jceInputStream.readInt(this.exchange, 3, false);
        this.otherexp = jceInputStream.readInt(this.otherexp, 4, false);
        // Whatever popType returns replaces _jce_double_precision_, and writeTo later pushes that
        // same value.
        this._jce_double_precision_ = jceInputStream.popType();
    }
}
