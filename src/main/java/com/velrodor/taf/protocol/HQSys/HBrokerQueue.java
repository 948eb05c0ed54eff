/*
 * Broker queue for one security: market code, security code, and buy and sell sides, each a map
 * from an Integer key to an array of brokers. writeTo sends the two sides as maps under tags 2 and
 * 3 after the code fields. readFrom decodes them using static sample maps.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 *  经纪商排队队列
 */
public final class HBrokerQueue extends JceStruct {

    /**
     *  市场代码
     */
    public short shtSetcode;

    /**
     *  代码
     */
    public String sCode;

    /**
     *  买队排列数据
     */
    public Map<Integer, HBrokerData[]> buySide;

    /**
     *  卖队排列数据
     */
    public Map<Integer, HBrokerData[]> sellSide;

    /**
     * Samples for readObject. Each holds key 0 with a one-element HBrokerData array, so the reader
     * knows to build Integer keys and HBrokerData array values.
     */
    static Map<Integer, HBrokerData[]> cache_buySide;
    static Map<Integer, HBrokerData[]> cache_sellSide;

    public HBrokerQueue() {
        super();

        shtSetcode = 0;
        sCode = "";
        buySide = null;
        sellSide = null;
    }

    public HBrokerQueue(short shtSetcode, String sCode, Map<Integer, HBrokerData[]> buySide, Map<Integer, HBrokerData[]> sellSide) {
        super();

        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.buySide = buySide;
        this.sellSide = sellSide;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeShort(shtSetcode, 0);
        if (null != sCode) {
            _os.writeString(sCode, 1);
        }
        // A null side is omitted, so a queue with sCode and only buySide set writes tags 0, 1 and
        // 2 and no tag 3.
        if (null != buySide) {
            _os.writeMap(buySide, 2);
        }
        if (null != sellSide) {
            _os.writeMap(sellSide, 3);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        shtSetcode = _is.readShort(shtSetcode, 0, false);
        sCode = _is.readString(1, false);
        // The cast restores the generic map type, since readObject returns a plain Object.
        buySide = (Map<Integer, HBrokerData[]>) _is.readObject(cache_buySide, 2, false);
        sellSide = (Map<Integer, HBrokerData[]>) _is.readObject(cache_sellSide, 3, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_buySide = new HashMap<Integer, HBrokerData[]>();
        HBrokerData[] buyData = new HBrokerData[1];
        buyData[0] = new HBrokerData();
        cache_buySide.put(0, buyData);
        cache_sellSide = new HashMap<Integer, HBrokerData[]>();
        HBrokerData[] sellData = new HBrokerData[1];
        sellData[0] = new HBrokerData();
        cache_sellSide.put(0, sellData);
    }

}
