/*
 * Holds the reply carrying a user's email notification settings: an error code, an error message
 * and a map from Integer keys to Boolean flags under JCE tags 0 to 2. The map is decoded through
 * readObject against cache_mSetting, a one-entry sample map built once in the static block.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class QueryEmailNotifySettingRsp extends JceStruct {
    /**
     * 错误码
     */
    public int errorNo = 0;
    /**
     * 错误消息
     */
    public String errorInfo = "";
    /**
     * 通知设置
     */
    public Map<Integer, Boolean> mSetting = null;

    public QueryEmailNotifySettingRsp() {
    }

    public QueryEmailNotifySettingRsp(int errorNo, String errorInfo, Map<Integer, Boolean> mSetting) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.mSetting = mSetting;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(errorNo, 0);
        if (null != errorInfo) {
            _os.writeString(errorInfo, 1);
        }
        // A null map leaves tag 2 out of the stream, while an empty map is still written.
        if (null != mSetting) {
            _os.writeMap(mSetting, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.errorNo = _is.readInt(this.errorNo, 0, false);
        this.errorInfo = _is.readString(1, false);
        // readObject returns Object, so the result is cast back to Map<Integer, Boolean>; the cast
        // follows the key and value types of cache_mSetting.
        this.mSetting = (Map<Integer, Boolean>) _is.readObject(cache_mSetting, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

    static Map<Integer, Boolean> cache_mSetting;

    static {
        // The sample entry 0 mapped to false gives only the key and value types, and it never
        // appears in a decoded result as a setting.
        Integer var_k = 0;
        Boolean var_value = false;
        cache_mSetting = new HashMap<Integer, Boolean>();
        cache_mSetting.put(var_k, var_value);
    }
}
