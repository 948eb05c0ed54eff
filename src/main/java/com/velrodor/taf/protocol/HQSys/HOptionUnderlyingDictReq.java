/*
 * Requests the underlying dictionary for a list of markets, with a header under tag 0 and an int
 * array under tag 1. Each is omitted from the output when null. readFrom decodes both as optional,
 * using static prototypes for the header struct and for the int array.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 标的券字典请求
 */
public final class HOptionUnderlyingDictReq extends JceStruct {

    static HeaderInfo cache_stHeader;

    static {
        cache_stHeader = new HeaderInfo();
    }

    /**
     * A one-element int array used as the template for readIntArray. The block below only fills
     * slot 0 with 0.
     */
    static int[] cache_vecMarket;

    static {
        cache_vecMarket = new int[1];
        int i = 0;
        cache_vecMarket[i] = 0;
    }

    /** 包头 */
    public HeaderInfo stHeader = null;
    /** 市场 */
    public int[] vecMarket = null;

    public HOptionUnderlyingDictReq() {
    }

    public HOptionUnderlyingDictReq(HeaderInfo stHeader, int[] vecMarket) {
        this.stHeader = stHeader;
        this.vecMarket = vecMarket;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.writeStruct(this.stHeader, 0);
        }
        // An empty list and a null list differ on the wire. writeTo calls writeIntArray for an
        // empty non-null array but skips the call entirely for null.
        if (this.vecMarket != null) {
            _os.writeIntArray(this.vecMarket, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
        this.vecMarket = _is.readIntArray(cache_vecMarket, 1, false);
        _jce_double_precision_ = _is.popType();
    }
}
