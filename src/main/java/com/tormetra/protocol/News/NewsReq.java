/*
 * Carries a list request as a tagged struct: readFrom decodes tags 0 to 4 into the public fields,
 * and writeTo encodes them again in the same tag order, with baseInfo nested as a struct at tag 0.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsReq
  extends JceStruct
{
  /**
   * Shared prototype handed to read as the type template for the struct at tag 0; the decoded
   * value read returns is what gets stored in baseInfo.
   */
  static ListReqBaseInfo cache_baseInfo = new ListReqBaseInfo();
  public ListReqBaseInfo baseInfo = null;
  /**
   * A default-constructed request carries listType 84 and reqNum 500 until the caller sets them.
   */
  public int listType = 84;
  public String beginId = "";
  public int reqNum = 500;
  public int idType = 0;
  
  public NewsReq() {}
  
  public NewsReq(ListReqBaseInfo baseInfo, int listType, String beginId, int reqNum, int idType)
  {
    this.baseInfo = baseInfo;
    this.listType = listType;
    this.beginId = beginId;
    this.reqNum = reqNum;
    this.idType = idType;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream inputStream)
  {
    inputStream.pushType();
    this.baseInfo = ((ListReqBaseInfo)inputStream.read(cache_baseInfo, 0, true));
    // Tags 0 and 1 are read as required and tags 2 to 4 as optional; the int reads pass the
    // field's current value as their default.
    this.listType = inputStream.read(this.listType, 1, true);
    this.beginId = inputStream.readString(2, false);
    this.reqNum = inputStream.read(this.reqNum, 3, false);
    this.idType = inputStream.read(this.idType, 4, false);
    this._jce_double_precision_ = inputStream.popType();
  }
  
  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.pushType(this._jce_double_precision_);
    outputStream.writeStruct(this.baseInfo, 0);
    outputStream.writeInt(this.listType, 1);
    // A null beginId leaves tag 2 out of the output, which fits readFrom treating that tag as
    // optional.
    if (this.beginId != null) {
      outputStream.writeString(this.beginId, 2);
    }
    outputStream.writeInt(this.reqNum, 3);
    outputStream.writeInt(this.idType, 4);
    outputStream.popType();
  }
}
