/*
 * Holds the base data of a service request in twelve fields on JCE tags 0 to 11, and converts it
 * to and from the tagged stream. Tags 0 to 4 are written unconditionally and marked required in
 * readFrom. Tags 5 to 11 are optional on read, and the strings among them are written only when
 * non-null. writeTo and readFrom must keep the same tag for each field, and both close with
 * popType after the last field.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 服务请求基础数据结构
 */
public final class ServerBaseReq extends JceStruct {
    public int op_branch_no = 0;
    public byte op_entrust_way = 0;
    public String op_station = "";
    /**
     * Starts at -1 rather than 0, and readFrom passes this value in as the fallback for tag 3.
     */
    public int branch_no = -1;
    public String license_str = "";
    public String op_password = "";
    public byte op_entrust_way_app = 0;
    public byte op_entrust_way_web = 0;
    public String license_str2 = "";
    public String operator_no = "";
    public String op_password2 = "";
    public byte op_entrust_way_ios = 0;
    public ServerBaseReq() {}
    public ServerBaseReq(int op_branch_no, byte op_entrust_way, String op_station, int branch_no, String license_str, String op_password, byte op_entrust_way_app, byte op_entrust_way_web, String license_str2, String operator_no, String op_password2, byte op_entrust_way_ios) {
        this.op_branch_no = op_branch_no;
        this.op_entrust_way = op_entrust_way;
        this.op_station = op_station;
        this.branch_no = branch_no;
        this.license_str = license_str;
        this.op_password = op_password;
        this.op_entrust_way_app = op_entrust_way_app;
        this.op_entrust_way_web = op_entrust_way_web;
        this.license_str2 = license_str2;
        this.operator_no = operator_no;
        this.op_password2 = op_password2;
        this.op_entrust_way_ios = op_entrust_way_ios;
    }
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeInt(op_branch_no, 0);
        // The four entrust way fields are single bytes, written with writeByte on tags 1, 6, 7 and
        // 11.
        jceOutputStream.writeByte(op_entrust_way, 1);
        // op_station and license_str are passed to writeString without a null check, unlike the
        // optional strings from tag 5 onward.
        jceOutputStream.writeString(op_station, 2);
        jceOutputStream.writeInt(branch_no, 3);
        jceOutputStream.writeString(license_str, 4);
        if (null != op_password) {
            jceOutputStream.writeString(op_password, 5);
        }
        jceOutputStream.writeByte(op_entrust_way_app, 6);
        jceOutputStream.writeByte(op_entrust_way_web, 7);
        if (null != license_str2) {
            jceOutputStream.writeString(license_str2, 8);
        }
        if (null != operator_no) {
            jceOutputStream.writeString(operator_no, 9);
        }
        if (null != op_password2) {
            jceOutputStream.writeString(op_password2, 10);
        }
        jceOutputStream.writeByte(op_entrust_way_ios, 11);
        jceOutputStream.popType();
    }
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // The first five reads pass true as the required flag, matching the five fields that
        // writeTo always emits.
        op_branch_no = jceInputStream.readInt(op_branch_no, 0, true);
        op_entrust_way = jceInputStream.readByte(op_entrust_way, 1, true);
        op_station = jceInputStream.readString(2, true);
        branch_no = jceInputStream.readInt(branch_no, 3, true);
        license_str = jceInputStream.readString(4, true);
        op_password = jceInputStream.readString(5, false);
        op_entrust_way_app = jceInputStream.readByte(op_entrust_way_app, 6, false);
        op_entrust_way_web = jceInputStream.readByte(op_entrust_way_web, 7, false);
        license_str2 = jceInputStream.readString(8, false);
        operator_no = jceInputStream.readString(9, false);
        op_password2 = jceInputStream.readString(10, false);
        // op_entrust_way_ios, on tag 11, is the last field read before popType returns the
        // precision flag that is stored back.
        op_entrust_way_ios = jceInputStream.readByte(op_entrust_way_ios, 11, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
    @Override
    public void display(StringBuilder report, int indent) {
    }
}
