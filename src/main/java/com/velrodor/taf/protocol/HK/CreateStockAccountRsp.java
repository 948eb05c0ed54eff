/*
 * Holds the reply to stock-account creation: error number, error text, stockAccount and serial
 * number under tags 0 to 3. writeTo writes them and readFrom restores them in the same order.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CreateStockAccountRsp extends JceStruct {
    
    public int error_no = 0;
    
    public String error_info = "";
    
    public int stockAccount = 0;
    
    public int serialNo = 0;

    public CreateStockAccountRsp() {
    }

    public CreateStockAccountRsp(int error_no, String error_info, int stockAccount, int serialNo) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.stockAccount = stockAccount;
        this.serialNo = serialNo;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(error_no, 0);
        // When error_info is null, tag 1 is not written; the other three fields are written
        // unconditionally.
        if (null != error_info) {
            _os.writeString(error_info, 1);
        }
        _os.writeInt(stockAccount, 2);
        _os.writeInt(serialNo, 3);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each tag number read here must match the one writeTo uses for that field, or values land
        // in the wrong fields.
        _is.pushType();
        error_no = _is.read(error_no, 0, false);
        error_info = _is.read(1, false);
        stockAccount = _is.read(stockAccount, 2, false);
        serialNo = _is.read(serialNo, 3, false);
        _jce_double_precision_ = _is.popType();
    }
}
