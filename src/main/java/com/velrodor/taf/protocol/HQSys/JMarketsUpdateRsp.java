/*
 * Answers a security-list update with tags 1 to 5 and no tag 0: a version, a map from market
 * number to that market's JMarketUpdate, flags for whether more data remains and whether the list
 * is full or incremental, and a map from market number to a long hash. The two static maps each
 * hold one dummy entry so readObject can tell the key and value types when decoding each map.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 增量更新应答(拉代码表)
 */
public final class JMarketsUpdateRsp extends JceStruct {
    static Map<Short, JMarketUpdate> cache_vMarketsUpdate = new HashMap();
    static Map<Short, Long> cache_marketHash;

    static {
        // The key 0 with an empty JMarketUpdate, and the key 0 with 0L, only show readObject the
        // key and value types.
        cache_vMarketsUpdate.put((short) 0, new JMarketUpdate());
        cache_marketHash = new HashMap();
        cache_marketHash.put((short) 0, 0L);
    }

    /**
     * 版本
     */
    public long lVersion = 0;
    /**
     * 不同市场数据
     */
    public Map<Short, JMarketUpdate> vMarketsUpdate = null;
    /**
     * 后面是否还有数据
     */
    public boolean bRemain = true;
    /**
     * 全量还是增量
     */
    public boolean bResetAll = true;
    /**
     * 市场的hash
     */
    public Map<Short, Long> marketHash = null;

    public JMarketsUpdateRsp() {
    }

    public JMarketsUpdateRsp(long lVersion, Map<Short, JMarketUpdate> vMarketsUpdate, boolean bRemain, boolean bResetAll, Map<Short, Long> marketHash) {
        this.lVersion = lVersion;
        this.vMarketsUpdate = vMarketsUpdate;
        this.bRemain = bRemain;
        this.bResetAll = bResetAll;
        this.marketHash = marketHash;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.lVersion = _is.readLong(this.lVersion, 1, false);
        // readObject yields an Object that is cast to a raw Map, so its key and value types come
        // from the prototype and not from a compile-time check.
        this.vMarketsUpdate = (Map) _is.readObject(cache_vMarketsUpdate, 2, false);
        // Both booleans start as true and pass that as the default, so a reply missing tag 3 or 4
        // reads as more data pending and a full reset.
        this.bRemain = _is.readBoolean(this.bRemain, 3, false);
        this.bResetAll = _is.readBoolean(this.bResetAll, 4, false);
        this.marketHash = (Map) _is.readObject(cache_marketHash, 5, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeLong(this.lVersion, 1);
        // Each map is written only when non-null, and the two booleans are always written between
        // them, keeping the tag order 1 to 5.
        if (null != this.vMarketsUpdate) {
            _os.writeMap(this.vMarketsUpdate, 2);
        }
        _os.writeBoolean(this.bRemain, 3);
        _os.writeBoolean(this.bResetAll, 4);
        if (null != this.marketHash) {
            _os.writeMap(this.marketHash, 5);
        }
        _os.popType();
    }
}
