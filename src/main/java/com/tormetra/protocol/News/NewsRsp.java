/*
 * Holds a response status code, a message and an array of summaries: readFrom decodes tags 0 to 2,
 * and writeTo re-encodes them in the same order, nesting each NewsSummInfo element inside the
 * array at tag 2.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsRsp
  extends JceStruct
{
  static NewsSummInfo[] cache_vList;
  public int ret = 0;
  public String msgInfo = "";
  public NewsSummInfo[] vList = null;
  
  /**
   * The one-element array gives read the element type, NewsSummInfo, of the array at tag 2.
   */
  static
  {
    cache_vList = new NewsSummInfo[1];
    cache_vList[0] = new NewsSummInfo();
  }
  
  public NewsRsp() {}
  
  public NewsRsp(int ret, String msgInfo, NewsSummInfo[] vList)
  {
    this.ret = ret;
    this.msgInfo = msgInfo;
    this.vList = vList;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream inputStream)
  {
    inputStream.pushType();
    this.ret = inputStream.read(this.ret, 0, true);
    this.msgInfo = inputStream.readString(1, false);
    this.vList = inputStream.read(cache_vList, 2, false);
    this._jce_double_precision_ = inputStream.popType();
  }
  
  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.pushType(this._jce_double_precision_);
    outputStream.writeInt(this.ret, 0);
    // Only ret is required; a null msgInfo or vList skips its tag, matching the optional reads.
    if (this.msgInfo != null) {
      outputStream.writeString(this.msgInfo, 1);
    }
    if (this.vList != null) {
      outputStream.writeArray(this.vList, 2);
    }
    outputStream.popType();
  }
}
