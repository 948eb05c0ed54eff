/*
 * Carries one open-account form submission as a tagged Jce struct: an int at tag 0, a phone string
 * at tag 1, nine nested info structs at tags 2 through 10, and an int at tag 11. writeTo emits the
 * tags in ascending order and skips any null reference field, and readFrom reads the same tags
 * back, each marked optional. A sender that left a section null therefore produces a struct whose
 * matching tag is absent on the wire. The object-typed static cache_ fields are shared by every
 * instance and serve as type prototypes for readObject.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FillInOpenAccountReq
    extends JceStruct
{
  /**
   * Prototype handed to readObject so the stream knows which struct type to build for tag 2. The
   * other object-typed cache_ fields below play the same role, each paired with the tag of its
   * matching field.
   */
  static IdCardInfo cache_idCard = new IdCardInfo();
  
  static BankCardInfo cache_bank = new BankCardInfo();
  
  static BaseInfo cache_base = new BaseInfo();
  
  static JobInfo cache_job = new JobInfo();
  
  static TaxationInfo cache_tax = new TaxationInfo();
  
  static FinanceInfo cache_finance = new FinanceInfo();
  
  static InvestExperienceInfo cache_invest = new InvestExperienceInfo();
  
  static ChooseInfo cache_otherInfo = new ChooseInfo();
  
  static AccountChooseInfo cache_accountChoose = new AccountChooseInfo();
  
  static int cache_step = 0;
  
  public int tmpId = 0;
  
  public String phone = "";
  
  public IdCardInfo idCard = null;
  
  public BankCardInfo bank = null;
  
  public BaseInfo base = null;
  
  public JobInfo job = null;
  
  public TaxationInfo tax = null;
  
  public FinanceInfo finance = null;
  
  public InvestExperienceInfo invest = null;
  
  public ChooseInfo otherInfo = null;
  
  public AccountChooseInfo accountChoose = null;
  
  public int step = 0;
  
  public FillInOpenAccountReq() {}
  
  /**
   * Stores every argument as given, references included, so passing null for a section leaves that
   * tag out when writeTo runs.
   */
  public FillInOpenAccountReq(int tmpId, String phone, IdCardInfo idCard, BankCardInfo bank, BaseInfo base, JobInfo job, TaxationInfo tax, FinanceInfo finance, InvestExperienceInfo invest, ChooseInfo otherInfo, AccountChooseInfo accountChoose, int step)
  {
    this.tmpId = tmpId;
    this.phone = phone;
    this.idCard = idCard;
    this.bank = bank;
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
  public void display(StringBuilder _os, int _level) {}
  
  @Override
  public void readFrom(JceInputStream _os)
  {
    _os.pushType();
    // The current field value is passed as the default, so if tag 0 is absent tmpId keeps what it
    // held before the call, 0 on a fresh instance.
    this.tmpId = _os.readInt(this.tmpId, 0, false);
    this.phone = _os.readString(1, false);
    this.idCard = ((IdCardInfo)_os.readObject(cache_idCard, 2, false));
    this.bank = ((BankCardInfo)_os.readObject(cache_bank, 3, false));
    this.base = ((BaseInfo)_os.readObject(cache_base, 4, false));
    this.job = ((JobInfo)_os.readObject(cache_job, 5, false));
    this.tax = ((TaxationInfo)_os.readObject(cache_tax, 6, false));
    this.finance = ((FinanceInfo)_os.readObject(cache_finance, 7, false));
    this.invest = ((InvestExperienceInfo)_os.readObject(cache_invest, 8, false));
    this.otherInfo = ((ChooseInfo)_os.readObject(cache_otherInfo, 9, false));
    this.accountChoose = ((AccountChooseInfo)_os.readObject(cache_accountChoose, 10, false));
    this.step = _os.readInt(this.step, 11, false);
    // popType closes the frame opened by pushType above, and its result is kept so a later writeTo
    // reopens with the same setting.
    this._jce_double_precision_ = _os.popType();
  }
  
  @Override
  public void writeTo(JceOutputStream _os)
  {
    _os.pushType(this._jce_double_precision_);
    // Ints are written unconditionally, so tags 0 and 11 are always present in the output even
    // when their values are zero.
    _os.writeInt(this.tmpId, 0);
    if (this.phone != null) {
      _os.writeString(this.phone, 1);
    }
    if (this.idCard != null) {
      _os.writeObject(this.idCard, 2);
    }
    if (this.bank != null) {
      _os.writeObject(this.bank, 3);
    }
    if (this.base != null) {
      _os.writeObject(this.base, 4);
    }
    if (this.job != null) {
      _os.writeObject(this.job, 5);
    }
    if (this.tax != null) {
      _os.writeObject(this.tax, 6);
    }
    if (this.finance != null) {
      _os.writeObject(this.finance, 7);
    }
    if (this.invest != null) {
      _os.writeObject(this.invest, 8);
    }
    if (this.otherInfo != null) {
      _os.writeObject(this.otherInfo, 9);
    }
    if (this.accountChoose != null) {
      _os.writeObject(this.accountChoose, 10);
    }
    _os.writeInt(this.step, 11);
    _os.popType();
  }
}
