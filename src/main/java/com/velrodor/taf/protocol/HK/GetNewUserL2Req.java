/*
 * Request with two strings, a user id at tag 0 and userArea at tag 1, in JCE encoding. Each string
 * is written only when non-null, and readFrom reads both tags as optional, so a request with
 * either field null decodes with that tag absent.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetNewUserL2Req extends JceStruct
{
    public String userid;
    public String userArea;

    public GetNewUserL2Req()
    {
        this.userid = "";
        this.userArea = "";
    }

    public GetNewUserL2Req(String userid, String userArea)
    {
        // These defaults are overwritten by the arguments right after, so the constructor stores
        // exactly what it is given.
        this.userid = "";
        this.userArea = "";
        this.userid = userid;
        this.userArea = userArea;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.pushType(this._jce_double_precision_);
        if (this.userid != null)
        {
            jceOutputStream.write(this.userid, 0);
        }
        // Tag 1 is written independently of tag 0, so a null userid with a set userArea still
        // yields tag 1 alone.
        if (this.userArea != null)
        {
            jceOutputStream.write(this.userArea, 1);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.pushType();
        this.userid = jceInputStream.readString(0, false);
        this.userArea = jceInputStream.readString(1, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level)
    {
    }
}
