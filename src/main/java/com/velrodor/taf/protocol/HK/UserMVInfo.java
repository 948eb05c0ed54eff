/*
 * Margin information struct with eleven doubles on tags 0 to 10, a send count on tag 11 and the
 * account string on tag 12. Every tag is read as optional. writeTo always writes the eleven
 * doubles and the int. Only account is skipped, and only when it is null. Both methods go through
 * the tags in the same ascending order, so a new field needs tag 13 or above in both.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 保证金信息
 */
public final class UserMVInfo extends JceStruct {
    public double debt_balance = 0.0;
    public double margin_value = 0.0;
    // 股票市值
    public double market_value = 0.0;
    public double margin_call = 0.0;
    public double credit_line = 0.0;
    public double max_exposure = 0.0;
    // 融资比例
    public double margin_ratio = 0.0;
    public double margin_ratio_plus = 0.0;
    public double pv_ratio = 0.0;
    // 信用比率
    public double credit_ratio = 0.0;
    // 豁免额
    public double exempt_balance = 0.0;
    public int send_times = 0;
    // 用户帐号
    public String account = "";

    public UserMVInfo() {
    }

    public UserMVInfo(double debt_balance, double margin_value, double market_value, double margin_call, double credit_line, double max_exposure, double margin_ratio, double margin_ratio_plus, double pv_ratio, double credit_ratio, double exempt_balance, int send_times, String account) {
        this.debt_balance = debt_balance;
        this.margin_value = margin_value;
        this.market_value = market_value;
        this.margin_call = margin_call;
        this.credit_line = credit_line;
        this.max_exposure = max_exposure;
        this.margin_ratio = margin_ratio;
        this.margin_ratio_plus = margin_ratio_plus;
        this.pv_ratio = pv_ratio;
        this.credit_ratio = credit_ratio;
        this.exempt_balance = exempt_balance;
        this.send_times = send_times;
        this.account = account;
    }

    @Override
    public void writeTo(JceOutputStream jce_os_) {
        // The flag pushed here is the one readFrom last stored from popType, or the inherited
        // initial value if readFrom has never run.
        jce_os_.pushType(_jce_double_precision_);
        jce_os_.writeDouble(this.debt_balance, 0);
        jce_os_.writeDouble(this.margin_value, 1);
        jce_os_.writeDouble(this.market_value, 2);
        jce_os_.writeDouble(this.margin_call, 3);
        jce_os_.writeDouble(this.credit_line, 4);
        jce_os_.writeDouble(this.max_exposure, 5);
        jce_os_.writeDouble(this.margin_ratio, 6);
        jce_os_.writeDouble(this.margin_ratio_plus, 7);
        jce_os_.writeDouble(this.pv_ratio, 8);
        jce_os_.writeDouble(this.credit_ratio, 9);
        jce_os_.writeDouble(this.exempt_balance, 10);
        jce_os_.writeInt(this.send_times, 11);
        // account is the only field with a null check, so a null account leaves tag 12 out while
        // tags 0 to 11 are still written.
        if (this.account != null) {
            jce_os_.writeString(this.account, 12);
        }
        jce_os_.popType();
    }

    @Override
    public void readFrom(JceInputStream jce_is_) {
        jce_is_.pushType();
        // Each double passes its current value as the default argument, which is 0.0 on a freshly
        // built object, and send_times does the same with its int.
        this.debt_balance = jce_is_.readDouble(this.debt_balance, 0, false);
        this.margin_value = jce_is_.readDouble(this.margin_value, 1, false);
        this.market_value = jce_is_.readDouble(this.market_value, 2, false);
        this.margin_call = jce_is_.readDouble(this.margin_call, 3, false);
        this.credit_line = jce_is_.readDouble(this.credit_line, 4, false);
        this.max_exposure = jce_is_.readDouble(this.max_exposure, 5, false);
        this.margin_ratio = jce_is_.readDouble(this.margin_ratio, 6, false);
        this.margin_ratio_plus = jce_is_.readDouble(this.margin_ratio_plus, 7, false);
        this.pv_ratio = jce_is_.readDouble(this.pv_ratio, 8, false);
        this.credit_ratio = jce_is_.readDouble(this.credit_ratio, 9, false);
        this.exempt_balance = jce_is_.readDouble(this.exempt_balance, 10, false);
        this.send_times = jce_is_.readInt(this.send_times, 11, false);
        // account is assigned readString's result with no default argument, so its empty-string
        // initializer is always replaced.
        this.account = jce_is_.readString(12, false);
        // Stores the flag returned by popType, so the same flag is pushed on the next writeTo.
        _jce_double_precision_ = jce_is_.popType();
    }

    @Override
    public void display(StringBuilder _out_, int _level_) {
    }
}
