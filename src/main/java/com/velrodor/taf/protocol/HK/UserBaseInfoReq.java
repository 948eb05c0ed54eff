/*
 * Carries a request of identification strings, command and flag ints and two byte options, and
 * converts it to and from the tagged binary stream under tags 0 to 11. writeTo and readFrom walk
 * the same tag order inside a pushType/popType pair. Tags 0 to 4 are required on read, and tags 5
 * to 11 are optional.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserBaseInfoReq extends JceStruct {
    static int cache_cmd;
    public String guid = "";
    public String xua = "";
    public int cmd = 0;
    public int encrypted = 0;
    public int cookie = 0;
    public String deviceID = "";
    public String mac = "";
    public String userid = "";
    public int passEncrypted = 0;
    /**
     * aeskeyEncrypted starts at 1, and hkLV2 and usLV2 start at -1 rather than zero. Optional
     * primitive reads fall back to the current value, so on a fresh instance these defaults
     * survive decoding when tags 9, 10 or 11 are absent.
     */
    public int aeskeyEncrypted = 1;
    public byte hkLV2 = -1;
    public byte usLV2 = -1;

    public UserBaseInfoReq() {
    }

    public UserBaseInfoReq(String guid, String xua, int cmd, int encrypted, int cookie, String deviceID, String mac, String userid, int passEncrypted, int aeskeyEncrypted, byte hkLV2, byte usLV2) {
        this.guid = guid;
        this.xua = xua;
        this.cmd = cmd;
        this.encrypted = encrypted;
        this.cookie = cookie;
        this.deviceID = deviceID;
        this.mac = mac;
        this.userid = userid;
        this.passEncrypted = passEncrypted;
        this.aeskeyEncrypted = aeskeyEncrypted;
        this.hkLV2 = hkLV2;
        this.usLV2 = usLV2;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        // guid and xua at tags 0 and 1 are passed to the stream without a null check. By contrast,
        // deviceID, mac and userid below are skipped when null. readFrom treats tags 0 and 1 as
        // required.
        _os.writeString(this.guid, 0);
        _os.writeString(this.xua, 1);
        _os.writeInt(this.cmd, 2);
        _os.writeInt(this.encrypted, 3);
        _os.writeInt(this.cookie, 4);
        String deviceID = this.deviceID;
        if (deviceID != null) {
            _os.writeString(deviceID, 5);
        }
        String mac = this.mac;
        if (mac != null) {
            _os.writeString(mac, 6);
        }
        String userid = this.userid;
        if (userid != null) {
            _os.writeString(userid, 7);
        }
        _os.writeInt(this.passEncrypted, 8);
        _os.writeInt(this.aeskeyEncrypted, 9);
        _os.writeByte(this.hkLV2, 10);
        _os.writeByte(this.usLV2, 11);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // A missing guid, xua, cmd, encrypted or cookie tag is a required-field case for the
        // stream, while tags 5 to 11 may be absent.
        this.guid = _is.readString(0, true);
        this.xua = _is.readString(1, true);
        this.cmd = _is.readInt(this.cmd, 2, true);
        this.encrypted = _is.readInt(this.encrypted, 3, true);
        this.cookie = _is.readInt(this.cookie, 4, true);
        this.deviceID = _is.readString(5, false);
        this.mac = _is.readString(6, false);
        this.userid = _is.readString(7, false);
        this.passEncrypted = _is.readInt(this.passEncrypted, 8, false);
        this.aeskeyEncrypted = _is.readInt(this.aeskeyEncrypted, 9, false);
        this.hkLV2 = _is.readByte(this.hkLV2, 10, false);
        this.usLV2 = _is.readByte(this.usLV2, 11, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
