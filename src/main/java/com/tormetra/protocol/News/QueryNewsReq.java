/*
 * Request to look up a news item by title and publish date for a given user and list type, encoded
 * as tags 0 to 4; readFrom and writeTo handle the tags in the same order, nesting userInfo as a
 * struct at tag 0.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryNewsReq
  extends JceStruct
{
  static UserBaseInfo cache_userInfo = new UserBaseInfo();
  static int cache_listType = 0;
  public UserBaseInfo userInfo = null;
  public int listType = 0;
  public String newsTitle = "";
  public String publishDate = "";
  public int reqType = 0;
  
  public QueryNewsReq() {}
  
  public QueryNewsReq(UserBaseInfo userInfo, int listType, String newsTitle, String publishDate, int reqType)
  {
    this.userInfo = userInfo;
    this.listType = listType;
    this.newsTitle = newsTitle;
    this.publishDate = publishDate;
    this.reqType = reqType;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream inputStream)
  {
    inputStream.pushType();
    this.userInfo = ((UserBaseInfo)inputStream.read(cache_userInfo, 0, true));
    this.listType = inputStream.read(this.listType, 1, true);
    // Tags 0 to 3 are required, both strings included, while reqType at tag 4 is optional and
    // passes its current value as the default.
    this.newsTitle = inputStream.readString(2, true);
    this.publishDate = inputStream.readString(3, true);
    this.reqType = inputStream.read(this.reqType, 4, false);
    this._jce_double_precision_ = inputStream.popType();
  }
  
  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.pushType(this._jce_double_precision_);
    outputStream.writeStruct(this.userInfo, 0);
    outputStream.writeInt(this.listType, 1);
    // The strings go out without null checks, consistent with their required reads; the
    // empty-string defaults keep them non-null unless a caller passes null.
    outputStream.writeString(this.newsTitle, 2);
    outputStream.writeString(this.publishDate, 3);
    outputStream.writeInt(this.reqType, 4);
    outputStream.popType();
  }
}
