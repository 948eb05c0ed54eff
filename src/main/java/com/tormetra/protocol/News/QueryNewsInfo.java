/*
 * Bundles the full result for one news query: list info, author, related items, media and raw
 * content bytes at tags 0 to 4. readFrom decodes them with the static templates, and writeTo
 * re-encodes them in the same order, writing the content with the byte-array encoder.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryNewsInfo
  extends JceStruct
{
  static NewsListInfo cache_listInfo = new NewsListInfo();
  static Author cache_author = new Author();
  /**
   * The array is created here and its element filled in the static block below; Java runs static
   * initialisers in textual order, so the array already exists when that block runs.
   */
  static NewsListInfo[] cache_vRelateList = new NewsListInfo[1];
  static MultimediaInfo[] cache_mutimedia;
  /**
   * A one-byte template makes read decode tag 4 as a byte array rather than an array of structs;
   * writeTo matches it with writeByteArray.
   */
  static byte[] cache_vContent;
  public NewsListInfo listInfo = null;
  public Author author = null;
  public NewsListInfo[] vRelateList = null;
  public MultimediaInfo[] mutimedia = null;
  public byte[] vContent = null;
  
  static
  {
    cache_vRelateList[0] = new NewsListInfo();
    
    cache_mutimedia = new MultimediaInfo[1];
    cache_mutimedia[0] = new MultimediaInfo();
    
    cache_vContent = new byte[1];
    cache_vContent[0] = 0;
  }
  
  public QueryNewsInfo() {}
  
  public QueryNewsInfo(NewsListInfo listInfo, Author author, NewsListInfo[] vRelateList, MultimediaInfo[] mutimedia, byte[] vContent)
  {
    this.listInfo = listInfo;
    this.author = author;
    this.vRelateList = vRelateList;
    this.mutimedia = mutimedia;
    this.vContent = vContent;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream inputStream)
  {
    inputStream.pushType();
    // listInfo at tag 0 is required and written unconditionally; tags 1 to 4 are optional and
    // skipped on write when null.
    this.listInfo = ((NewsListInfo)inputStream.read(cache_listInfo, 0, true));
    this.author = ((Author)inputStream.read(cache_author, 1, false));
    this.vRelateList = inputStream.read(cache_vRelateList, 2, false);
    this.mutimedia = inputStream.read(cache_mutimedia, 3, false);
    this.vContent = inputStream.read(cache_vContent, 4, false);
    this._jce_double_precision_ = inputStream.popType();
  }
  
  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.pushType(this._jce_double_precision_);
    outputStream.writeStruct(this.listInfo, 0);
    if (this.author != null) {
      outputStream.writeStruct(this.author, 1);
    }
    if (this.vRelateList != null) {
      outputStream.writeArray(this.vRelateList, 2);
    }
    if (this.mutimedia != null) {
      outputStream.writeArray(this.mutimedia, 3);
    }
    if (this.vContent != null) {
      outputStream.writeByteArray(this.vContent, 4);
    }
    outputStream.popType();
  }
}
