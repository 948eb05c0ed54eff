/*
 * Holds memory, swap and CPU-rate figures as a flat JCE struct of five ints and one float under
 * tags 0 to 5; SysMonitorInfo nests it under tag 2. Every field is a primitive, so writeTo writes
 * all six unconditionally. readFrom reads each one back with its current value passed as the
 * default.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SystemMonitorInfo extends JceStruct
{
    /**
     * The five counters are ints, so no value above Integer.MAX_VALUE can be held; the code does
     * not fix their units.
     */
    public int memTotal = 0;
    public int memFree = 0;
    public int memAvailable = 0;
    public int swapTotal = 0;
    public int swapFree = 0;
    public float fCPURate = 0.0f;
	
    public SystemMonitorInfo()
	{
    }
	
    public SystemMonitorInfo(final int memTotal, final int memFree, final int memAvailable, final int swapTotal, final int swapFree, final float fCPURate) {
        this.memTotal = memTotal;
        this.memFree = memFree;
        this.memAvailable = memAvailable;
        this.swapTotal = swapTotal;
        this.swapFree = swapFree;
        this.fCPURate = fCPURate;
    }
	
	@Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // The push here and the pop after the last write must stay paired; readFrom stores its
        // popped value back into _jce_double_precision_.
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeInt(this.memTotal, 0);
        jceOutputStream.writeInt(this.memFree, 1);
        jceOutputStream.writeInt(this.memAvailable, 2);
        jceOutputStream.writeInt(this.swapTotal, 3);
        jceOutputStream.writeInt(this.swapFree, 4);
        jceOutputStream.writeFloat(this.fCPURate, 5);
        jceOutputStream.popType();
    }
	
	@Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.memTotal = jceInputStream.readInt(this.memTotal, 0, false);
        this.memFree = jceInputStream.readInt(this.memFree, 1, false);
        this.memAvailable = jceInputStream.readInt(this.memAvailable, 2, false);
        this.swapTotal = jceInputStream.readInt(this.swapTotal, 3, false);
        this.swapFree = jceInputStream.readInt(this.swapFree, 4, false);
        // fCPURate is read last under tag 5, matching the tag writeTo uses for it.
        this.fCPURate = jceInputStream.readFloat(this.fCPURate, 5, false);
		_jce_double_precision_ = jceInputStream.popType();
    }
	
    @Override
    public void display(StringBuilder sb, final int i) {
    }
}
