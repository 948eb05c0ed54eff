/*
 * Bundles two long millisecond-named timestamps and five nested structs of types
 * SystemMonitorInfo, ProcessMonitorInfo, CPULoadAvaInfo, DiskInfo and ServerMonitorInfo into one
 * JCE struct. writeTo always writes both longs under tags 0 and 1, and writes each nested struct
 * under tags 2 to 6 only when it is non-null. readFrom reads every nested struct against a static
 * template instance and casts it back to its field type. The push and pop of the precision setting
 * bracket all field access in both directions.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SysMonitorInfo extends JceStruct
{
    /**
     * Both longs start at 0, which is what is sent if the caller never sets them.
     */
    public long nMSTime = 0L;
    public long nStartMSTime = 0L;
    /**
     * The nested structs start null, so a fresh SysMonitorInfo writes only tags 0 and 1.
     */
    public SystemMonitorInfo sysInfo = null;
    public ProcessMonitorInfo processInfo = null;
    public CPULoadAvaInfo cpuLoadAvg = null;
    public DiskInfo diskInfo = null;
    public ServerMonitorInfo serverInfo = null;
	
    public SysMonitorInfo()
	{
    }
	
    public SysMonitorInfo(final long nMSTime, final long nStartMSTime, final SystemMonitorInfo sysInfo, final ProcessMonitorInfo processInfo, final CPULoadAvaInfo cpuLoadAvg, final DiskInfo diskInfo, final ServerMonitorInfo serverInfo) {
        this.nMSTime = nMSTime;
        this.nStartMSTime = nStartMSTime;
        this.sysInfo = sysInfo;
        this.processInfo = processInfo;
        this.cpuLoadAvg = cpuLoadAvg;
        this.diskInfo = diskInfo;
        this.serverInfo = serverInfo;
    }
	
	@Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeLong(this.nMSTime, 0);
        jceOutputStream.writeLong(this.nStartMSTime, 1);
        if (this.sysInfo != null) {
            jceOutputStream.writeStruct(this.sysInfo, 2);
        }
        if (this.processInfo != null) {
            jceOutputStream.writeStruct(this.processInfo, 3);
        }
        if (this.cpuLoadAvg != null) {
            jceOutputStream.writeStruct(this.cpuLoadAvg, 4);
        }
        if (this.diskInfo != null) {
            jceOutputStream.writeStruct(this.diskInfo, 5);
        }
        if (this.serverInfo != null) {
            jceOutputStream.writeStruct(this.serverInfo, 6);
        }
        jceOutputStream.popType();
    }
	
	@Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.nMSTime = jceInputStream.readLong(this.nMSTime, 0, false);
        this.nStartMSTime = jceInputStream.readLong(this.nStartMSTime, 1, false);
        // Each readStruct call gets the matching cache_ instance as its type template, and the
        // returned struct is cast to the field's type.
        this.sysInfo = (SystemMonitorInfo)jceInputStream.readStruct(SysMonitorInfo.cache_sysInfo, 2, false);
        this.processInfo = (ProcessMonitorInfo)jceInputStream.readStruct(SysMonitorInfo.cache_processInfo, 3, false);
        this.cpuLoadAvg = (CPULoadAvaInfo)jceInputStream.readStruct(SysMonitorInfo.cache_cpuLoadAvg, 4, false);
        this.diskInfo = (DiskInfo)jceInputStream.readStruct(SysMonitorInfo.cache_diskInfo, 5, false);
        this.serverInfo = (ServerMonitorInfo)jceInputStream.readStruct(SysMonitorInfo.cache_serverInfo, 6, false);
		_jce_double_precision_ = jceInputStream.popType();
    }
	
    @Override
    public void display(StringBuilder sb, final int i) {
    }
    
    // Templates that tell the input stream which struct types to read.
    static SystemMonitorInfo cache_sysInfo = new SystemMonitorInfo();
    /**
     * The templates are created once when the class loads and are shared by every instance's
     * readFrom.
     */
    static ProcessMonitorInfo cache_processInfo = new ProcessMonitorInfo();
    static CPULoadAvaInfo cache_cpuLoadAvg = new CPULoadAvaInfo();
    static DiskInfo cache_diskInfo = new DiskInfo();
    static ServerMonitorInfo cache_serverInfo = new ServerMonitorInfo();
}
