/*
 * Pairs a term string at tag 0 with a map from String to HoldStat at tag 1, written only when
 * non-null. readFrom gives read a shared static map, seeded with one default HoldStat, in place of
 * the field.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class TermHoldStat extends JceStruct {
    public String sTerm = "";
    public Map<String, HoldStat> mHoldStat = null;

    public TermHoldStat() {
    }

    public TermHoldStat(String sTerm, Map<String, HoldStat> mHoldStat) {
        this.sTerm = sTerm;
        this.mHoldStat = mHoldStat;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        if (null != this.sTerm) {
            os.writeString(sTerm, 0);
        }
        if (null != this.mHoldStat) {
            // The whole map is written under the single tag 1; a null map writes nothing for that
            // tag.
            os.writeMap(mHoldStat, 1);
        }
        os.popType();
    }

    /**
     * Static, so every TermHoldStat instance shares this single map.
     */
    static Map<String, HoldStat> cache_mHoldStat = new HashMap<String, HoldStat>();

    static {
        // Seeds the shared map with one entry whose value is a default HoldStat, before any
        // readFrom can use it.
        HoldStat info = new HoldStat();
        cache_mHoldStat.put("", info);
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        this.sTerm = is.readString(0, false);
        // Casting the map to Object selects the Object overload of read; the result is then cast
        // unchecked back to Map<String, HoldStat>.
        this.mHoldStat = (Map<String, HoldStat>) is.read((Object) cache_mHoldStat, 1, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
