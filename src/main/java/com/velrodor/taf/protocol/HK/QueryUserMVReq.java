/*
 * Carries a request for a user's market value or asset data and serializes its four fields under
 * JCE tags 0 to 3. Every field is optional on the wire: writeTo skips null strings, and every read
 * passes required false, unlike the leading fields of QueryTradeReq.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取用户市值(资产)信息请求
 */
public final class QueryUserMVReq extends JceStruct {

    /**
     * 交易帐号
     */
    public String account = "";
    /**
     * 资金密码
     */
    public String password = "";
    /**
     * 客户号
     */
    public String client_id = "";
    /**
     * 是否估算MVPlus
     */
    public int cal_mvplus = 0;

    public QueryUserMVReq() {
    }

    /**
     * Assigns the arguments unchanged; because cal_mvplus is a plain int, any value, not only 0 or
     * 1, is sent as given.
     */
    public QueryUserMVReq(String account, String password, String client_id, int cal_mvplus) {
        this.account = account;
        this.password = password;
        this.client_id = client_id;
        this.cal_mvplus = cal_mvplus;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.account) {
            _os.writeString(this.account, 0);
        }
        if (null != this.password) {
            _os.writeString(this.password, 1);
        }
        if (null != this.client_id) {
            _os.writeString(this.client_id, 2);
        }
        _os.writeInt(this.cal_mvplus, 3);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.account = _is.readString(0, false);
        this.password = _is.readString(1, false);
        this.client_id = _is.readString(2, false);
        // cal_mvplus passes its current value along with tag 3, like the numeric reads elsewhere
        // in this package.
        this.cal_mvplus = _is.readInt(this.cal_mvplus, 3, false);
        _jce_double_precision_=_is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

}
