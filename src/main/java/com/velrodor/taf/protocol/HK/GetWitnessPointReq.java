/*
 * Request with an integer tmpId and three strings, phone, province and city, encoded as JCE tags 0
 * to 3. writeTo always writes tmpId and writes each string only when it is non-null. readFrom
 * reads all four tags as optional in the same order, so these tag numbers must match the other
 * side's.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetWitnessPointReq extends JceStruct
{
    public int tmpId;
    public String phone;
    public String province;
    public String city;

    public GetWitnessPointReq()
    {
        this.tmpId = 0;
        this.phone = "";
        this.province = "";
        this.city = "";
    }

    public GetWitnessPointReq(int tmpId, String phone, String province, String city)
    {
        // Defaults are set and then all four are replaced by the arguments.
        this.tmpId = 0;
        this.phone = "";
        this.province = "";
        this.city = "";
        this.tmpId = tmpId;
        this.phone = phone;
        this.province = province;
        this.city = city;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.pushType(this._jce_double_precision_);
        // Example: with phone set and province and city null, the stream holds only tags 0 and 1,
        // and readFrom finds tags 2 and 3 absent.
        jceOutputStream.write(this.tmpId, 0);
        if (this.phone != null)
        {
            jceOutputStream.write(this.phone, 1);
        }
        if (this.province != null)
        {
            jceOutputStream.write(this.province, 2);
        }
        if (this.city != null)
        {
            jceOutputStream.write(this.city, 3);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.pushType();
        // The current tmpId is passed as the value kept when tag 0 is missing.
        this.tmpId = jceInputStream.read(this.tmpId, 0, false);
        this.phone = jceInputStream.readString(1, false);
        this.province = jceInputStream.readString(2, false);
        this.city = jceInputStream.readString(3, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level)
    {
    }
}
