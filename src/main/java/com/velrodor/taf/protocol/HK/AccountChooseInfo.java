package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Serializes an int account type at tag 0 and an optional ChooseInfo at tag 1, and reads both back
 * under the same tags. A shared static ChooseInfo is passed to read for tag 1, and the result is
 * cast and stored in evaluate.
 */
public final class AccountChooseInfo extends JceStruct {
    public int accountType = 0;
    public ChooseInfo evaluate = null;

    public AccountChooseInfo() {
    }

    public AccountChooseInfo(int accountType, ChooseInfo evaluate) {
        this.accountType = accountType;
        this.evaluate = evaluate;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeInt(accountType, 0);
        // A null evaluate leaves tag 1 out of the output.
        if (null != evaluate) {
            os.writeStruct(evaluate, 1);
        }
        os.popType();
    }

    static int cache_accountType;
    /**
     * One static ChooseInfo shared by every AccountChooseInfo, used only as the argument to read
     * for tag 1.
     */
    static ChooseInfo cache_evaluate = new ChooseInfo();

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        // The current accountType, 0 on a fresh instance, is passed to read as its first argument.
        this.accountType = is.read(this.accountType, 0, false);
        this.evaluate = (ChooseInfo) is.read(cache_evaluate, 1, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
