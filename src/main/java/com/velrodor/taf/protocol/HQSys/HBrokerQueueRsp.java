/*
 * Carries one HBrokerQueue as a tagged JCE struct. writeTo emits it under tag 0 when it is set,
 * and readFrom reads tag 0 back using a shared template instance. Both methods bracket their field
 * work between a push and a pop on the stream, and those calls must stay paired around the fields.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HBrokerQueueRsp extends JceStruct {
    public HBrokerQueue brokerQueue = null;

    public HBrokerQueueRsp() {
    }

    public HBrokerQueueRsp(HBrokerQueue brokerQueue) {
        this.brokerQueue = brokerQueue;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        if (this.brokerQueue != null) {
            jceOutputStream.writeObject(this.brokerQueue, 0);
        }
        jceOutputStream.popType();
    }

    /**
     * Template passed to readObject so the stream knows that tag 0 holds an HBrokerQueue. The
     * result is cast back to that type.
     */
    static HBrokerQueue cache_brokerQueue = new HBrokerQueue();

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.brokerQueue = (HBrokerQueue) jceInputStream.readObject(cache_brokerQueue, 0, false);
        // The value returned by popType replaces this instance's _jce_double_precision_, which
        // writeTo pushes before writing its fields.
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
