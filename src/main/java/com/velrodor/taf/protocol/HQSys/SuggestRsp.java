/*
 * Carries the stock suggestions returned for a query as one JCE array under tag 0. writeTo skips
 * the array when it is null. readFrom rebuilds it using cache_vStkSuggests, whose single
 * SuggestStock element tells the stream which element type to decode.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SuggestRsp extends JceStruct
{
    public SuggestStock[] vStkSuggests;
	
    public SuggestRsp()
	{
        // A fresh object has no array, so writeTo emits nothing for tag 0 until one is set.
        this.vStkSuggests = null;
    }
	
    public SuggestRsp(final SuggestStock[] vStkSuggests) {
        this.vStkSuggests = null;
        this.vStkSuggests = vStkSuggests;
    }
	
	@Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (this.vStkSuggests != null) {
            jceOutputStream.writeArray(this.vStkSuggests, 0);
        }
        jceOutputStream.popType();
    }
	
	@Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.vStkSuggests = jceInputStream.readArray(SuggestRsp.cache_vStkSuggests, 0, false);
		_jce_double_precision_ = jceInputStream.popType();
    }
	
    @Override
    public void display(StringBuilder sb, final int i) {
    }
    
    // Template that tells the input stream which element type to read.
    static SuggestStock[] cache_vStkSuggests;

    static {
        (SuggestRsp.cache_vStkSuggests = new SuggestStock[1])[0] = new SuggestStock();
    }
}
