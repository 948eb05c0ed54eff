/*
 * Carries two maps, a SysMonitorInfo and a long count under tags 0 to 3. writeTo skips whichever
 * of the first three is null and always writes the count. readFrom decodes each object against a
 * static prototype built in the static block, and it decodes the count against its current value.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HSysMonitorRsp extends JceStruct
{
    
    static Map<Short, MarketMonitorInfo> cache_mapMarketInfo;
    
    static Map<Integer, Long> cache_mapOnlines;
    
    static SysMonitorInfo cache_monitorInfo;
    
    public Map<Short, MarketMonitorInfo> mapMarketInfo = null;
    
    public Map<Integer, Long> mapOnlines = null;
    
    public SysMonitorInfo monitorInfo = null;
    
    public long uiTotalOnlines = 0;

    public HSysMonitorRsp()
    {
    }

    public HSysMonitorRsp(Map<Short, MarketMonitorInfo> mapMarketInfo, Map<Integer, Long> mapOnlines, SysMonitorInfo monitorInfo, long uiTotalOnlines)
    {
        this.mapMarketInfo = mapMarketInfo;
        this.mapOnlines = mapOnlines;
        this.monitorInfo = monitorInfo;
        this.uiTotalOnlines = uiTotalOnlines;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os)
    {
        _os.pushType(_jce_double_precision_);
        if (null != this.mapMarketInfo) {
            _os.write(this.mapMarketInfo, 0);
        }

        if (null != this.mapOnlines) {
            _os.write(this.mapOnlines, 1);
        }

        if (null != this.monitorInfo) {
            _os.write(this.monitorInfo, 2);
        }

        _os.write(this.uiTotalOnlines, 3);
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is)
    {
        _is.pushType();
        // Casting the prototype to Object selects the Object overload of read. The result comes
        // back as Object and is cast to the map type with no runtime check of its key and value
        // types.
        this.mapMarketInfo = (Map<Short, MarketMonitorInfo>)_is.read((Object)cache_mapMarketInfo, 0, false);
        this.mapOnlines = (Map<Integer, Long>)_is.read((Object)cache_mapOnlines, 1, false);
        this.monitorInfo = (SysMonitorInfo)_is.read(cache_monitorInfo, 2, false);
        this.uiTotalOnlines = _is.read(this.uiTotalOnlines, 3, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // Each prototype map holds one entry: key 0 maps to a new MarketMonitorInfo in the first
        // and to 0L in the second. This gives read a sample key and value for tags 0 and 1.
        cache_mapMarketInfo = new HashMap<Short, MarketMonitorInfo>();
        MarketMonitorInfo info = new MarketMonitorInfo();
        cache_mapMarketInfo.put((short)0, info);
        cache_mapOnlines = new HashMap<Integer, Long>();
        Long onlines = 0L;
        cache_mapOnlines.put(0, onlines);
        cache_monitorInfo = new SysMonitorInfo();
    }

}
