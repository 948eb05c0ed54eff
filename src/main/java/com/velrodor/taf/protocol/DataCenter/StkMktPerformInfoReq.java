/*
 * Request struct with an int iMonthStep at tag 0 and a nested CommStkReq at tag 1; writeTo and
 * readFrom use these two tags in the same order. The nested request is optional in both
 * directions. It is skipped on write when null, and it is read as an optional tag with the static
 * cache_stCommStkReq as its template.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkMktPerformInfoReq
    extends JceStruct
{

    public int iMonthStep;
    public CommStkReq stCommStkReq;
    static CommStkReq cache_stCommStkReq;

    public StkMktPerformInfoReq()
    {
        iMonthStep = 0;
        stCommStkReq = null;
    }

    public StkMktPerformInfoReq(int iMonthStep, CommStkReq stCommStkReq)
    {
        this.iMonthStep = 0;
        this.stCommStkReq = null;
        this.iMonthStep = iMonthStep;
        this.stCommStkReq = stCommStkReq;
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        is.pushType();
        // If tag 0 is absent, the step keeps its current value, which is zero after the default
        // constructor.
        iMonthStep = is.readInt(iMonthStep, 0, false);
        stCommStkReq = ((CommStkReq)is.readStruct(cache_stCommStkReq, 1, false));
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.pushType(_jce_double_precision_);
        jceoutputstream.writeInt(iMonthStep, 0);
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
