/*
 * Holds one snapshot of a stock's market data (tick, quote, a transaction array, buy and sell
 * order queues, plus a field type, a time and a transaction index) and converts it to and from the
 * tagged Jce stream format. writeTo emits the five object fields under tags 0 to 4 only when they
 * are non-null, and always emits the three ints under tags 5 to 7. readFrom reads the same tags in
 * the same order, all as optional. The static cache_ objects are shared by every snapshot and are
 * only handed to the stream as type templates for the reads.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockHqSnap extends JceStruct {
    /**
     * Shared prototypes passed to the input stream so it knows which struct type to decode for
     * tags 0, 1, 3 and 4.
     */
    static HTickData cache_stTick = new HTickData();
    static HStockHq  cache_stHq   = new HStockHq();
    /**
     * The single element gives the stream the element type to decode for the vecTrans array under
     * tag 2.
     */
    static HTransaction[] cache_vecTrans = new HTransaction[1];
    static {
        cache_vecTrans[0] = new HTransaction();
    }
    static HOrderQueue cache_stBuyOrder = new HOrderQueue();
    static HOrderQueue cache_stSellOrder = new HOrderQueue();
    static int cache_eFiledType = 0;

    public HTickData   stTick            = null;
    public HStockHq    stHq              = null;
    public HTransaction[] vecTrans       = null;
    public HOrderQueue stBuyOrder        = null;
    public HOrderQueue stSellOrder       = null;
    public int         eFiledType        = 0;
    public int         iTime             = 0;
    public int         iTransIndex       = 0;

    public HStockHqSnap() {
    }

    public HStockHqSnap( HTickData stTick
                       , HStockHq stHq
                       , HTransaction[] vecTrans
                       , HOrderQueue stBuyOrder
                       , HOrderQueue stSellOrder
                       , int eFiledType
                       , int iTime
                       , int iTransIndex ) {
        this.stTick         = stTick;
        this.stHq           = stHq;
        this.vecTrans       = vecTrans;
        this.stBuyOrder     = stBuyOrder;
        this.stSellOrder    = stSellOrder;
        this.eFiledType     = eFiledType;
        this.iTime          = iTime;
        this.iTransIndex    = iTransIndex;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Pushes this struct's double-precision setting for the nested writes; the popType at the
        // end must pair with it.
        _os.pushType(this._jce_double_precision_);

        // A null object field is skipped entirely, so its tag is simply absent from the encoded
        // snapshot.
        if( null != stTick ) {
            _os.write(stTick , 0);
        }

        if( null != stHq ) {
            _os.write(stHq , 1);
        }

        if( null != vecTrans ) {
            _os.write(vecTrans , 2);
        }

        if( null != stBuyOrder ) {
            _os.write(stBuyOrder , 3);
        }

        if( null != stSellOrder ) {
            _os.write(stSellOrder , 4);
        }

        // Primitive fields have no null state and are written every time; for example, a freshly
        // built snapshot still sends 0 under tags 5, 6 and 7.
        _os.write(this.eFiledType, 5);
        _os.write(this.iTime, 6);
        _os.write(this.iTransIndex, 7);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        this.stTick = (HTickData) _is.read(cache_stTick, 0, false);
        this.stHq = (HStockHq) _is.read(cache_stHq, 1, false);
        this.vecTrans = _is.read(cache_vecTrans, 2, false);
        this.stBuyOrder = (HOrderQueue) _is.read(cache_stBuyOrder, 3, false);
        this.stSellOrder = (HOrderQueue) _is.read(cache_stSellOrder, 4, false);
        // The field's current value is passed as the fallback for a missing tag, so a message
        // without tag 5 leaves eFiledType unchanged.
        this.eFiledType = _is.read(this.eFiledType, 5, false);
        this.iTime = _is.read(this.iTime, 6, false);
        this.iTransIndex = _is.read(this.iTransIndex, 7, false);
        // Stores back the precision setting returned by the stream, so a later writeTo re-encodes
        // with the setting that was read.
        _jce_double_precision_ = _is.popType();
    }

    /**
     * display appends nothing, so a text dump of this struct shows none of its fields.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
