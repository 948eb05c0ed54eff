/*
 * Wraps a single map from integer keys to HVecServerInfo values, encoded at tag 1 and optional on
 * read; a null map is not written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HFunctionType2Info extends JceStruct {
    static Map<Integer, HVecServerInfo> cache_mFct2Info = null;
    public Map<Integer, HVecServerInfo> mFct2Info = null;

    public HFunctionType2Info() {
    }

    public HFunctionType2Info(Map<Integer, HVecServerInfo> mFct2Info) {
        this.mFct2Info = mFct2Info;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        Map<Integer, HVecServerInfo> mFct2Info = this.mFct2Info;
        if (mFct2Info != null) {
            jceOutputStream.write(mFct2Info, 1);
        }
        jceOutputStream.popType();
    }

    static {
        // Builds a one-entry prototype map, key 0 to an empty HVecServerInfo, from which read
        // takes both the key and the value type of tag 1.
        cache_mFct2Info = new HashMap<>();
        Integer key = 0;
        HVecServerInfo hVecServerInfo = new HVecServerInfo();
        cache_mFct2Info.put(key, hVecServerInfo);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // Casting the prototype to Object selects the Object overload of read, and the raw Map
        // cast brings the result back to the field's type.
        this.mFct2Info = (Map) jceInputStream.read((Object) cache_mFct2Info, 1, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
