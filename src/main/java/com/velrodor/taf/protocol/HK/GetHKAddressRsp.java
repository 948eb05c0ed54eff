/*
 * Response for the same lookup as a JCE struct with three tagged fields: error_no at tag 0,
 * error_info at tag 1 and hasHKAddress at tag 2. writeTo and readFrom use the same tag order, and
 * every field is read as optional.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetHKAddressRsp extends JceStruct
{
    public int error_no = 0;
    public String error_info = "";
    /**
     * Starts true, and because readFrom passes the current value into read as the fallback, a
     * response decoded without tag 2 keeps reporting true.
     */
    public boolean hasHKAddress = true;

    public GetHKAddressRsp()
    {
    }

    public GetHKAddressRsp(int error_no, String error_info, boolean hasHKAddress)
    {
        this.error_no = error_no;
        this.error_info = error_info;
        this.hasHKAddress = hasHKAddress;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.write(this.error_no, 0);
        // A null error_info is skipped rather than written, so the reader finds tag 1 absent.
        if (this.error_info != null)
        {
            jceOutputStream.write(this.error_info, 1);
        }
        jceOutputStream.write(this.hasHKAddress, 2);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.pushType();
        this.error_no = jceInputStream.read(this.error_no, 0, false);
        // Unlike the int and boolean reads, readString takes no current value to fall back on.
        this.error_info = jceInputStream.readString(1, false);
        this.hasHKAddress = jceInputStream.read(this.hasHKAddress, 2, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level)
    {
    }
}
