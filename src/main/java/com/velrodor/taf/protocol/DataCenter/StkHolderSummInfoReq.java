/*
 * Carries a request of three fields under tags 0, 1 and 2: a date string, an integer step and a
 * nested CommStkReq. writeTo leaves out any reference field that is null. readFrom decodes the
 * nested struct using the shared cache_stCommStkReq instance as its template.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkHolderSummInfoReq
    extends JceStruct
{

    public String sEndDate;
    public int iQuarterStep;
    public CommStkReq stCommStkReq;
    /**
     * Created once in the static block and shared by every instance; it is passed to readStruct to
     * name the type to decode for tag 2.
     */
    static CommStkReq cache_stCommStkReq;

    public StkHolderSummInfoReq()
    {
        sEndDate = "";
        iQuarterStep = 0;
        stCommStkReq = null;
    }

    public StkHolderSummInfoReq(String sEndDate, int iQuarterStep, CommStkReq stCommStkReq)
    {
        this.sEndDate = "";
        this.iQuarterStep = 0;
        this.stCommStkReq = null;
        this.sEndDate = sEndDate;
        this.iQuarterStep = iQuarterStep;
        this.stCommStkReq = stCommStkReq;
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        is.pushType();
        sEndDate = is.readString(0, false);
        iQuarterStep = is.readInt(iQuarterStep, 1, false);
        stCommStkReq = ((CommStkReq)is.readStruct(cache_stCommStkReq, 2, false));
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.pushType(_jce_double_precision_);
        if(sEndDate != null)
            jceoutputstream.writeString(sEndDate, 0);
        jceoutputstream.writeInt(iQuarterStep, 1);
        // A null nested request is skipped, so tag 2 is absent from the output.
        if(stCommStkReq != null)
            jceoutputstream.writeStruct(stCommStkReq, 2);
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
