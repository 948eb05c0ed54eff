/*
 * Wraps a map from Integer keys to FactorInfo values at tag 1, written only when the map is
 * non-null. readFrom decodes it by way of a static one-entry map whose key and value give the
 * stream the types to build.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FactorDayList extends JceStruct
{
    public Map<Integer, FactorInfo> mapFactorDay;

    public FactorDayList()
    {
        mapFactorDay = null;
    }

    public FactorDayList(Map<Integer, FactorInfo> mapFactorDay)
    {
        this.mapFactorDay = mapFactorDay;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.pushType(_jce_double_precision_);
        if (mapFactorDay != null)
        {
            _os.writeMap(mapFactorDay, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.pushType();
        // The template is passed as Object and the result cast to a raw Map, so the generic key
        // and value types are not checked at this point.
        mapFactorDay = (Map)_is.read((Object)cache_mapFactorDay, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    static Map<Integer, FactorInfo> cache_mapFactorDay;

    static 
    {
        // Key 0 and a default FactorInfo serve only to supply the key and value types.
        cache_mapFactorDay = new HashMap<>();
        Integer key = Integer.valueOf(0);
        FactorInfo info = new FactorInfo();
        cache_mapFactorDay.put(key, info);
    }
}
