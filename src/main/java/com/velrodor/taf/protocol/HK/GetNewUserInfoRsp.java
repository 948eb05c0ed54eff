/*
 * Response carrying an error number, error text and a nested NewUserInfo struct under tags 0, 1
 * and 2. writeTo skips a null string and a null info. readFrom decodes tag 2 using the static
 * cache_info instance as the type template and casts the result back to NewUserInfo.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetNewUserInfoRsp extends JceStruct
{
    /**
     * Shared prototype created once in the static block; read needs an instance to know which
     * struct to decode at tag 2.
     */
    static NewUserInfo cache_info;
    public int errorNo;
    public String errorInfo;
    public NewUserInfo info;

    public GetNewUserInfoRsp()
    {
        this.errorNo = 0;
        this.errorInfo = "";
        this.info = null;
    }

    public GetNewUserInfoRsp(int errorNo, String errorInfo, NewUserInfo info)
    {
        this.errorNo = 0;
        this.errorInfo = "";
        this.info = null;
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.info = info;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.write(this.errorNo, 0);
        if (this.errorInfo != null)
        {
            jceOutputStream.write(this.errorInfo, 1);
        }
        // A default-constructed response has info null, so tag 2 is left out unless a value is
        // set.
        if (this.info != null)
        {
            jceOutputStream.write(this.info, 2);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.pushType();
        this.errorNo = jceInputStream.read(this.errorNo, 0, false);
        this.errorInfo = jceInputStream.readString(1, false);
        // The cast is needed because the struct overload of read returns the base JceStruct type.
        this.info = (NewUserInfo)jceInputStream.read(GetNewUserInfoRsp.cache_info, 2, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level)
    {
    }

    /**
     * Runs once at class load, so cache_info exists before any readFrom call can use it.
     */
    static
    {
        GetNewUserInfoRsp.cache_info = new NewUserInfo();
    }
}
