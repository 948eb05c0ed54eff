/*
 * The login response holds a GUID, an array of `IPListInfo` address groups, extension bytes and a
 * token, as tags 0 to 3. Every field is skipped on write when null and optional on read. So a
 * response may arrive with any subset of them, and a missing field leaves its target as whatever
 * `read` returns for an absent tag.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 登录的响应串
 */
public final class LoginRsp extends JceStruct {
    /**
     * GUID
     */
    public byte[] vGUID = null;
    static byte[] cache_vGUID;

    /**
     * IP地址列表
     */
    public IPListInfo[] vInfoList = null;
    static IPListInfo[] cache_vInfoList;

    /**
     * 扩展数据
     */
    public byte[] vExtData = null;
    static byte[] cache_vExtData;

    /**
     * token
     */
    public byte[] vToken = null;
    static byte[] cache_vToken;

    public LoginRsp() {
    }

    public LoginRsp(byte[] vGUID, IPListInfo[] vInfoList, byte[] vExtData, byte[] vToken) {
        this.vGUID = vGUID;
        this.vInfoList = vInfoList;
        this.vExtData = vExtData;
        this.vToken = vToken;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        // None of the four fields is required, so each null field is left out of the stream.
        if (null != this.vGUID) {
            os.writeByteArray(this.vGUID, 0);
        }
        if (null != this.vInfoList) {
            os.writeArray(this.vInfoList, 1);
        }
        if (null != this.vExtData) {
            os.writeByteArray(this.vExtData, 2);
        }
        if (null != this.vToken) {
            os.writeByteArray(this.vToken, 3);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        this.vGUID = inputStream.read(LoginRsp.cache_vGUID, 0, false);
        // Address groups decode as nested `IPListInfo` structs, and each group requires its own
        // type and IP list.
        this.vInfoList = inputStream.read(LoginRsp.cache_vInfoList, 1, false);
        this.vExtData = inputStream.read(LoginRsp.cache_vExtData, 2, false);
        this.vToken = inputStream.read(LoginRsp.cache_vToken, 3, false);
        _jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int l) {

    }

    static {
        // Three one-byte arrays holding 0 serve as samples for the byte fields at tags 0, 2 and 3.
        LoginRsp.cache_vGUID = new byte[1];
        LoginRsp.cache_vGUID[0] = 0;
        // One default `IPListInfo` gives the element type for tag 1.
        LoginRsp.cache_vInfoList = new IPListInfo[1];
        LoginRsp.cache_vInfoList[0] = new IPListInfo();
        LoginRsp.cache_vExtData = new byte[1];
        LoginRsp.cache_vExtData[0] = 0;
        LoginRsp.cache_vToken = new byte[1];
        LoginRsp.cache_vToken[0] = 0;
    }
}
