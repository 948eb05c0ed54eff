/*
 * Holds a four-field reply (error number, error text, client id, serial number) and converts it to
 * and from a tagged stream. writeTo emits tags 0 to 3 in field order, and readFrom reads the same
 * tags back into the same fields.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CreateClientAccountRsp extends JceStruct {
    
    public int error_no = 0;
    
    public String error_info = "";
    
    public int clientId = 0;
    
    public int serialNo = 0;

    public CreateClientAccountRsp() {
    }

    public CreateClientAccountRsp(int error_no, String error_info, int clientId, int serialNo) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.clientId = clientId;
        this.serialNo = serialNo;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(error_no, 0);
        // A null error_info is skipped, so tag 1 is left out of the output; the "" default means
        // it is written unless it is set to null.
        if (null != error_info) {
            _os.writeString(error_info, 1);
        }
        _os.writeInt(clientId, 2);
        _os.writeInt(serialNo, 3);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each tag read here must match the tag writeTo uses for that field. The value popped at
        // the end is stored in _jce_double_precision_, which is the field writeTo pushes.
        _is.pushType();
        error_no = _is.read(error_no, 0, false);
        error_info = _is.read(1, false);
        clientId = _is.read(clientId, 2, false);
        serialNo = _is.read(serialNo, 3, false);
        _jce_double_precision_ = _is.popType();
    }
}
