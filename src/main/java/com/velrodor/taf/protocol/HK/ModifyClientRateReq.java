/*
 * Packs eight values for JCE transfer: ints at tags 0 and 2, strings at tags 1 and 7, three
 * doubles at tags 3 to 5, and a byte at tag 6. writeTo writes the numeric fields unconditionally
 * and the strings only when non-null. readFrom reads all eight tags as optional in the same tag
 * order, so a sender that omits client_id or remark still yields a readable message.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ModifyClientRateReq extends JceStruct {
    public int init_date = 0;

    public String client_id = "";

    public int fund_account = 0;

    public double current_balance = 0.0;

    public double interest = 0.0;

    public double fine_interest = 0.0;

    public byte money_type = 0;

    public String remark = "";

    public ModifyClientRateReq() {
    }

    public ModifyClientRateReq(int init_date, String client_id, int fund_account, double current_balance, double interest, double fine_interest, byte money_type, String remark) {
        this.init_date = init_date;
        this.client_id = client_id;
        this.fund_account = fund_account;
        this.current_balance = current_balance;
        this.interest = interest;
        this.fine_interest = fine_interest;
        this.money_type = money_type;
        this.remark = remark;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.writeInt(this.init_date, 0);
        String value = this.client_id;
        if(value != null) {
            jceOutputStream.writeString(value, 1);
        }

        jceOutputStream.writeInt(this.fund_account, 2);
        // The three doubles sit at consecutive tags 3, 4 and 5. Swapping two of these tag
        // arguments would exchange the values on the wire without any type error, because all
        // three share a type.
        jceOutputStream.writeDouble(this.current_balance, 3);
        jceOutputStream.writeDouble(this.interest, 4);
        jceOutputStream.writeDouble(this.fine_interest, 5);
        // money_type is a Java byte, so it is limited to the range -128 to 127.
        jceOutputStream.writeByte(this.money_type, 6);
        value = this.remark;
        if(value != null) {
            jceOutputStream.writeString(value, 7);
        }

        jceOutputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.init_date = jceInputStream.readInt(this.init_date, 0, false);
        this.client_id = jceInputStream.readString(1, false);
        this.fund_account = jceInputStream.readInt(this.fund_account, 2, false);
        // Each double read receives the field's current value, in the same way as the int and byte
        // reads.
        this.current_balance = jceInputStream.readDouble(this.current_balance, 3, false);
        this.interest = jceInputStream.readDouble(this.interest, 4, false);
        this.fine_interest = jceInputStream.readDouble(this.fine_interest, 5, false);
        this.money_type = jceInputStream.readByte(this.money_type, 6, false);
        this.remark = jceInputStream.readString(7, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }
}
