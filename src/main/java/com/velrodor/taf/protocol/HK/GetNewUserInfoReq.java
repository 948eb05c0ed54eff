/*
 * Wraps one user id string as a JCE struct. writeTo emits it under tag 0 only when it is non-null,
 * and readFrom reads tag 0 as optional.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetNewUserInfoReq extends JceStruct
{
    public String userid;

    public GetNewUserInfoReq()
    {
        this.userid = "";
    }

    public GetNewUserInfoReq(String userid)
    {
        // The "" is overwritten on the next line, so a null argument still leaves userid null, and
        // writeTo then omits tag 0.
        this.userid = "";
        this.userid = userid;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.pushType(this._jce_double_precision_);
        if (this.userid != null)
        {
            jceOutputStream.write(this.userid, 0);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.pushType();
        this.userid = jceInputStream.readString(0, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level)
    {
    }
}
