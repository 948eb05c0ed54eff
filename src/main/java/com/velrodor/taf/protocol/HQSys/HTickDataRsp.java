/*
 * Returns a byte, an array of HTickData and an int count under tags 1, 2 and 3. writeTo drops tag
 * 2 when the array is null. readFrom decodes the array against cache_vTickData, which the static
 * block fills with one HTickData once per class load.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HTickDataRsp extends JceStruct
{
    
    public byte cPrecise = 0;
    
    static HTickData[] cache_vTickData;
    
    public HTickData[] vTickData = null;
    
    /**
     * iCount is encoded on its own under tag 3 and is never derived from the length of vTickData,
     * so a sender must set the two separately.
     */
    public int iCount = 0;

    public HTickDataRsp()
    {
    }

    public HTickDataRsp(byte cPrecise, HTickData[] vTickData, int iCount)
    {
        this.cPrecise = cPrecise;
        this.vTickData = vTickData;
        this.iCount = iCount;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os)
    {
        _os.pushType(_jce_double_precision_);
        _os.write(this.cPrecise, 1);
        if (null != this.vTickData) {
            _os.write(this.vTickData, 2);
        }

        _os.write(this.iCount, 3);
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is)
    {
        _is.pushType();
        this.cPrecise = _is.read(this.cPrecise, 1, false);
        this.vTickData = _is.read(cache_vTickData, 2, false);
        this.iCount = _is.read(this.iCount, 3, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_vTickData = (new HTickData[1]);
        cache_vTickData[0] = new HTickData();
    }

}
