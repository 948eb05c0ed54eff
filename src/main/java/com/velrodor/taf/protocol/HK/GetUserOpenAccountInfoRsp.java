/*
 * Response carrying an error number, error text and one nested UserOpenAccountInfo under tags 0, 1
 * and 2. Null text or a null info is left out when writing. On reading, tag 2 is decoded with the
 * static cache_info instance as the template for which struct to build, and the result is cast
 * back to UserOpenAccountInfo.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserOpenAccountInfoRsp extends JceStruct
{
    static UserOpenAccountInfo cache_info;
    public int errorNo;
    public String errorInfo;
    /**
     * Null in both constructors unless an argument supplies it, so writeTo emits no tag 2 for a
     * default response.
     */
    public UserOpenAccountInfo info;

    public GetUserOpenAccountInfoRsp()
    {
        this.errorNo = 0;
        this.errorInfo = "";
        this.info = null;
    }

    public GetUserOpenAccountInfoRsp(int errorNo, String errorInfo, UserOpenAccountInfo info)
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
        // The cast narrows the base struct type that read returns to the concrete info type.
        this.info = (UserOpenAccountInfo)jceInputStream.read(GetUserOpenAccountInfoRsp.cache_info, 2, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level)
    {
    }

    static
    {
        // Created at class load so cache_info is ready before any readFrom call.
        GetUserOpenAccountInfoRsp.cache_info = new UserOpenAccountInfo();
    }
}
