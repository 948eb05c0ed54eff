/*
 * Response struct with an int iRet at tag 0, an array of Event at tag 1 and a string sErrorMsg at
 * tag 2, read and written in that tag order. writeTo leaves out the array or the string when it is
 * null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkMajorEventInfoRsp
    extends JceStruct
{

    public int iRet;
    public Event vEvent[];
    public String sErrorMsg;
    /**
     * One-element array built in the static block and shared by all instances. It is passed to
     * readArray so that readArray decodes Event elements.
     */
    static Event cache_vEvent[];


    public StkMajorEventInfoRsp()
    {
        iRet = 0;
        vEvent = null;
        sErrorMsg = "";
    }

    public StkMajorEventInfoRsp(int iRet, Event vEvent[], String sErrorMsg)
    {
        this.iRet = 0;
        this.vEvent = null;
        this.sErrorMsg = "";
        this.iRet = iRet;
        this.vEvent = vEvent;
        this.sErrorMsg = sErrorMsg;
    }

    @Override
    public void readFrom(JceInputStream is)
    {
        is.pushType();
        iRet = is.readInt(iRet, 0, false);
        vEvent = is.readArray(cache_vEvent, 1, false);
        sErrorMsg = is.readString(2, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.pushType(_jce_double_precision_);
        jceoutputstream.writeInt(iRet, 0);
        // A null vEvent skips tag 1, while an empty array still reaches writeArray.
        if(vEvent != null)
            jceoutputstream.writeArray(vEvent, 1);
        if(sErrorMsg != null)
            jceoutputstream.writeString(sErrorMsg, 2);
        jceoutputstream.popType();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i)
    {
    }

    static
    {
        cache_vEvent = new Event[1];
        cache_vEvent[0] = new Event();
    }
}
