/*
 * Request body for the upgrade check, serialised as a JCE struct that holds one nested
 * UserBaseInfo at tag 0, left out when null and optional on read.
 */
package com.zalronor.securities.upgrade.check;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CheckUpgradeReq extends JceStruct {

    public UserBaseInfo baseInfo = null;

    public CheckUpgradeReq() {
    }

    public CheckUpgradeReq(final UserBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    @Override
    public void writeTo(final JceOutputStream output) {
        output.pushType(this._jce_double_precision_);
        if (null != baseInfo)
            output.writeStruct(baseInfo, 0);
        output.popType();
    }

    @Override
    public void display(final StringBuilder sb, final int level) {
    }

    @Override
    public void readFrom(final JceInputStream input) {
        input.pushType();
        // cacheBaseInfo is only the type template that readStruct needs to decode the nested
        // struct.
        baseInfo = (UserBaseInfo) input.readStruct(cacheBaseInfo, 0, false);
        this._jce_double_precision_ = input.popType();
    }

    static UserBaseInfo cacheBaseInfo = new UserBaseInfo();

}
