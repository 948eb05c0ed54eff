/*
 * Carries one login record (a user id, several strings, the client connection id, client type,
 * delete flag, user rights and auth type) and converts it to and from the JCE tagged binary form.
 * writeTo emits each field under a fixed tag from 1 to 12 and skips any null reference field.
 * readFrom reads the same tags back, every one of them optional. Both methods wrap their work in
 * pushType/popType, so the struct's _jce_double_precision_ setting travels with the stream. The
 * static cache_stUserRight instance is the template readFrom hands to the stream when it decodes
 * the nested user-rights struct.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HLoginInfo extends JceStruct
{
    static int cache_eCltType;
    /**
     * The static block creates this once, and every instance shares it. readFrom passes it to the
     * stream as the template for decoding tag 9.
     */
    static HUserRight cache_stUserRight;
    static int cache_eAuthType;
    public String sUserId = "";
    public String sRd = "";
    public String sPermission = "";

    public String sSsoTime = "";

    /**
     * 客户端传过来的时间
     */
    public String sCltTime = "";

    /**
     * 从客户端获取的用户连接ID
     */
    public long lCltConId;

    /**
     * 客户端的业务类型
     */
    public int eCltType;

    /**
     * 删除标志
     */
    public short shtDelFlag;

    /**
     * 用户权限
     */
    public HUserRight stUserRight;

    /**
     * 验票类型
     */
    public int eAuthType;

    public String sSvrId = "";

    public String sGuid = "";

    /**
     * A fresh instance has empty strings, zero numbers, no user rights and eAuthType 1, so writeTo
     * emits every tag except 9.
     */
    public HLoginInfo()
    {
        this.lCltConId = 0L;
        this.eCltType = 0;
        this.shtDelFlag = 0;
        this.stUserRight = null;
        this.eAuthType = 1;
        this.sSvrId = "";
        this.sGuid = "";
    }

    /**
     * Each argument overwrites the default set just before it. A null string or null stUserRight
     * passed here is stored as null, and writeTo then leaves it out.
     */
    public HLoginInfo(final String sUserId, final String sRd, final String sPermission, final String sSsoTime, final String sCltTime, final long lCltConId, final int eCltType, final short shtDelFlag, final HUserRight stUserRight, final int eAuthType, final String sSvrId, final String sGuid)
    {
        this.lCltConId = 0L;
        this.eCltType = 0;
        this.shtDelFlag = 0;
        this.stUserRight = null;
        this.eAuthType = 1;
        this.sSvrId = "";
        this.sGuid = "";
        this.sUserId = sUserId;
        this.sRd = sRd;
        this.sPermission = sPermission;
        this.sSsoTime = sSsoTime;
        this.sCltTime = sCltTime;
        this.lCltConId = lCltConId;
        this.eCltType = eCltType;
        this.shtDelFlag = shtDelFlag;
        this.stUserRight = stUserRight;
        this.eAuthType = eAuthType;
        this.sSvrId = sSvrId;
        this.sGuid = sGuid;
    }

    @Override
    public void display(final StringBuilder sb, final int n)
    {
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream)
    {
        // Pushes this struct's precision setting onto the stream; the popType at the end must stay
        // paired with it.
        jceOutputStream.pushType(this._jce_double_precision_);
        // A null string is skipped, not written, so its tag is simply absent from the output.
        if (this.sUserId != null) {
            jceOutputStream.write(this.sUserId, 1);
        }
        if (this.sRd != null) {
            jceOutputStream.write(this.sRd, 2);
        }
        if (this.sPermission != null) {
            jceOutputStream.write(this.sPermission, 3);
        }
        if (this.sSsoTime != null) {
            jceOutputStream.write(this.sSsoTime, 4);
        }
        if (this.sCltTime != null) {
            jceOutputStream.write(this.sCltTime, 5);
        }
        // Primitive fields have no null state, so they are written on every call, even when zero.
        jceOutputStream.write(this.lCltConId, 6);
        jceOutputStream.write(this.eCltType, 7);
        jceOutputStream.write(this.shtDelFlag, 8);
        // The nested user-rights struct goes out only when it is set; a default instance has none.
        if (this.stUserRight != null) {
            jceOutputStream.write(this.stUserRight, 9);
        }
        jceOutputStream.write(this.eAuthType, 10);
        if (this.sSvrId != null) {
            jceOutputStream.write(this.sSvrId, 11);
        }
        if (this.sGuid != null) {
            jceOutputStream.write(this.sGuid, 12);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream)
    {
        // All twelve tags are read as optional. The primitive reads pass the field's current value
        // as their default.
        jceInputStream.pushType();
        this.sUserId = jceInputStream.readString(1, false);
        this.sRd = jceInputStream.readString(2, false);
        this.sPermission = jceInputStream.readString(3, false);
        this.sSsoTime = jceInputStream.readString(4, false);
        this.sCltTime = jceInputStream.readString(5, false);
        this.lCltConId = jceInputStream.read(this.lCltConId, 6, false);
        this.eCltType = jceInputStream.read(this.eCltType, 7, false);
        this.shtDelFlag = jceInputStream.read(this.shtDelFlag, 8, false);
        // Decoded against the shared template, then cast back to HUserRight.
        this.stUserRight = (HUserRight)jceInputStream.read(HLoginInfo.cache_stUserRight, 9, false);
        this.eAuthType = jceInputStream.read(this.eAuthType, 10, false);
        this.sSvrId = jceInputStream.readString(11, false);
        this.sGuid = jceInputStream.readString(12, false);
        // The precision popped from the stream replaces this struct's setting, so a later writeTo
        // reuses what was read.
        this._jce_double_precision_ = jceInputStream.popType();
    }

    static {
        HLoginInfo.cache_stUserRight = new HUserRight();
        HLoginInfo.cache_eAuthType = 0;
    }
}
