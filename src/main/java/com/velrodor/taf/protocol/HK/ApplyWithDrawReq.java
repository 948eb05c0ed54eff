/*
 * Holds a withdrawal application with eighteen fields bound to tags 0 to 17 in declaration order,
 * running from the source account and currency through bank and payee details, amount and password
 * to charge type. writeTo pushes the _jce_double_precision_ type, writes every field under its
 * tag, skips null optional strings, and then pops the type. readFrom walks the same tags in the
 * same order and restores the field from popType. The tag numbers in the two methods must stay
 * paired field for field, because a mismatch would quietly swap values between same-typed fields
 * such as the many strings.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ApplyWithDrawReq extends JceStruct {
    public String account = "";
    public byte currency = 0;
    public String targetAccount = "";
    public String payee = "";
    public byte bankType = 0;


    public String bankName = "";
    public String bankBranch = "";
    public String payeeAccountName = "";
    public String payeeAccount = "";
    public String address = "";
    public String phone = "";
    public String remark = "";
    public double money = 0.0D;

    public byte accType = 0;

    public String password = "";

    public String bankAddr = "";
    public String transCode = "";
    public byte chargeType = 0;
    public ApplyWithDrawReq() {}

    public ApplyWithDrawReq(String account, byte currency, String targetAccount, String payee, byte bankType, String bankName, String bankBranch, String payeeAccountName, String payeeAccount, String address, String phone, String remark, double money, byte accType, String password, String bankAddr, String transCode, byte chargeType) {
        this.account = account;
        this.currency = currency;
        this.targetAccount = targetAccount;
        this.payee = payee;
        this.bankType = bankType;
        this.bankName = bankName;
        this.bankBranch = bankBranch;
        this.payeeAccountName = payeeAccountName;
        this.payeeAccount = payeeAccount;
        this.address = address;
        this.phone = phone;
        this.remark = remark;
        this.money = money;
        this.accType = accType;
        this.password = password;
        this.bankAddr = bankAddr;
        this.transCode = transCode;
        this.chargeType = chargeType;
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // account is the only string written here without a null check.
        _os.writeString(this.account, 0);
        _os.writeByte(this.currency, 1);
        if (this.targetAccount != null)
            _os.writeString(this.targetAccount, 2);
        if (this.payee != null)
            _os.writeString(this.payee, 3);

        _os.writeByte(this.bankType, 4);
        if (this.bankName != null)
            _os.writeString(this.bankName, 5);
        if (this.bankBranch != null)
            _os.writeString(this.bankBranch, 6);
        if (this.payeeAccountName != null)
            _os.writeString(this.payeeAccountName, 7);
        if (this.payeeAccount != null)
            _os.writeString(this.payeeAccount, 8);
        if (this.address != null)
            _os.writeString(this.address, 9);
        if (this.phone != null)
            _os.writeString(this.phone, 10);
        if (this.remark != null)
            _os.writeString(this.remark, 11);
        // money is written as a double at tag 12 with no rounding applied in this class.
        _os.writeDouble(this.money, 12);
        _os.writeByte(this.accType, 13);
        // A null password is omitted like the other optional strings, and nothing here changes its
        // value before it is written.
        if (this.password != null)
            _os.writeString(this.password, 14);

        if (this.bankAddr != null)
            _os.writeString(this.bankAddr, 15);
        if (this.transCode != null)
            _os.writeString(this.transCode, 16);
        _os.writeByte(this.chargeType, 17);
        _os.popType();
    }


    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Only this read passes true as the required flag; tags 1 to 17 are all read with false.
        this.account = _is.readString(0, true);
        this.currency = _is.readByte(this.currency, 1, false);
        this.targetAccount = _is.readString(2, false);
        this.payee = _is.readString(3, false);


        this.bankType = _is.readByte(this.bankType, 4, false);
        this.bankName = _is.readString(5, false);
        this.bankBranch = _is.readString(6, false);
        this.payeeAccountName = _is.readString(7, false);
        this.payeeAccount = _is.readString(8, false);
        this.address = _is.readString(9, false);
        this.phone = _is.readString(10, false);
        this.remark = _is.readString(11, false);
        this.money = _is.readDouble(this.money, 12, false);
        this.accType = _is.readByte(this.accType, 13, false);
        this.password = _is.readString(14, false);
        this.bankAddr = _is.readString(15, false);
        this.transCode = _is.readString(16, false);
        // chargeType closes the tag sequence at 17, so a new field would take tag 18 in both
        // writeTo and readFrom.
        this.chargeType = _is.readByte(this.chargeType, 17, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {}
}
