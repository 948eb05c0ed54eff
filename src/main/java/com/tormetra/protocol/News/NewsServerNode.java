/*
 * Describes one news item with its content info, media, author, related lists, tags and a map of
 * other related stock groups, as 19 tagged fields numbered 0 to 18. readFrom decodes each tag into
 * its public field using the static cache prototypes as type templates, and writeTo encodes the
 * fields back in the same ascending tag order. Only newsInfo is mandatory; every other reference
 * field may be null and is then left out of the output. The type state popped at the end of
 * readFrom is kept in _jce_double_precision_ and pushed again when writing.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NewsServerNode
  extends JceStruct
{
  /**
   * Each cache_ field is a static prototype passed to read so the stream knows what type to decode
   * at the matching tag, while the instance fields below hold the decoded values.
   */
  static NewsListInfo cache_newsInfo;
  static MultimediaInfo[] cache_mutimedia;
  static Author cache_author;
  static NewsListInfo[] cache_vRelateList;
  static StockInfo[] cache_vRelateStockList;
  static TagInfo[] cache_vTagList;
  static String[] cache_tempTagList;
  static String[] cache_tmpKeyList;
  static StockInfo[] cache_vRelateThemeList;
  static StockInfo[] cache_vRelateIndustryList;
  static StockInfo[] cache_vRelateAreaList;
  static StockInfo[] cache_vRelateFundList;
  static String[] cache_vRelateId;
  static Map<Integer, StockInfo[]> cache_vRelatedOtherList;
  public NewsListInfo newsInfo = null;
  public MultimediaInfo[] mutimedia = null;
  public Author author = null;
  public NewsListInfo[] vRelateList = null;
  public StockInfo[] vRelateStockList = null;
  public TagInfo[] vTagList = null;
  public int moduleId = 0;
  public String[] tempTagList = null;
  public String[] tmpKeyList = null;
  public String filePath = "";
  public boolean hasNoContent = false;
  public StockInfo[] vRelateThemeList = null;
  public StockInfo[] vRelateIndustryList = null;
  public StockInfo[] vRelateAreaList = null;
  public StockInfo[] vRelateFundList = null;
  public String[] vRelateId = null;
  public Map<Integer, StockInfo[]> vRelatedOtherList = null;
  public String stationId = "";
  public String categoryId = "";
  
  /**
   * Arrays get one element, and string arrays one empty string, so read can see the element type;
   * for example, cache_vRelateStockList holds a single StockInfo as the template for tag 4.
   */
  static
  {
    cache_newsInfo = new NewsListInfo();
    
    cache_mutimedia = new MultimediaInfo[1];
    cache_mutimedia[0] = new MultimediaInfo();
    
    cache_author = new Author();
    
    cache_vRelateList = new NewsListInfo[1];
    cache_vRelateList[0] = new NewsListInfo();
    
    cache_vRelateStockList = new StockInfo[1];
    cache_vRelateStockList[0] = new StockInfo();
    
    cache_vTagList = new TagInfo[1];
    cache_vTagList[0] = new TagInfo();
    
    cache_tempTagList = new String[1];
    cache_tempTagList[0] = "";
    
    cache_tmpKeyList = new String[1];
    cache_tmpKeyList[0] = "";
    
    cache_vRelateThemeList = new StockInfo[1];
    cache_vRelateThemeList[0] = new StockInfo();
    
    cache_vRelateIndustryList = new StockInfo[1];
    cache_vRelateIndustryList[0] = new StockInfo();
    
    cache_vRelateAreaList = new StockInfo[1];
    cache_vRelateAreaList[0] = new StockInfo();
    
    cache_vRelateFundList = new StockInfo[1];
    cache_vRelateFundList[0] = new StockInfo();
    
    cache_vRelateId = new String[1];
    cache_vRelateId[0] = "";
    
    // The map template holds one entry, key 0 mapped to a one-element StockInfo array, so tag 16
    // decodes as a map from Integer keys to StockInfo arrays.
    cache_vRelatedOtherList = new HashMap();
    Integer key = Integer.valueOf(0);
    StockInfo[] stockInfos = new StockInfo[1];
    stockInfos[0] = new StockInfo();
    cache_vRelatedOtherList.put(key, stockInfos);
  }
  
  public NewsServerNode() {}
  
  /**
   * Stores every argument by reference, in the same order as tags 0 to 18 in readFrom and writeTo.
   */
  public NewsServerNode(NewsListInfo newsInfo, MultimediaInfo[] mutimedia, Author author, NewsListInfo[] vRelateList, StockInfo[] vRelateStockList, TagInfo[] vTagList, int moduleId, String[] tempTagList, String[] tmpKeyList, String filePath, boolean hasNoContent, StockInfo[] vRelateThemeList, StockInfo[] vRelateIndustryList, StockInfo[] vRelateAreaList, StockInfo[] vRelateFundList, String[] vRelateId, Map<Integer, StockInfo[]> vRelatedOtherList, String stationId, String categoryId)
  {
    this.newsInfo = newsInfo;
    this.mutimedia = mutimedia;
    this.author = author;
    this.vRelateList = vRelateList;
    this.vRelateStockList = vRelateStockList;
    this.vTagList = vTagList;
    this.moduleId = moduleId;
    this.tempTagList = tempTagList;
    this.tmpKeyList = tmpKeyList;
    this.filePath = filePath;
    this.hasNoContent = hasNoContent;
    this.vRelateThemeList = vRelateThemeList;
    this.vRelateIndustryList = vRelateIndustryList;
    this.vRelateAreaList = vRelateAreaList;
    this.vRelateFundList = vRelateFundList;
    this.vRelateId = vRelateId;
    this.vRelatedOtherList = vRelatedOtherList;
    this.stationId = stationId;
    this.categoryId = categoryId;
  }
  
  /**
   * The empty body leaves builder untouched, so this struct adds no text to a display dump.
   */
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream inputStream)
  {
    inputStream.pushType();
    // Only newsInfo at tag 0 is required; tags 1 to 18 are optional, and moduleId and hasNoContent
    // pass their current values as defaults.
    this.newsInfo = ((NewsListInfo)inputStream.read(cache_newsInfo, 0, true));
    this.mutimedia = inputStream.read(cache_mutimedia, 1, false);
    this.author = ((Author)inputStream.read(cache_author, 2, false));
    this.vRelateList = inputStream.read(cache_vRelateList, 3, false);
    this.vRelateStockList = inputStream.read(cache_vRelateStockList, 4, false);
    this.vTagList = inputStream.read(cache_vTagList, 5, false);
    this.moduleId = inputStream.read(this.moduleId, 6, false);
    this.tempTagList = inputStream.read(cache_tempTagList, 7, false);
    this.tmpKeyList = inputStream.read(cache_tmpKeyList, 8, false);
    this.filePath = inputStream.readString(9, false);
    this.hasNoContent = inputStream.read(this.hasNoContent, 10, false);
    this.vRelateThemeList = inputStream.read(cache_vRelateThemeList, 11, false);
    this.vRelateIndustryList = inputStream.read(cache_vRelateIndustryList, 12, false);
    this.vRelateAreaList = inputStream.read(cache_vRelateAreaList, 13, false);
    this.vRelateFundList = inputStream.read(cache_vRelateFundList, 14, false);
    this.vRelateId = inputStream.read(cache_vRelateId, 15, false);
    // Casting the template to Object selects the general read overload, whose result is cast back
    // to Map and stored without a type check on keys or values.
    this.vRelatedOtherList = ((Map)inputStream.read((Object)cache_vRelatedOtherList, 16, false));
    this.stationId = inputStream.readString(17, false);
    this.categoryId = inputStream.readString(18, false);
    // Keeps the type state popped after the last tag so writeTo can push the same value back.
    this._jce_double_precision_ = inputStream.popType();
  }
  
  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.pushType(this._jce_double_precision_);
    // newsInfo is written without a null check, in line with its required read; every other
    // reference field is skipped when null, leaving its optional tag absent.
    outputStream.writeStruct(this.newsInfo, 0);
    if (this.mutimedia != null) {
      outputStream.writeArray(this.mutimedia, 1);
    }
    if (this.author != null) {
      outputStream.writeStruct(this.author, 2);
    }
    if (this.vRelateList != null) {
      outputStream.writeArray(this.vRelateList, 3);
    }
    if (this.vRelateStockList != null) {
      outputStream.writeArray(this.vRelateStockList, 4);
    }
    if (this.vTagList != null) {
      outputStream.writeArray(this.vTagList, 5);
    }
    // moduleId and hasNoContent are primitives, so tags 6 and 10 are always written, even at their
    // defaults of 0 and false.
    outputStream.writeInt(this.moduleId, 6);
    if (this.tempTagList != null) {
      outputStream.writeArray(this.tempTagList, 7);
    }
    if (this.tmpKeyList != null) {
      outputStream.writeArray(this.tmpKeyList, 8);
    }
    if (this.filePath != null) {
      outputStream.writeString(this.filePath, 9);
    }
    outputStream.writeBoolean(this.hasNoContent, 10);
    if (this.vRelateThemeList != null) {
      outputStream.writeArray(this.vRelateThemeList, 11);
    }
    if (this.vRelateIndustryList != null) {
      outputStream.writeArray(this.vRelateIndustryList, 12);
    }
    if (this.vRelateAreaList != null) {
      outputStream.writeArray(this.vRelateAreaList, 13);
    }
    if (this.vRelateFundList != null) {
      outputStream.writeArray(this.vRelateFundList, 14);
    }
    if (this.vRelateId != null) {
      outputStream.writeArray(this.vRelateId, 15);
    }
    if (this.vRelatedOtherList != null) {
      // The map at tag 16 is encoded from the instance field; the cache template only guides
      // decoding.
      outputStream.writeMap(this.vRelatedOtherList, 16);
    }
    if (this.stationId != null) {
      outputStream.writeString(this.stationId, 17);
    }
    if (this.categoryId != null) {
      outputStream.writeString(this.categoryId, 18);
    }
    outputStream.popType();
  }
}
