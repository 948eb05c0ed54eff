/*
 * Login reply struct with fourteen fields on tags 0 to 13, in the order they are declared. It
 * carries an error code and text, account, branch and fund data, client identity and rights, and
 * dates and times for this login and the last successful one. Every tag is read as optional.
 * String fields are written only when they are non-null, while int fields are always written. A
 * null string therefore leaves its tag out of the stream, while the int tags 0, 3, 4, 8, 9, 10, 12
 * and 13 are always there.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 登录返回包
 */
public final class UserLoginRsp extends JceStruct {
    public int error_no = 0;
    public String error_info = "";
    public String account_content = "";
    public int branch_no = 0;
    public int fund_account = 0;
    public String client_id = "";
    public String client_name = "";
    // 交易权限
    public String client_rights = "";
    public int init_date = 0;
    // 登录时间
    public int login_date = 0;
    public int login_time = 0;
    public String login_ip = "";
    public int last_succ_date = 0;
    public int last_succ_time = 0;

    public UserLoginRsp() {
    }

    public UserLoginRsp(int error_no, String error_info, String account_content, int branch_no, int fund_account, String client_id, String client_name, String client_rights, int init_date, int login_date, int login_time, String login_ip, int last_succ_date, int last_succ_time) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.account_content = account_content;
        this.branch_no = branch_no;
        this.fund_account = fund_account;
        this.client_id = client_id;
        this.client_name = client_name;
        this.client_rights = client_rights;
        this.init_date = init_date;
        this.login_date = login_date;
        this.login_time = login_time;
        this.login_ip = login_ip;
        this.last_succ_date = last_succ_date;
        this.last_succ_time = last_succ_time;
    }

    @Override
    public void writeTo(JceOutputStream jce_os_) {
        // The precision flag is pushed before tag 0 and popped after tag 13.
        jce_os_.pushType(_jce_double_precision_);
        jce_os_.writeInt(this.error_no, 0);
        // A null error_info is left out of the stream rather than written, and the same holds for
        // each string field below.
        if (this.error_info != null) {
            jce_os_.writeString(this.error_info, 1);
        }
        if (this.account_content != null) {
            jce_os_.writeString(this.account_content, 2);
        }
        jce_os_.writeInt(this.branch_no, 3);
        jce_os_.writeInt(this.fund_account, 4);
        if (this.client_id != null) {
            jce_os_.writeString(this.client_id, 5);
        }
        if (this.client_name != null) {
            jce_os_.writeString(this.client_name, 6);
        }
        if (this.client_rights != null) {
            jce_os_.writeString(this.client_rights, 7);
        }
        jce_os_.writeInt(this.init_date, 8);
        jce_os_.writeInt(this.login_date, 9);
        jce_os_.writeInt(this.login_time, 10);
        if (this.login_ip != null) {
            jce_os_.writeString(this.login_ip, 11);
        }
        jce_os_.writeInt(this.last_succ_date, 12);
        jce_os_.writeInt(this.last_succ_time, 13);
        jce_os_.popType();
    }

    @Override
    public void readFrom(JceInputStream jce_is_) {
        jce_is_.pushType();
        // Each int read passes the field's current value as its default argument, so on a freshly
        // built reply that value is the initializer 0.
        this.error_no = jce_is_.readInt(this.error_no, 0, false);
        // Strings take readString's result directly, and no current value is passed in.
        this.error_info = jce_is_.readString(1, false);
        this.account_content = jce_is_.readString(2, false);
        this.branch_no = jce_is_.readInt(this.branch_no, 3, false);
        this.fund_account = jce_is_.readInt(this.fund_account, 4, false);
        this.client_id = jce_is_.readString(5, false);
        this.client_name = jce_is_.readString(6, false);
        this.client_rights = jce_is_.readString(7, false);
        this.init_date = jce_is_.readInt(this.init_date, 8, false);
        this.login_date = jce_is_.readInt(this.login_date, 9, false);
        this.login_time = jce_is_.readInt(this.login_time, 10, false);
        this.login_ip = jce_is_.readString(11, false);
        this.last_succ_date = jce_is_.readInt(this.last_succ_date, 12, false);
        this.last_succ_time = jce_is_.readInt(this.last_succ_time, 13, false);
        // Stores the flag returned by popType, so a reply that is written out again pushes the
        // flag that was read.
        _jce_double_precision_ = jce_is_.popType();
    }

    @Override
    public void display(StringBuilder _out_, int _level_) {
    }
}
