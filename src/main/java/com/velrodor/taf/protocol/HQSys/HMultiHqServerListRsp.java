/*
 * A response holding a two-level map at tag 0, from Integer keys to maps of Integer keys to
 * HFunctionType2Info. A boolean at tag 1 defaults to true when the no-argument constructor is
 * used.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HMultiHqServerListRsp extends JceStruct {
    public Map<Integer, Map<Integer, HFunctionType2Info>> mSvr = null;
    public boolean bUseSDK = true;

    public HMultiHqServerListRsp() {
    }

    public HMultiHqServerListRsp(Map<Integer, Map<Integer, HFunctionType2Info>> mSvr, boolean bUseSDK) {
        this.mSvr = mSvr;
        this.bUseSDK = bUseSDK;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(this._jce_double_precision_);
        // A null map is left out of the stream, while the boolean is always written.
        if (null != this.mSvr) {
            out.writeMap(this.mSvr, 0);
        }

        out.writeBoolean(this.bUseSDK, 1);
        out.popType();
    }

    static Map<Integer, Map<Integer, HFunctionType2Info>> cache_mSvr = new HashMap<Integer, Map<Integer, HFunctionType2Info>>();

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        // cache_mSvr serves only as a type template. The raw Map cast means the key and value
        // types are not checked here.
        this.mSvr = (Map)in.read((Object)cache_mSvr, 0, false);
        this.bUseSDK = in.read(this.bUseSDK, 1, false);
        this._jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static {
        // One sample entry gives read the key and value types at both levels: key 0 maps to a map
        // from key 0 to an empty HFunctionType2Info.
        Map<Integer, HFunctionType2Info> map = new HashMap<Integer, HFunctionType2Info>();
        map.put(0, new HFunctionType2Info());
        cache_mSvr.put(0, map);
    }
}
