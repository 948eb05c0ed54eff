/*
 * Pairs an id string with a nested NewsServerNode summary at tags 0 and 1; both are optional on
 * read and skipped on write when null, so an instance with both fields null writes no tags.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsSummInfo
  extends JceStruct
{
  /**
   * Creating this prototype initialises NewsServerNode, running its static block and building all
   * of its own templates.
   */
  static NewsServerNode cache_summ = new NewsServerNode();
  public String infoId = "";
  public NewsServerNode summ = null;
  
  public NewsSummInfo() {}
  
  public NewsSummInfo(String infoId, NewsServerNode summ)
  {
    this.infoId = infoId;
    this.summ = summ;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream inputStream)
  {
    inputStream.pushType();
    this.infoId = inputStream.readString(0, false);
    this.summ = ((NewsServerNode)inputStream.read(cache_summ, 1, false));
    this._jce_double_precision_ = inputStream.popType();
  }
  
  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.pushType(this._jce_double_precision_);
    if (this.infoId != null) {
      outputStream.writeString(this.infoId, 0);
    }
    if (this.summ != null) {
      outputStream.writeStruct(this.summ, 1);
    }
    outputStream.popType();
  }
}
