/*
 * Serializes and parses a reply made of a map with Double keys and Long values at tag 1 and a
 * HStatisticTransData struct at tag 2. Both fields are references, so either one is absent from
 * the output when it is null, and readFrom reads the two tags in the order writeTo writes them.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HVolPriceRsp extends JceStruct {
    /**
     * Holds one sample pair, a Double key 0.0 and a Long value 0, which is passed to read as the
     * template for the map at tag 1.
     */
    static Map<Double, Long> cache_mVolPrice = new HashMap();
    static HStatisticTransData cache_statisticTrans;


    static {
        cache_mVolPrice.put(Double.valueOf(0.0d), 0L);
        cache_statisticTrans = new HStatisticTransData();
    }

    public Map<Double, Long> mVolPrice = null;
    public HStatisticTransData statisticTrans = null;

    public HVolPriceRsp() {
    }

    public HVolPriceRsp(Map<Double, Long> mVolPrice, HStatisticTransData statisticTrans) {
        this.mVolPrice = mVolPrice;
        this.statisticTrans = statisticTrans;
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (this.mVolPrice != null) {
            jceOutputStream.writeMap(this.mVolPrice, 1);
        }
        if (this.statisticTrans != null) {
            jceOutputStream.writeStruct(this.statisticTrans, 2);
        }
        jceOutputStream.popType();
    }


    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // read returns Object here, which is cast to the raw Map type, so the Double and Long
        // element types are not checked at this point.
        this.mVolPrice = (Map) jceInputStream.read((Object) cache_mVolPrice, 1, false);
        // Shared HStatisticTransData template, created in the static block, tells read what struct
        // to decode at tag 2.
        this.statisticTrans = (HStatisticTransData) jceInputStream.read(cache_statisticTrans, 2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }


    @Override
    public void display(StringBuilder sb, int i) {
    }
}
