/*
 * Describes one device with four string fields, an int type and a long addTime, and serializes
 * them under tags 0 to 5. readFrom restores the same tags into the same fields.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DeviceInfo extends JceStruct {
    
    public String guid = "";
    
    public String deviceId = "";
    
    public String deviceName = "";
    
    public int deviceType = 0;
    
    /**
     * Held as a long and written with writeLong, unlike deviceType, which goes out as an int.
     */
    public long addTime = 0L;
    
    public String deviceVersionName = "";

    public DeviceInfo() {
    }

    public DeviceInfo(String guid, String deviceId, String deviceName, int deviceType, long addTime, String deviceVersionName) {
        this.guid = guid;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.addTime = addTime;
        this.deviceVersionName = deviceVersionName;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // Four of the six fields are strings, and each is written only when non-null; a null guid,
        // deviceId, deviceName or deviceVersionName drops its tag from the output.
        if (null != guid) {
            _os.writeString(guid, 0);
        }
        if (null != deviceId) {
            _os.writeString(deviceId, 1);
        }
        if (null != deviceName) {
            _os.writeString(deviceName, 2);
        }
        _os.writeInt(deviceType, 3);
        _os.writeLong(addTime, 4);
        if (null != deviceVersionName) {
            _os.writeString(deviceVersionName, 5);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The four string reads take only the tag; deviceType and addTime also pass their current
        // values.
        _is.pushType();
        guid = _is.read(0, false);
        deviceId = _is.read(1, false);
        deviceName = _is.read(2, false);
        deviceType = _is.read(deviceType, 3, false);
        addTime = _is.read(addTime, 4, false);
        deviceVersionName = _is.read(5, false);
        _jce_double_precision_ = _is.popType();
    }
}
