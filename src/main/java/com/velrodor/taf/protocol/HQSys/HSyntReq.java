/*
 * Bundles a HeaderInfo, an int array and a flag into a request encoded under tags 0, 1 and 2.
 * writeTo skips the header and the array when they are null and always writes the flag. readFrom
 * decodes the header and the array against the static prototypes cache_stHeader and
 * cache_vCategory.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HSyntReq extends JceStruct
{
    
    /**
     * Shared prototype handed to read for tag 0, so readFrom never passes the possibly null
     * stHeader field itself.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    
    static int[] cache_vCategory;
    
    static int cache_ePushFlag;
    
    public HeaderInfo stHeader = null;
    
    public int[] vCategory = null;
    
    public int ePushFlag = 0;

    public HSyntReq()
    {
    }

    public HSyntReq(HeaderInfo stHeader, int[] vCategory, int ePushFlag)
    {
        this.stHeader          = stHeader;
        this.vCategory         = vCategory;
        this.ePushFlag         = ePushFlag;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os)
    {
        _os.pushType(_jce_double_precision_);
        if (null != this.stHeader)
        {
            _os.write(this.stHeader, 0);
        }

        if (null != this.vCategory)
        {
            _os.write(this.vCategory, 1);
        }

        _os.write(this.ePushFlag, 2);
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is)
    {
        _is.pushType();
        this.stHeader = (HeaderInfo)_is.read(cache_stHeader, 0, false);
        this.vCategory = _is.read(cache_vCategory, 1, false);
        this.ePushFlag = _is.read(this.ePushFlag, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // A one-element array holding 0 is the prototype passed to read for tag 1.
        cache_vCategory = (new int[1]);
        cache_vCategory[0] = 0;
        cache_ePushFlag = 0;
    }
}
