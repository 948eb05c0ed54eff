/*
 * Holds a basic profile of twelve fields, mixing int codes such as nationality, sex, marital and
 * education with strings such as birth, email, addresses and phones, bound to tags 0 to 11.
 * writeTo emits the int fields on every call and each string only when it is non-null. readFrom
 * reads every tag with false as the required flag. birth is kept as a string, so its format is
 * whatever the sender supplies.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BaseInfo extends JceStruct {
    public int nationality = 0;
    public int sex = 0;
    public String birth = "";
    public int marital = 0;
    public int education = 0;
    public String email = "";
    public String residentAddress = "";
    public String tel = "";
    public String mailingAddress = "";
    public int checkoutWay = 0;
    public int checkoutLan = 0;
    public String phoneOther = "";

    public BaseInfo() {
    }

    public BaseInfo(int nationality, int sex, String birth, int marital, int education, String email, String residentAddress, String tel, String mailingAddress, int checkoutWay, int checkoutLan, String phoneOther) {
        this.nationality = nationality;
        this.sex = sex;
        this.birth = birth;
        this.marital = marital;
        this.education = education;
        this.email = email;
        this.residentAddress = residentAddress;
        this.tel = tel;
        this.mailingAddress = mailingAddress;
        this.checkoutWay = checkoutWay;
        this.checkoutLan = checkoutLan;
        this.phoneOther = phoneOther;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // The int fields have no null state, so tags 0, 1, 3, 4, 9 and 10 appear in every encoded
        // BaseInfo.
        _os.writeInt(this.nationality, 0);
        _os.writeInt(this.sex, 1);
        if (this.birth != null)
            _os.writeString(this.birth, 2);

        _os.writeInt(this.marital, 3);
        _os.writeInt(this.education, 4);
        if (this.email != null)
            _os.writeString(this.email, 5);
        if (this.residentAddress != null)
            _os.writeString(this.residentAddress, 6);
        if (this.tel != null)
            _os.writeString(this.tel, 7);
        if (this.mailingAddress != null)
            _os.writeString(this.mailingAddress, 8);
        // checkoutWay and checkoutLan take tags 9 and 10; a new field would go after phoneOther at
        // tag 12 so that existing tags keep their meaning.
        _os.writeInt(this.checkoutWay, 9);
        _os.writeInt(this.checkoutLan, 10);
      if (this.phoneOther != null)
        _os.writeString(this.phoneOther, 11);
      _os.popType();
    }

    static int cache_nationality = 0;
    static int cache_sex = 0;
    static int cache_marital = 0;
    static int cache_education = 0;
    static int cache_checkoutWay = 0;
    static int cache_checkoutLan = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
      this.nationality = _is.readInt(this.nationality, 0, false);
      this.sex = _is.readInt(this.sex, 1, false);
      // birth and the other strings take readString's result directly, while the int reads pass
      // the current field value as their first argument.
      this.birth = _is.readString(2, false);
      this.marital = _is.readInt(this.marital, 3, false);
      this.education = _is.readInt(this.education, 4, false);
      this.email = _is.readString(5, false);
      this.residentAddress = _is.readString(6, false);
      this.tel = _is.readString(7, false);
      this.mailingAddress = _is.readString(8, false);
      this.checkoutWay = _is.readInt(this.checkoutWay, 9, false);
      this.checkoutLan = _is.readInt(this.checkoutLan, 10, false);
      this.phoneOther = _is.readString(11, false);
      this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {}
}
