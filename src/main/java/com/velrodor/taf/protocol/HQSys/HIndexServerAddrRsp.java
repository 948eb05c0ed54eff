/*
 * Response mapping an integer key to an array of HIndexServerConfig entries, sent as a single JCE
 * map under tag 0; a null map omits the tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HIndexServerAddrRsp extends JceStruct {
    static Map<Integer, HIndexServerConfig[]> cache_mapSvr;
    public Map<Integer, HIndexServerConfig[]> mapSvr = null;

    public HIndexServerAddrRsp() {
    }

    public HIndexServerAddrRsp(Map<Integer, HIndexServerConfig[]> mapSvr) {
        this.mapSvr = mapSvr;
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.pushType(this._jce_double_precision_);
        if (this.mapSvr != null) {
            outputStream.write(this.mapSvr, 0);
        }
        outputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        // The map is decoded against the cached prototype and cast through the raw Map type back
        // to the declared generic map.
        this.mapSvr = ((Map) inputStream.read((Object) cache_mapSvr, 0, false));
        this._jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static {
        // The prototype holds one entry, key 0 mapped to a one-element config array, so read can
        // see both the key type and the value element type.
        cache_mapSvr = new HashMap<>();
        Integer key = Integer.valueOf(0);
        HIndexServerConfig[] configs = new HIndexServerConfig[1];
        HIndexServerConfig config = new HIndexServerConfig();
        configs[0] = config;
        cache_mapSvr.put(key, configs);
    }
}
