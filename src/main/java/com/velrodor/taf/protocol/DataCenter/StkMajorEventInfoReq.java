/*
 * Request struct holding an int iEventStep at tag 0 and a nested CommStkReq at tag 1. writeTo
 * always writes the step but writes the nested request only when it is non-null. readFrom decodes
 * the nested request using the static cache_stCommStkReq as its type template.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkMajorEventInfoReq
    extends JceStruct
{

    public int iEventStep;
    public CommStkReq stCommStkReq;
    static CommStkReq cache_stCommStkReq;

    public StkMajorEventInfoReq()
    {
        iEventStep = 0;
        stCommStkReq = null;
    }

    public StkMajorEventInfoReq(int iEventStep, CommStkReq stCommStkReq)
    {
        this.iEventStep = 0;
        this.stCommStkReq = null;
        this.iEventStep = iEventStep;
        this.stCommStkReq = stCommStkReq;
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        is.pushType();
        iEventStep = is.readInt(iEventStep, 0, false);
        stCommStkReq = ((CommStkReq)is.readStruct(cache_stCommStkReq, 1, false));
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.pushType(_jce_double_precision_);
        jceoutputstream.writeInt(iEventStep, 0);
        // When stCommStkReq is null, tag 1 is omitted and the output carries only the step.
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
