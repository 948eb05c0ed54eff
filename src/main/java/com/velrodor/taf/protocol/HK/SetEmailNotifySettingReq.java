/*
 * Encodes a user id and an Integer-to-Boolean settings map as JCE tags 0 and 1, skipping whichever
 * is null, and decodes both as optional tags. Decoding passes the static cache_mSetting map to the
 * stream as the sample for tag 1.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SetEmailNotifySettingReq extends JceStruct {
    public String userid = "";
    public Map<Integer, Boolean> mSetting = null;

    public SetEmailNotifySettingReq() {
    }

    public SetEmailNotifySettingReq(String userid, Map<Integer, Boolean> mSetting) {
        this.userid = userid;
        this.mSetting = mSetting;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.userid) {
            _os.writeString(this.userid, 0);
        }
        if (null != this.mSetting) {
            _os.writeMap(this.mSetting, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.userid = _is.read(0, false);
        // The cast is unchecked; the map assigned is whatever the stream returns for tag 1, with
        // cache_mSetting passed as its sample argument.
        this.mSetting = (Map<Integer, Boolean>) _is.read((Object) cache_mSetting, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }


    static Map<Integer, Boolean> cache_mSetting;

    static {
        // A single entry, key 0 mapped to false, gives this sample map concrete Integer keys and
        // Boolean values.
        cache_mSetting = new HashMap<Integer, Boolean>();
        Integer _key;
        Boolean _value;
        _key = 0;
        _value = false;
        cache_mSetting.put(_key, _value);
    }
}
