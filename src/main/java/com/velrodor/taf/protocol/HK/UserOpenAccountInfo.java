/*
 * Account-opening form struct with a temporary id and phone on tags 0 and 1, nine nested
 * sub-structs on tags 2 to 10 and a step number on tag 11. The sub-structs are the ID card, bank
 * card, base, job, tax, finance, investment, other choices and account choice sections. Each one
 * is written only when it is non-null, so a form that is only partly filled sends just the
 * sections it holds. On read, each section's tag goes through readStruct with a static cache_
 * object of the matching type, and the result is cast back to that type.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 开户信息
 */
public final class UserOpenAccountInfo extends JceStruct {
    /**
     * These cache_ fields are static, so a single instance of each is shared by every
     * UserOpenAccountInfo and every readFrom call.
     */
    static IdCardInfo cache_idCard = new IdCardInfo();
    static BankCardInfo cache_bankCard = new BankCardInfo();
    static BaseInfo cache_base = new BaseInfo();
    static JobInfo cache_job = new JobInfo();
    static TaxationInfo cache_tax = new TaxationInfo();
    static FinanceInfo cache_finance = new FinanceInfo();
    static InvestExperienceInfo cache_invest = new InvestExperienceInfo();
    static ChooseInfo cache_otherInfo = new ChooseInfo();
    static AccountChooseInfo cache_accountChoose = new AccountChooseInfo();
    static int cache_step = 0;
    // 临时id
    public int tmpId = 0;
    // 手机号
    public String phone = "";
    // 身份证信息
    public IdCardInfo idCard = null;
    // 银行信息
    public BankCardInfo bankCard = null;
    // 基本信息
    public BaseInfo base = null;
    // 工作信息
    public JobInfo job = null;
    // 税收
    public TaxationInfo tax = null;
    // 财务状况信息
    public FinanceInfo finance = null;
    // 投资经验信息
    public InvestExperienceInfo invest = null;
    // 其他信息
    public ChooseInfo otherInfo = null;
    // 账户选择
    public AccountChooseInfo accountChoose = null;
    public int step = 0;

    public UserOpenAccountInfo() {
    }

    public UserOpenAccountInfo(int tmpId, String phone, IdCardInfo idCard, BankCardInfo bankCard, BaseInfo base, JobInfo job, TaxationInfo tax, FinanceInfo finance, InvestExperienceInfo invest, ChooseInfo otherInfo, AccountChooseInfo accountChoose, int step) {
        this.tmpId = tmpId;
        this.phone = phone;
        this.idCard = idCard;
        this.bankCard = bankCard;
        this.base = base;
        this.job = job;
        this.tax = tax;
        this.finance = finance;
        this.invest = invest;
        this.otherInfo = otherInfo;
        this.accountChoose = accountChoose;
        this.step = step;
    }

    @Override
    public void writeTo(JceOutputStream jce_os_) {
        jce_os_.pushType(_jce_double_precision_);
        // tmpId and step are always written; the phone and the nine sections are checked for null
        // first.
        jce_os_.writeInt(this.tmpId, 0);
        if (this.phone != null) {
            jce_os_.writeString(this.phone, 1);
        }
        // Each section gets its own tag, 2 to 10 in field order, and a null section leaves only
        // its own tag missing.
        if (this.idCard != null) {
            jce_os_.writeStruct(this.idCard, 2);
        }
        if (this.bankCard != null) {
            jce_os_.writeStruct(this.bankCard, 3);
        }
        if (this.base != null) {
            jce_os_.writeStruct(this.base, 4);
        }
        if (this.job != null) {
            jce_os_.writeStruct(this.job, 5);
        }
        if (this.tax != null) {
            jce_os_.writeStruct(this.tax, 6);
        }
        if (this.finance != null) {
            jce_os_.writeStruct(this.finance, 7);
        }
        if (this.invest != null) {
            jce_os_.writeStruct(this.invest, 8);
        }
        if (this.otherInfo != null) {
            jce_os_.writeStruct(this.otherInfo, 9);
        }
        if (this.accountChoose != null) {
            jce_os_.writeStruct(this.accountChoose, 10);
        }
        jce_os_.writeInt(this.step, 11);
        jce_os_.popType();
    }

    @Override
    public void readFrom(JceInputStream jce_is_) {
        jce_is_.pushType();
        // tmpId and step pass their current values as defaults, while phone and the sections take
        // the call's result directly.
        this.tmpId = jce_is_.readInt(this.tmpId, 0, false);
        this.phone = jce_is_.readString(1, false);
        // Each cast names the same type as the cache object passed for that tag.
        this.idCard = (IdCardInfo) jce_is_.readStruct(cache_idCard, 2, false);
        this.bankCard = (BankCardInfo) jce_is_.readStruct(cache_bankCard, 3, false);
        this.base = (BaseInfo) jce_is_.readStruct(cache_base, 4, false);
        this.job = (JobInfo) jce_is_.readStruct(cache_job, 5, false);
        this.tax = (TaxationInfo) jce_is_.readStruct(cache_tax, 6, false);
        this.finance = (FinanceInfo) jce_is_.readStruct(cache_finance, 7, false);
        this.invest = (InvestExperienceInfo) jce_is_.readStruct(cache_invest, 8, false);
        this.otherInfo = (ChooseInfo) jce_is_.readStruct(cache_otherInfo, 9, false);
        this.accountChoose = (AccountChooseInfo) jce_is_.readStruct(cache_accountChoose, 10, false);
        this.step = jce_is_.readInt(this.step, 11, false);
        // Stores the flag returned by popType for the next writeTo.
        _jce_double_precision_ = jce_is_.popType();
    }

    @Override
    public void display(StringBuilder _out_, int _level_) {
    }
}
