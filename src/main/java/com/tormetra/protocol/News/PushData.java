/*
 * Carries a pushed update for one list type: the list of nodes, banners, chip items, a version
 * string, a timestamp and a map of deletions, as tags 0 to 6. readFrom fills the fields from the
 * stream using the static templates for array and map types, and writeTo emits them in the same
 * tag order, leaving out null optional references.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class PushData
  extends JceStruct
{
  static NewsNode[] cache_vList;
  static NewsBannerInfo[] cache_vBannerList;
  static NewsListInfo[] cache_vChipNews;
  /**
   * The map template, key 0 mapped to a one-element String array, tells read that tag 6 is a map
   * from Integer keys to String arrays.
   */
  static Map<Integer, String[]> cache_delData;
  public int listType = 0;
  public NewsNode[] vList = null;
  public NewsBannerInfo[] vBannerList = null;
  public String _version = "";
  public NewsListInfo[] vChipNews = null;
  public long curTime = 0L;
  public Map<Integer, String[]> delData = null;
  
  static
  {
    cache_vList = new NewsNode[1];
    cache_vList[0] = new NewsNode();
    
    cache_vBannerList = new NewsBannerInfo[1];
    cache_vBannerList[0] = new NewsBannerInfo();
    
    cache_vChipNews = new NewsListInfo[1];
    cache_vChipNews[0] = new NewsListInfo();
    
    cache_delData = new HashMap();
    Integer key = Integer.valueOf(0);
    String[] values = new String[1];
    values[0] = "";
    cache_delData.put(key, values);
  }
  
  public PushData() {}
  
  public PushData(int listType, NewsNode[] vList, NewsBannerInfo[] vBannerList, String version, NewsListInfo[] vChipNews, long curTime, Map<Integer, String[]> delData)
  {
    this.listType = listType;
    this.vList = vList;
    this.vBannerList = vBannerList;
    this._version = version;
    this.vChipNews = vChipNews;
    this.curTime = curTime;
    this.delData = delData;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream inputStream)
  {
    inputStream.pushType();
    // listType and vList at tags 0 and 1 are required; tags 2 to 6 are optional, with listType and
    // curTime passing their current values as defaults.
    this.listType = inputStream.read(this.listType, 0, true);
    this.vList = inputStream.read(cache_vList, 1, true);
    this.vBannerList = inputStream.read(cache_vBannerList, 2, false);
    this._version = inputStream.readString(3, false);
    this.vChipNews = inputStream.read(cache_vChipNews, 4, false);
    this.curTime = inputStream.read(this.curTime, 5, false);
    this.delData = ((Map)inputStream.read((Object)cache_delData, 6, false));
    this._jce_double_precision_ = inputStream.popType();
  }
  
  @Override
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.pushType(this._jce_double_precision_);
    outputStream.writeInt(this.listType, 0);
    // vList is written without a null check, matching its required read at tag 1.
    outputStream.writeArray(this.vList, 1);
    if (this.vBannerList != null) {
      outputStream.writeArray(this.vBannerList, 2);
    }
    if (this._version != null) {
      outputStream.writeString(this._version, 3);
    }
    if (this.vChipNews != null) {
      outputStream.writeArray(this.vChipNews, 4);
    }
    // curTime is a primitive long, so tag 5 is always written, as 0 when unset.
    outputStream.writeLong(this.curTime, 5);
    if (this.delData != null) {
      outputStream.writeMap(this.delData, 6);
    }
    outputStream.popType();
  }
}
