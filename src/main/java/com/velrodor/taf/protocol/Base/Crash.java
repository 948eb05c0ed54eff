/*
 * Describes one crash: thread id and name, total and available memory, crash type, stack, message,
 * an optional dump and a repeat count. These are tags 0 to 8 in field order. The numeric fields
 * are always written, and the string and dump fields are skipped when null. Every tag is optional
 * on read. Unlike the other structs here, `writeTo` and `readFrom` do not call `pushType` or
 * `popType` and never touch `_jce_double_precision_`. `CrashList` carries these records as an
 * array.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 记录crash日志
 */
public final class Crash extends JceStruct {
    /**
     * 线程id
     */
    public int iTid = 0;

    /**
     * 线程名
     */
    public String sTname = "";

    /**
     * 总内存
     */
    public long lTotalMemory = 0L;

    /**
     * 空闲内存
     */
    public long lAvailableMemory = 0L;

    /**
     * crash类型
     */
    public String sType = "";

    /**
     * crash栈信息
     */
    public String stack = "";

    /**
     * 消息
     */
    public String sMessage = "";

    /**
     * 转储数据
     */
    public byte[] vtDump = null;
    /**
     * Filled in the static block with a single 0 byte and passed to `read` for tag 7.
     */
    static byte[] cache_vtDump;

    /**
     * 重复发生的次数
     */
    public int iCount = 0;

    public Crash() {
    }

    /**
     * Keeps every argument by reference, including the dump array.
     */
    public Crash(int iTid, String sTname, long lTotalMemory, long lAvailableMemory, String sType, String stack, String sMessage, byte[] vtDump, int iCount) {
        this.iTid = iTid;
        this.sTname = sTname;
        this.lTotalMemory = lTotalMemory;
        this.lAvailableMemory = lAvailableMemory;
        this.sType = sType;
        this.stack = stack;
        this.sMessage = sMessage;
        this.vtDump = vtDump;
        this.iCount = iCount;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // The thread id, both memory values and the count are written even when they are zero.
        os.writeInt(this.iTid, 0);
        if (null != this.sTname) {
            os.writeString(this.sTname, 1);
        }
        os.writeLong(this.lTotalMemory, 2);
        os.writeLong(this.lAvailableMemory, 3);
        if (null != this.sType) {
            os.writeString(this.sType, 4);
        }
        if (null != this.stack) {
            os.writeString(this.stack, 5);
        }
        if (null != this.sMessage) {
            os.writeString(this.sMessage, 6);
        }
        if (null != this.vtDump) {
            os.writeByteArray(this.vtDump, 7);
        }
        os.writeInt(this.iCount, 8);
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // Each read passes `false` for required, so a stream without a given tag still parses
        // through the remaining tags.
        this.iTid = inputStream.read(this.iTid, 0, false);
        this.sTname = inputStream.readString(1, false);
        this.lTotalMemory = inputStream.read(this.lTotalMemory, 2, false);
        this.lAvailableMemory = inputStream.read(this.lAvailableMemory, 3, false);
        this.sType = inputStream.readString(4, false);
        this.stack = inputStream.readString(5, false);
        this.sMessage = inputStream.readString(6, false);
        // The dump is the only byte-array field and uses the static sample array.
        this.vtDump = inputStream.read(Crash.cache_vtDump, 7, false);
        this.iCount = inputStream.read(this.iCount, 8, false);
    }

    @Override
    public void display(StringBuilder sb, int l) {

    }

    static {
        Crash.cache_vtDump = new byte[1];
        Crash.cache_vtDump[0] = 0;
    }
}
