/*
 * Describes one record with eleven fields for JCE transfer: three strings at tags 0 to 2, two
 * doubles at tags 3 and 4, a byte at tag 5, two shorts at tags 6 and 7, and three more strings at
 * tags 8 to 10. writeTo emits every numeric field and only the non-null strings. readFrom reads
 * all eleven tags as optional, in the same order. Keeping each field's tag identical in both
 * methods is what lets the two ends agree; the Java declaration order plays no part.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MoneyHistoryInfo extends JceStruct {
    public String requestTime = "";
    public String updateTime = "";
    public String account = "";
    public double requestMoney = 0.0;
    public double actualMoney = 0.0;
    public byte currency = 0;
    public short type = 0;
    public short status = 0;
    public String recordId = "";
    public String cancelReason = "";
    public String rejectReason = "";

    public MoneyHistoryInfo() {
    }

    public MoneyHistoryInfo(String requestTime, String updateTime, String account, double requestMoney, double actualMoney, byte currency, short type, short status, String recordId, String cancelReason, String rejectReason) {
        this.requestTime = requestTime;
        this.updateTime = updateTime;
        this.account = account;
        this.requestMoney = requestMoney;
        this.actualMoney = actualMoney;
        this.currency = currency;
        this.type = type;
        this.status = status;
        this.recordId = recordId;
        this.cancelReason = cancelReason;
        this.rejectReason = rejectReason;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        // The string local is reused for all six string fields. Each block reassigns it and then
        // tests it, so the null check applies to the field being written.
        String value = this.requestTime;
        if(value != null) {
            jceOutputStream.writeString(value, 0);
        }

        value = this.updateTime;
        if(value != null) {
            jceOutputStream.writeString(value, 1);
        }

        value = this.account;
        if(value != null) {
            jceOutputStream.writeString(value, 2);
        }

        jceOutputStream.writeDouble(this.requestMoney, 3);
        jceOutputStream.writeDouble(this.actualMoney, 4);
        // currency is a byte and type and status are shorts, so their values are limited to the
        // matching Java ranges, for example -32768 to 32767 for the shorts.
        jceOutputStream.writeByte(this.currency, 5);
        jceOutputStream.writeShort(this.type, 6);
        jceOutputStream.writeShort(this.status, 7);
        value = this.recordId;
        if(value != null) {
            jceOutputStream.writeString(value, 8);
        }

        value = this.cancelReason;
        if(value != null) {
            jceOutputStream.writeString(value, 9);
        }

        // rejectReason at tag 10 is the highest tag in this struct. If it is null, the last tag
        // written is 9 or lower.
        value = this.rejectReason;
        if(value != null) {
            jceOutputStream.writeString(value, 10);
        }

        jceOutputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.requestTime = jceInputStream.readString(0, false);
        this.updateTime = jceInputStream.readString(1, false);
        this.account = jceInputStream.readString(2, false);
        this.requestMoney = jceInputStream.readDouble(this.requestMoney, 3, false);
        this.actualMoney = jceInputStream.readDouble(this.actualMoney, 4, false);
        this.currency = jceInputStream.readByte(this.currency, 5, false);
        this.type = jceInputStream.readShort(this.type, 6, false);
        this.status = jceInputStream.readShort(this.status, 7, false);
        this.recordId = jceInputStream.readString(8, false);
        this.cancelReason = jceInputStream.readString(9, false);
        this.rejectReason = jceInputStream.readString(10, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }
}
