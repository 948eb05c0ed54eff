/*
 * Describes one server endpoint as IP, port, server name and servant name, encoded as a JCE struct
 * under tags 0 to 3 in that order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HIndexServerConfig extends JceStruct {
    public String sIP = "";
    public int iPort = 0;
    public String sServerName = "";
    public String sServantName = "";

    public HIndexServerConfig() {
    }

    public HIndexServerConfig(String sIP, int iPort, String sServerName, String sServantName) {
        this.sIP = sIP;
        this.iPort = iPort;
        this.sServerName = sServerName;
        this.sServantName = sServantName;
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.pushType(this._jce_double_precision_);
        // Each string tag is skipped when its field is null, while the port under tag 1 is always
        // written; with the empty-string defaults a fresh instance still writes all four tags.
        if (this.sIP != null) {
            outputStream.write(this.sIP, 0);
        }
        outputStream.write(this.iPort, 1);
        if (this.sServerName != null) {
            outputStream.write(this.sServerName, 2);
        }
        if (this.sServantName != null) {
            outputStream.write(this.sServantName, 3);
        }
        outputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        this.sIP = inputStream.read(0, false);
        // iPort passes its current value to read, so an absent tag 1 keeps the existing port,
        // which is 0 on a fresh instance.
        this.iPort = inputStream.read(this.iPort, 1, false);
        this.sServerName = inputStream.read(2, false);
        this.sServantName = inputStream.read(3, false);
        this._jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
