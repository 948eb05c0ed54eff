/*
 * Account record with two integer account numbers, two password strings, a clientId and a
 * hasModifyPass flag, encoded as JCE tags 0 to 5. writeTo always writes the two ints and the flag,
 * and writes each string only when it is non-null. readFrom reads all six tags as optional in the
 * same order. Because the int and boolean reads pass the current field value, a missing tag keeps
 * the default set by the constructor.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSAccount extends JceStruct
{
    public int fundAccount;
    public int marginAccount;

    public String hsPassword;

    public String clientId;

    /**
     * Defaults to true in both constructors, so a decoded record lacking tag 4 reports true.
     */
    public boolean hasModifyPass;

    public String password;

    public HSAccount()
    {
        this.fundAccount = 0;
        this.marginAccount = 0;
        this.hsPassword = "";
        this.clientId = "";
        this.hasModifyPass = true;
        this.password = "";
    }

    public HSAccount(int fundAccount, int marginAccount, String hsPassword, String clientId, boolean hasModifyPass, String password)
    {
        // Defaults are set first and then all six fields are replaced by the arguments.
        this.fundAccount = 0;
        this.marginAccount = 0;
        this.hsPassword = "";
        this.clientId = "";
        this.hasModifyPass = true;
        this.password = "";
        this.fundAccount = fundAccount;
        this.marginAccount = marginAccount;
        this.hsPassword = hsPassword;
        this.clientId = clientId;
        this.hasModifyPass = hasModifyPass;
        this.password = password;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.write(this.fundAccount, 0);
        jceOutputStream.write(this.marginAccount, 1);
        if (this.hsPassword != null)
        {
            jceOutputStream.write(this.hsPassword, 2);
        }
        if (this.clientId != null)
        {
            jceOutputStream.write(this.clientId, 3);
        }
        // Tag 4 is written on every call since a boolean cannot be null, while the password
        // strings on either side of it may be skipped.
        jceOutputStream.write(this.hasModifyPass, 4);
        if (this.password != null)
        {
            jceOutputStream.write(this.password, 5);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.pushType();
        this.fundAccount = jceInputStream.read(this.fundAccount, 0, false);
        this.marginAccount = jceInputStream.read(this.marginAccount, 1, false);
        this.hsPassword = jceInputStream.readString(2, false);
        this.clientId = jceInputStream.readString(3, false);
        this.hasModifyPass = jceInputStream.read(this.hasModifyPass, 4, false);
        // Tag 5 is read last, matching its place as the final write in writeTo.
        this.password = jceInputStream.readString(5, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level)
    {
    }
}
