/*
 * Client identity record with guid, xua, imei, mac, upId and a free-form string map, encoded as
 * tags 0 to 5. guid and xua are written without null checks and are the only fields required on
 * read; the rest are skipped when null and optional on read. The static exData sample gives the
 * reader the map's key and value types.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class UserBaseInfo extends JceStruct {
    public String guid;
    public String xua;
    public String imei;
    public String mac;
    public String upId;
    public Map<String, String> exData;

    static Map<String, String> cache_exData = new HashMap<String, String>();

    static {
        cache_exData.put("", "");
    }

    public UserBaseInfo() {
        this.guid = "";
        this.xua = "";
        this.imei = "";
        this.mac = "";
        this.upId = "";
        // exData starts null, so a default instance writes no tag 5 at all.
        this.exData = null;
    }

    public UserBaseInfo(String guid, String xua, String imei, String mac, String upId,
                        Map<String, String> exData) {
        this.guid = guid;
        this.xua = xua;
        this.imei = imei;
        this.mac = mac;
        this.upId = upId;
        this.exData = exData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // The required tags go first and are written with no check, so guid and xua must be
        // non-null before writeTo.
        _os.writeString(this.guid, 0);
        _os.writeString(this.xua, 1);
        if (null != this.imei) {
            _os.writeString(this.imei, 2);
        }
        if (null != this.mac) {
            _os.writeString(this.mac, 3);
        }
        if (null != this.upId) {
            _os.writeString(this.upId, 4);
        }
        if (null != this.exData) {
            _os.writeMap(this.exData, 5);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.guid = _is.readString(0, true);
        this.xua = _is.readString(1, true);
        this.imei = _is.readString(2, false);
        this.mac = _is.readString(3, false);
        this.upId = _is.readString(4, false);
        // The unchecked cast assumes tag 5 holds a string-to-string map, as the sample map
        // describes.
        this.exData = (Map<String, String>) _is.read((Object) cache_exData, 5, false);
        _jce_double_precision_ = _is.popType();
    }
}
