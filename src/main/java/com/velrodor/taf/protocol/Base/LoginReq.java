/*
 * The login request puts a `BaseInfo` struct at tag 0, followed by optional extension bytes, a
 * reason string and a one-byte version. `BaseInfo` is written with no null check and is required
 * on read. The bytes and reason are skipped when null, and the version byte is always written.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 登录请求串
 */
public final class LoginReq extends JceStruct {
    /**
     * 公共请求信息
     */
    public BaseInfo stBaseInfo = null;
    static BaseInfo cache_stBaseInfo;

    /**
     * jce电文
     */
    public byte[] vExtData = null;
    static byte[] cache_vExtData;

    /**
     * 原因
     */
    public String sReason = "";

    /**
     * 协议版本
     */
    public byte cLoginVer = (byte) 0;

    public LoginReq() {
    }

    public LoginReq(BaseInfo stBaseInfo, byte[] vExtData, String sReason, byte cLoginVer) {
        this.stBaseInfo = stBaseInfo;
        this.vExtData = vExtData;
        this.sReason = sReason;
        this.cLoginVer = cLoginVer;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        // Written with no null check, matching the required read of tag 0; the nested struct
        // writes its own tags 0 to 7.
        os.writeStruct(this.stBaseInfo, 0);
        if (null != this.vExtData) {
            os.writeByteArray(this.vExtData, 1);
        }
        if (null != this.sReason) {
            os.writeString(this.sReason, 2);
        }
        // The version byte is always written, so a default request sends 0.
        os.writeByte(this.cLoginVer, 3);
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        // The cast is needed because this `read` overload returns a general struct; a default
        // `BaseInfo` is the sample.
        this.stBaseInfo = (BaseInfo) inputStream.read(LoginReq.cache_stBaseInfo, 0, true);
        this.vExtData = inputStream.read(LoginReq.cache_vExtData, 1, false);
        this.sReason = inputStream.readString(2, false);
        this.cLoginVer = inputStream.read(this.cLoginVer, 3, false);
        _jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int l) {

    }

    static {
        // A default `BaseInfo` and a one-byte array holding 0 serve as samples for tags 0 and 1.
        LoginReq.cache_stBaseInfo = new BaseInfo();
        LoginReq.cache_vExtData = new byte[1];
        LoginReq.cache_vExtData[0] = 0;
    }
}
