/*
 * Request pairing an integer tmpId with a phone string, encoded as JCE tags 0 and 1. writeTo
 * always writes tmpId and writes phone only when it is non-null. readFrom reads both tags as
 * optional, passing the current tmpId as the fallback for a missing tag 0.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserOpenAccountInfoReq extends JceStruct
{
    public int tmpId;
    public String phone;

    public GetUserOpenAccountInfoReq()
    {
        this.tmpId = 0;
        this.phone = "";
    }

    public GetUserOpenAccountInfoReq(int tmpId, String phone)
    {
        // Defaults are set and then replaced, so the constructor stores exactly the arguments
        // given.
        this.tmpId = 0;
        this.phone = "";
        this.tmpId = tmpId;
        this.phone = phone;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.pushType(this._jce_double_precision_);
        // The int is written on every call because a primitive cannot be null.
        jceOutputStream.write(this.tmpId, 0);
        if (this.phone != null)
        {
            jceOutputStream.write(this.phone, 1);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.pushType();
        this.tmpId = jceInputStream.read(this.tmpId, 0, false);
        this.phone = jceInputStream.readString(1, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level)
    {
    }
}
