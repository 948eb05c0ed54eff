/*
 * Carries a single client identifier as a JCE struct: writeTo puts client_id under tag 0 and
 * readFrom reads it back from that same tag with the required flag set, so both sides must agree
 * on that tag number.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetHKAddressReq extends JceStruct
{
    public String client_id = "";

    public GetHKAddressReq()
    {
    }

    public GetHKAddressReq(String client_id)
    {
        this.client_id = client_id;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        // pushType and popType bracket the field write, and readFrom mirrors this by storing the
        // popped value back into _jce_double_precision_.
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.write(this.client_id, 0);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.pushType();
        // The true argument marks tag 0 as required, unlike the optional reads used by the other
        // structs in this package.
        this.client_id = jceInputStream.readString(0, true);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level)
    {
    }
}
