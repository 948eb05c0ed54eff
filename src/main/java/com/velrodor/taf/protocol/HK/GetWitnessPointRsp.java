/*
 * Response listing WitnessPoint entries with an error number and error text, encoded under tags 0,
 * 1 and 2. writeTo leaves out null text and a null list. readFrom decodes the array at tag 2
 * against the static one-element cache_vList, which tells the decoder which element struct to
 * build.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetWitnessPointRsp extends JceStruct
{
    /**
     * Shared across all instances; read only uses its element type and its sample entry.
     */
    static WitnessPoint[] cache_vList;
    public int errorNo;
    public String errorInfo;
    public WitnessPoint[] vList;

    public GetWitnessPointRsp()
    {
        this.errorNo = 0;
        this.errorInfo = "";
        this.vList = null;
    }

    public GetWitnessPointRsp(int errorNo, String errorInfo, WitnessPoint[] vList)
    {
        this.errorNo = 0;
        this.errorInfo = "";
        this.vList = null;
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.vList = vList;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.write(this.errorNo, 0);
        if (this.errorInfo != null)
        {
            jceOutputStream.write(this.errorInfo, 1);
        }
        // An empty array is not null, so it is still written; only a null array drops tag 2.
        if (this.vList != null)
        {
            jceOutputStream.write(this.vList, 2);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.pushType();
        this.errorNo = jceInputStream.read(this.errorNo, 0, false);
        this.errorInfo = jceInputStream.readString(1, false);
        this.vList = jceInputStream.read(GetWitnessPointRsp.cache_vList, 2, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level)
    {
    }

    static
    {
        // One entry is placed in the array so the decoder has an element to inspect.
        GetWitnessPointRsp.cache_vList = new WitnessPoint[1];
        final WitnessPoint witnessPoint = new WitnessPoint();
        GetWitnessPointRsp.cache_vList[0] = witnessPoint;
    }
}
