/*
 * Pairs a one-byte type code with a string payload in a JCE struct. The byte goes to tag 0 through
 * writeByte, the string goes to tag 1 when non-null, and readFrom reads both tags as optional.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 请求接口包结构
 */
public final class HSPack extends JceStruct
{
    public byte type;
    /**
     * 请求包
     */
    public String value;

    public HSPack()
    {
        this.type = 0;
        this.value = "";
    }

    public HSPack(byte type, String value)
    {
        this.type = 0;
        this.value = "";
        this.type = type;
        this.value = value;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.pushType(this._jce_double_precision_);
        // writeByte keeps tag 0 a byte on the wire, and readFrom uses the byte overload of read
        // with type as the fallback.
        jceOutputStream.writeByte(this.type, 0);
        if (this.value != null)
        {
            jceOutputStream.write(this.value, 1);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.pushType();
        // A stream without tag 0 leaves type at its current value, which is 0 after the default
        // constructor.
        this.type = jceInputStream.read(this.type, 0, false);
        this.value = jceInputStream.readString(1, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level)
    {
    }
}
