/*
 * Request struct with an int iYearStep at tag 0 and an optional nested CommStkReq at tag 1.
 * readFrom reads both tags as optional and decodes the nested request against the shared
 * cache_stCommStkReq template. writeTo emits the step every time and the nested request only when
 * it is set.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkProForecastsInfoReq
    extends JceStruct
{

    public int iYearStep;
    public CommStkReq stCommStkReq;
    static CommStkReq cache_stCommStkReq;


    public StkProForecastsInfoReq()
    {
        iYearStep = 0;
        stCommStkReq = null;
    }

    public StkProForecastsInfoReq(int iYearStep, CommStkReq stCommStkReq)
    {
        this.iYearStep = 0;
        this.stCommStkReq = null;
        this.iYearStep = iYearStep;
        this.stCommStkReq = stCommStkReq;
    }

    @Override
    public void readFrom(JceInputStream jceinputstream)
    {
        jceinputstream.pushType();
        // A missing tag 0 leaves iYearStep at its current value instead of resetting it.
        iYearStep = jceinputstream.readInt(iYearStep, 0, false);
        stCommStkReq = ((CommStkReq)jceinputstream.readStruct(cache_stCommStkReq, 1, false));
        _jce_double_precision_ = jceinputstream.popType();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.pushType(_jce_double_precision_);
        jceoutputstream.writeInt(iYearStep, 0);
        // Skipped when null, so tag 1 is then absent.
        if(stCommStkReq != null)
            jceoutputstream.writeStruct(stCommStkReq, 1);
        jceoutputstream.popType();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i)
    {
    }

    static 
    {
        cache_stCommStkReq = new CommStkReq();
    }
}
