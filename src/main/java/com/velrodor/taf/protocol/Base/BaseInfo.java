/*
 * Carries the common request fields: GUID, XUA, terminal identifiers, network type, session id,
 * token and an extension map. It reads and writes them as a JCE struct with tags 0 to 7 in field
 * order. `writeTo` always writes tags 0, 1 and 4, and skips the other fields when they are null.
 * `readFrom` requires tags 0 and 1 and treats the rest as optional. Both methods bracket their
 * work with `pushType` and `popType`, and `readFrom` stores the popped value in
 * `_jce_double_precision_`. The static `cache_` fields are passed to the stream's `read` calls as
 * sample arguments and are filled once by the static initializer.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 公共信息
 */
public final class BaseInfo extends JceStruct {
    /**
     * 全局唯一id
     */
    public byte[] vGUID = null;
    /**
     * Set in the static block to a one-element array holding 0, and passed to `read` for tag 0.
     */
    static byte[] cache_vGUID;

    /**
     * XUA
     */
    public String sXUA = "";

    /**
     * IMEI或者类似的终端标识
     */
    public String sIMEI = "";

    /**
     * MAC地址
     */
    public String sMAC = "";

    /**
     * 网络状况
     */
    public int eNetType = 0;

    /**
     * 会话ID
     */
    public String sSessionId = "";

    /**
     * token
     */
    public byte[] vToken = null;
    static byte[] cache_vToken;

    /**
     * 扩展数据
     */
    public Map<String, String> mExt = null;
    static Map<String, String> cache_mExt;

    /**
     * Leaves the field defaults: empty strings, a net type of 0, and null GUID, token and map.
     */
    public BaseInfo() {
    }

    /**
     * Stores the given references as they are, with no copying.
     */
    public BaseInfo(byte[] vGUID, String sXUA, String sIMEI, String sMAC, int eNetType, String sSessionId, byte[] vToken, Map<String, String> mExt) {
        this.vGUID = vGUID;
        this.sXUA = sXUA;
        this.sIMEI = sIMEI;
        this.sMAC = sMAC;
        this.eNetType = eNetType;
        this.sSessionId = sSessionId;
        this.vToken = vToken;
        this.mExt = mExt;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        // GUID and XUA are written with no null check; they match the two tags that `readFrom`
        // requires.
        os.writeByteArray(this.vGUID, 0);
        os.writeString(this.sXUA, 1);
        if (null != this.sIMEI) {
            os.writeString(this.sIMEI, 2);
        }
        if (null != this.sMAC) {
            os.writeString(this.sMAC, 3);
        }
        os.writeInt(this.eNetType, 4);
        if (null != this.sSessionId) {
            os.writeString(this.sSessionId, 5);
        }
        if (null != this.vToken) {
            os.writeByteArray(this.vToken, 6);
        }
        if (null != this.mExt) {
            os.writeMap(this.mExt, 7);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        // The `true` flag marks tags 0 and 1 as required; every later tag is read as optional.
        this.vGUID = inputStream.read(BaseInfo.cache_vGUID, 0, true);
        this.sXUA = inputStream.readString(1, true);
        this.sIMEI = inputStream.readString(2, false);
        this.sMAC = inputStream.readString(3, false);
        this.eNetType = inputStream.read(this.eNetType, 4, false);
        this.sSessionId = inputStream.readString(5, false);
        this.vToken = inputStream.read(BaseInfo.cache_vToken, 6, false);
        // The cast is unchecked because this overload of `read` takes and returns `Object`; the
        // sample map carries `String` keys and values.
        this.mExt = (Map<String, String>) inputStream.read((Object) BaseInfo.cache_mExt, 7, false);
        _jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int l) {

    }

    static {
        // Fills the sample arguments once per class load: one-element byte arrays holding 0, and a
        // map with a single empty-string entry.
        BaseInfo.cache_vGUID = new byte[1];
        BaseInfo.cache_vGUID[0] = 0;
        BaseInfo.cache_vToken = new byte[1];
        BaseInfo.cache_vToken[0] = 0;
        (BaseInfo.cache_mExt = new HashMap<String, String>()).put("", "");
    }
}
