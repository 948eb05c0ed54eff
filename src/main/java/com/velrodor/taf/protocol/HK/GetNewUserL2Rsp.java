/*
 * Response with an error number, error text, a map from Integer keys to NewUserL2Info, and two
 * strings, token and rd, encoded under tags 0 to 4. writeTo always writes the int and writes each
 * reference field only when non-null. readFrom reads all five tags as optional in the same order,
 * decoding the map at tag 2 against the static cache_info map, which supplies the key and value
 * types.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetNewUserL2Rsp extends JceStruct
{
    /**
     * Prototype map, shared by all instances and used only as a type template for reading tag 2.
     */
    static Map<Integer, NewUserL2Info> cache_info;
    public int errorNo;
    public String errorInfo;
    public Map<Integer, NewUserL2Info> info;
    public String token;
    public String rd;

    public GetNewUserL2Rsp()
    {
        this.errorNo = 0;
        this.errorInfo = "";
        // The map starts null, so a default response writes no tag 2.
        this.info = null;
        this.token = "";
        this.rd = "";
    }

    public GetNewUserL2Rsp(int errorNo, String errorInfo, Map<Integer, NewUserL2Info> info, String token, String rd)
    {
        this.errorNo = 0;
        this.errorInfo = "";
        this.info = null;
        this.token = "";
        this.rd = "";
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.info = info;
        this.token = token;
        this.rd = rd;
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
        if (this.token != null)
        {
            jceOutputStream.write(this.token, 3);
        }
        if (this.rd != null)
        {
            jceOutputStream.write(this.rd, 4);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.pushType();
        this.errorNo = jceInputStream.read(this.errorNo, 0, false);
        this.errorInfo = jceInputStream.readString(1, false);
        // Casting to Object selects the read overload that takes Object, and its result has to be
        // cast back to the map type without a compile-time check.
        this.info = (Map<Integer, NewUserL2Info>)jceInputStream.read((Object)GetNewUserL2Rsp.cache_info, 2, false);
        this.token = jceInputStream.readString(3, false);
        this.rd = jceInputStream.readString(4, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level)
    {
    }

    static
    {
        // Key 0 paired with an empty NewUserL2Info gives the decoder one sample of each type; only
        // their types are used when reading tag 2.
        GetNewUserL2Rsp.cache_info = new HashMap<Integer, NewUserL2Info>();
        final Integer value = 0;
        final NewUserL2Info value2 = new NewUserL2Info();
        GetNewUserL2Rsp.cache_info.put(value, value2);
    }
}
