/*
 * Pairs a short type code with a description string as a two-field JCE struct, shtType under tag 0
 * and sDesc under tag 1. writeTo always writes the short but skips sDesc when it is null. readFrom
 * reads both tags back, passing the current shtType as the default.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TagInfo extends JceStruct
{
    public short shtType = 0;
    /**
     * sDesc starts as an empty string, so a fresh TagInfo writes both tags.
     */
    public String sDesc = "";
	
    public TagInfo()
	{
    }
	
    public TagInfo(final short shtType, final String sDesc) {
        this.shtType = shtType;
        this.sDesc = sDesc;
    }
	
	@Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeShort(this.shtType, 0);
        if (this.sDesc != null) {
            jceOutputStream.writeString(this.sDesc, 1);
        }
        jceOutputStream.popType();
    }
	
	@Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.shtType = jceInputStream.readShort(this.shtType, 0, false);
        this.sDesc = jceInputStream.readString(1, false);
		_jce_double_precision_ = jceInputStream.popType();
    }
	
    @Override
    public void display(StringBuilder sb, final int i) {
    }
}
