/*
 * Holds the outer envelope of a request or response and converts it to and from a tagged binary
 * encoding through JceOutputStream and JceInputStream. writeTo emits each field under a fixed tag
 * from 1 to 12 and leaves out null references. readFrom reads the same tags back as optional
 * fields and keeps the current value when a tag is absent. The static cache_ fields are handed to
 * the reader as templates for the byte-array and string-map fields, and display renders every
 * field for debugging text. Tag numbers must stay the same on both ends of the connection, or
 * fields land in the wrong place.
 */
package com.velrodor.taf.wup;

import com.velrodor.taf.wup.jce.JceDisplayer;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class BasePacket extends JceStruct implements Cloneable {

    /**
     * Template handed to readFrom for tag 8, so the reader knows that tag holds a byte array.
     */
    static byte[] cache_sBuffer;
    /**
     * Templates for tags 11 and 12; each is a map with String keys and values, filled in the
     * static block.
     */
    static Map<String, String> cache_context;
    static Map<String, String> cache_status;

    /**
     * These defaults are what readFrom keeps when incoming data omits a tag; WupRequest overrides
     * iVersion with 2.
     */
    public short iVersion = 0;

    public byte cPacketType = 0;

    public int iMessageType = 0;

    public int iRequestId = 0;

    public int iRet = 0;

    public String sServantName = "";

    public String sFuncName = "";

    /**
     * Carries the encoded payload; WupRequest stores its name-to-bytes map here. Null means
     * writeTo omits tag 8.
     */
    public byte[] sBuffer = null;

    public int iTimeout = 0;

    public String sResultDesc = "";

    /**
     * Null by default, so writeTo leaves out tag 11 until a map is set.
     */
    public Map<String, String> context = null;

    public Map<String, String> status = null;

    public BasePacket() {

    }

    /**
     * Stores every argument as given; null references and maps shared with the caller are not
     * checked or copied.
     */
    public BasePacket(short iVersion, byte cPacketType, int iMessageType, int iRequestId, int iRet, String sServantName, String sFuncName, byte[] sBuffer, int iTimeout, String sResultDesc, Map<String, String> context, Map<String, String> status) {
        this.iVersion = iVersion;
        this.cPacketType = cPacketType;
        this.iMessageType = iMessageType;
        this.iRequestId = iRequestId;
        this.iRet = iRet;
        this.sServantName = sServantName;
        this.sFuncName = sFuncName;
        this.sBuffer = sBuffer;
        this.iTimeout = iTimeout;
        this.sResultDesc = sResultDesc;
        this.context = context;
        this.status = status;
    }

    /**
     * Plain accessors follow for every field; setters store references as given, so a caller that
     * changes a passed map changes the packet too.
     */
    public short getIVersion() {
        return iVersion;
    }

    public void setIVersion(short iVersion) {
        this.iVersion = iVersion;
    }

    public byte getCPacketType() {
        return cPacketType;
    }

    public void setCPacketType(byte cPacketType) {
        this.cPacketType = cPacketType;
    }

    public int getIMessageType() {
        return iMessageType;
    }

    public void setIMessageType(int iMessageType) {
        this.iMessageType = iMessageType;
    }

    public int getIRequestId() {
        return iRequestId;
    }

    public void setIRequestId(int iRequestId) {
        this.iRequestId = iRequestId;
    }

    public int getIRet() {
        return iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public String getSServantName() {
        return sServantName;
    }

    public void setSServantName(String sServantName) {
        this.sServantName = sServantName;
    }

    public String getSFuncName() {
        return sFuncName;
    }

    public void setSFuncName(String sFuncName) {
        this.sFuncName = sFuncName;
    }

    public byte[] getSBuffer() {
        return sBuffer;
    }

    public void setSBuffer(byte[] sBuffer) {
        this.sBuffer = sBuffer;
    }

    public int getITimeout() {
        return iTimeout;
    }

    public void setITimeout(int iTimeout) {
        this.iTimeout = iTimeout;
    }

    public String getSResultDesc() {
        return sResultDesc;
    }

    public void setSResultDesc(String sResultDesc) {
        this.sResultDesc = sResultDesc;
    }

    public Map<String, String> getContext() {
        return context;
    }

    public void setContext(Map<String, String> context) {
        this.context = context;
    }

    public Map<String, String> getStatus() {
        return status;
    }

    public void setStatus(Map<String, String> status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BasePacket))
            return false;

        BasePacket tmp = (BasePacket) o;

        // Compares all twelve fields; the byte array and both maps go through
        // JceUtil.equalsObjects while the primitives use typed helpers.
        return ((JceUtil.equalsShorts(iVersion, tmp.iVersion)) && (JceUtil.equalsBytes(cPacketType, tmp.cPacketType)) && (JceUtil.equalsInts(iMessageType, tmp.iMessageType)) && (JceUtil.equalsInts(iRequestId, tmp.iRequestId)) && (JceUtil.equalsInts(iRet, tmp.iRet)) && (JceUtil.equalsObjects(sServantName, tmp.sServantName)) && (JceUtil.equalsObjects(sFuncName, tmp.sFuncName)) && (JceUtil.equalsObjects(sBuffer, tmp.sBuffer)) && (JceUtil.equalsInts(iTimeout, tmp.iTimeout)) && (JceUtil.equalsObjects(sResultDesc, tmp.sResultDesc)) && (JceUtil.equalsObjects(context, tmp.context)) && (JceUtil.equalsObjects(status, tmp.status)));
    }

    @Override
    public int hashCode() {
        // Always returns 0 after printing a stack trace, so all packets share one hash code
        // whatever their fields.
        try {
            throw new Exception("Need define key first!");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;

        try {
            // Shallow copy: the clone shares sBuffer, context and status with the original. Null
            // comes back only if the copy is refused.
            o = super.clone();

        } catch (CloneNotSupportedException ex) {
        }

        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Primitive fields are written every time, even when zero; the reference fields below are
        // written only when non-null.
        _os.writeShort(iVersion, 1);

        _os.writeByte(cPacketType, 2);

        _os.writeInt(iMessageType, 3);

        _os.writeInt(iRequestId, 4);

        _os.writeInt(iRet, 5);

        if (null != sServantName) {
            _os.writeString(sServantName, 6);
        }

        if (null != sFuncName) {
            _os.writeString(sFuncName, 7);
        }

        if (null != sBuffer) {
            _os.writeByteArray(sBuffer, 8);
        }

        _os.writeInt(iTimeout, 9);

        if (null != sResultDesc) {
            _os.writeString(sResultDesc, 10);
        }

        if (null != context) {
            _os.writeMap(context, 11);
        }

        if (null != status) {
            _os.writeMap(status, 12);
        }
    }

    static {
        // Filled once at class load with a sample element and sample entries, before any readFrom
        // call can use them.
        cache_sBuffer = new byte[1];
        cache_sBuffer[0] = 0;

        cache_context = new HashMap<>();
        cache_context.put("", "");

        cache_status = new HashMap<>();
        cache_status.put("", "");
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The false argument marks each tag as optional, so a missing tag keeps the field's
        // current value; for example, a new packet missing tag 9 keeps iTimeout at 0.
        this.iVersion = _is.read(iVersion, 1, false);

        this.cPacketType = _is.read(cPacketType, 2, false);

        this.iMessageType = _is.read(iMessageType, 3, false);

        this.iRequestId = _is.read(iRequestId, 4, false);

        this.iRet = _is.read(iRet, 5, false);

        this.sServantName = _is.read(6, false);

        this.sFuncName = _is.read(7, false);

        this.sBuffer = _is.read(cache_sBuffer, 8, false);

        this.iTimeout = _is.read(iTimeout, 9, false);

        this.sResultDesc = _is.read(10, false);

        // The cast is unchecked; the template decides that keys and values are read as Strings.
        this.context = ((Map<String, String>) _is.read((Object) cache_context, 11, false));

        this.status = ((Map<String, String>) _is.read((Object) cache_status, 12, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Each field is printed under its own name at the given indent level, in the same order as
        // the tags.
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(iVersion, "iVersion");
        _ds.display(cPacketType, "cPacketType");
        _ds.display(iMessageType, "iMessageType");
        _ds.display(iRequestId, "iRequestId");
        _ds.display(iRet, "iRet");
        _ds.display(sServantName, "sServantName");
        _ds.display(sFuncName, "sFuncName");
        _ds.display(sBuffer, "sBuffer");
        _ds.display(iTimeout, "iTimeout");
        _ds.display(sResultDesc, "sResultDesc");
        _ds.display(context, "context");
        _ds.display(status, "status");
    }

    public String className() {
        return "BasePacket";
    }

    public String fullClassName() {
        return "com.velrodor.taf.wup.BasePacket";
    }
}
