/*
 * Describes one process through its id, memory figures, thread count, CPU rate and run path,
 * encoded as JCE tags 0 to 7. It has no nested types, so it needs no static templates. writeTo and
 * readFrom walk the same eight tags in the same order, and the numeric reads fall back to the
 * current field value when a tag is missing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ProcessMonitorInfo extends JceStruct {
    /**
     * nPid travels as a long at tag 0. The four vm fields at tags 1 to 4 and threadNum at tag 5
     * travel as 32-bit ints.
     */
    public long nPid = 0;
    public int vmPeak = 0;
    public int vmSize = 0;
    public int vmHWM = 0;
    public int vmRSS = 0;
    public int threadNum = 0;
    /**
     * Written and read as a float at tag 6.
     */
    public float fProgressCPURate = 0.0f;
    public String sRunPath = "";

    public ProcessMonitorInfo() {
    }

    public ProcessMonitorInfo(long nPid, int vmPeak, int vmSize, int vmHWM, int vmRSS, int threadNum, float fProgressCPURate, String sRunPath) {
        this.nPid = nPid;
        this.vmPeak = vmPeak;
        this.vmSize = vmSize;
        this.vmHWM = vmHWM;
        this.vmRSS = vmRSS;
        this.threadNum = threadNum;
        this.fProgressCPURate = fProgressCPURate;
        this.sRunPath = sRunPath;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.writeLong(this.nPid, 0);
        jceOutputStream.writeInt(this.vmPeak, 1);
        jceOutputStream.writeInt(this.vmSize, 2);
        jceOutputStream.writeInt(this.vmHWM, 3);
        jceOutputStream.writeInt(this.vmRSS, 4);
        jceOutputStream.writeInt(this.threadNum, 5);
        jceOutputStream.writeFloat(this.fProgressCPURate, 6);
        String sRunPath = this.sRunPath;
        // A null sRunPath leaves tag 7 out of the stream. readFrom reads it without a fallback, so
        // the "" default is never handed to the reader.
        if (sRunPath != null) {
            jceOutputStream.writeString(sRunPath, 7);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.nPid = jceInputStream.readLong(this.nPid, 0, false);
        this.vmPeak = jceInputStream.readInt(this.vmPeak, 1, false);
        this.vmSize = jceInputStream.readInt(this.vmSize, 2, false);
        this.vmHWM = jceInputStream.readInt(this.vmHWM, 3, false);
        this.vmRSS = jceInputStream.readInt(this.vmRSS, 4, false);
        this.threadNum = jceInputStream.readInt(this.threadNum, 5, false);
        this.fProgressCPURate = jceInputStream.readFloat(this.fProgressCPURate, 6, false);
        this.sRunPath = jceInputStream.readString(7, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

}
