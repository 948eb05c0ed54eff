/*
 * Matches the client-account reply but puts fundAccount in tag 2. Error number and text use tags 0
 * and 1 and the serial number uses tag 3; readFrom reads them back under the same tags.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CreateFundAccountRsp extends JceStruct {
    
    public int error_no = 0;
    
    public String error_info = "";
    
    public int fundAccount = 0;
    
    public int serialNo = 0;

    public CreateFundAccountRsp() {
    }

    public CreateFundAccountRsp(int error_no, String error_info, int fundAccount, int serialNo) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.fundAccount = fundAccount;
        this.serialNo = serialNo;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(error_no, 0);
        // Skips tag 1 when error_info is null; because of its "" default, it is otherwise always
        // written.
        if (null != error_info) {
            _os.writeString(error_info, 1);
        }
        _os.writeInt(fundAccount, 2);
        _os.writeInt(serialNo, 3);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        error_no = _is.read(error_no, 0, false);
        error_info = _is.read(1, false);
        fundAccount = _is.read(fundAccount, 2, false);
        serialNo = _is.read(serialNo, 3, false);
        // Stores the popped value in the same field writeTo pushes before writing.
        _jce_double_precision_ = _is.popType();
    }
}
