/*
 * Holds one news entry and converts it to and from other forms. Two constructors map the
 * protocol's banner and list messages onto its fields, and NewsDb stores the tag and stock lists
 * through encodeTags and encodeStocks and restores them with decodeTags and decodeStocks. The
 * encoded form joins items with ";" and fields with "|", so the decode methods accept only entries
 * that split into exactly three parts.
 */
package com.velrodor.sdk.news.model;

import android.text.TextUtils;

import com.tormetra.protocol.News.NewsBannerInfo;
import com.tormetra.protocol.News.NewsListInfo;

import java.util.ArrayList;
import java.util.List;

// 消息
public class NewsItem {
    public String newsId;  // 消息ID
    public int newsType; // 消息类型
    public String title; //消息标题
    public String summary; //摘要
    public String source; // 来源
    public long timestamp;
    public String imageUrl; // 图片地址
    public String toUrl; // 跳转地址
    /**
     * Null, not empty, when the source has no stocks; callers must check for null.
     */
    public List<StockItem> stockList; // 消息关联的股票
    public List<TagItem> tagList; // 消息标签
    public String remark; // 备注

    /**
     * Leaves imageUrl null, unlike the other string fields, which start empty.
     */
    public NewsItem() {
        newsId = "";
        title = "";
        source = "";
        timestamp = 0;

        newsType = 0;
        summary = "";
        toUrl = "";
        stockList = null;
        tagList = null;
        remark = "";
    }

    /**
     * Banner messages carry no stocks or tags, so those lists stay null; the image comes from
     * picturePath even when baseInfo is missing.
     */
    public NewsItem(NewsBannerInfo info) {
        newsId = "";
        title = "";
        source = "";
        timestamp = 0;

        newsType = 0;
        summary = "";
        toUrl = "";
        stockList = null;
        tagList = null;
        remark = "";
        if (info != null) {
            if (info.baseInfo != null) {
                newsId = info.baseInfo.newsId;
                title = info.baseInfo.title;
                source = info.baseInfo.source;
                timestamp = info.baseInfo.timestamp;

                // newsType takes the protocol's listType value.
                newsType = info.baseInfo.listType;
                summary = info.baseInfo.summary;
                toUrl = info.baseInfo.toUrl;
            }
            imageUrl = info.picturePath;
        }
    }

    public NewsItem(NewsListInfo info) {
        newsId = "";
        title = "";
        source = "";
        timestamp = 0;

        newsType = 0;
        summary = "";
        toUrl = "";
        stockList = null;
        tagList = null;
        remark = "";
        if (info != null) {
            if (info.baseInfo != null) {
                newsId = info.baseInfo.newsId;
                title = info.baseInfo.title;
                source = info.baseInfo.source;
                timestamp = info.baseInfo.timestamp;

                newsType = info.baseInfo.listType;
                summary = info.baseInfo.summary;
                toUrl = info.baseInfo.toUrl;
            }

            // Only multimedia of type 0 supplies imageUrl; any other type leaves it null.
            if (info.mutilmediaInfo != null && info.mutilmediaInfo.type == 0) {
                imageUrl = info.mutilmediaInfo.fileUrl;
            }
            if (info.vStockList != null && info.vStockList.length > 0) {
                stockList = new ArrayList<>(info.vStockList.length);
                for (int i = 0; i < info.vStockList.length; i++) {
                    StockItem item = new StockItem(info.vStockList[i]);
                    stockList.add(item);
                }
            }
            if (info.vTag != null && info.vTag.length > 0) {
                tagList = new ArrayList<>(info.vTag.length);
                for (int i = 0; i < info.vTag.length; i++) {
                    TagItem item = new TagItem(info.vTag[i]);
                    tagList.add(item);
                }
            }
        }
    }

    /**
     * Produces "type|value|title" for each tag, joined by ";" with no trailing separator. Example:
     * tags (1,2,"Hot") and (3,4,"New") give "1|2|Hot;3|4|New". A null or empty list gives "".
     */
    public String encodeTags() {
        if (tagList != null && !tagList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < tagList.size(); i++) {
                TagItem item = tagList.get(i);
                builder.append(item.type);
                builder.append("|");
                builder.append(item.value);
                builder.append("|");
                builder.append(item.title);
                if (i != tagList.size() - 1) {
                    builder.append(";");
                }
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * Rebuilds tagList only for a non-empty string; otherwise any existing list is kept. Entries
     * that do not split into three parts, or whose numbers fail to parse, are skipped, so one bad
     * entry does not drop the rest.
     */
    public void decodeTags(String tags) {
        if (!TextUtils.isEmpty(tags)) {
            String[] tagArray = tags.split(";");
            if (tagArray.length > 0) {
                tagList = new ArrayList<>();
                for (int i = 0; i < tagArray.length; i++) {
                    if (!TextUtils.isEmpty(tagArray[i])) {
                        // split drops trailing empty strings, so an entry like "1|2|" with an
                        // empty title yields two parts and is skipped; a title containing "|"
                        // gives more than three parts and is skipped as well.
                        String[] item = tagArray[i].split("\\|");
                        if (item.length == 3) {
                            TagItem info = new TagItem();
                            try {
                                info.type = Integer.parseInt(item[0]);
                                info.value = Integer.parseInt(item[1]);
                                info.title = item[2];
                                tagList.add(info);
                            } catch (NumberFormatException n) {
                                n.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same layout as encodeTags with code, market and name; changeRate and price are not
     * written, so they come back as 0 after a database round trip.
     */
    public String encodeStocks() {
        if (stockList != null && !stockList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < stockList.size(); i++) {
                StockItem item = stockList.get(i);
                builder.append(item.code);
                builder.append("|");
                builder.append(item.market);
                builder.append("|");
                builder.append(item.name);
                if (i != stockList.size() - 1) {
                    builder.append(";");
                }
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * Mirrors decodeTags, except that only market must parse as an integer; code and name are
     * taken as text.
     */
    public void decodeStocks(String stocks) {
        if (!TextUtils.isEmpty(stocks)) {
            String[] stockArray = stocks.split(";");
            if (stockArray.length > 0) {
                stockList = new ArrayList<>();
                for (int i = 0; i < stockArray.length; i++) {
                    if (!TextUtils.isEmpty(stockArray[i])) {
                        String[] item = stockArray[i].split("\\|");
                        if (item.length == 3) {
                            StockItem info = new StockItem();
                            try {
                                info.code = item[0];
                                info.market = Integer.parseInt(item[1]);
                                info.name = item[2];
                                stockList.add(info);
                            } catch (NumberFormatException n) {
                                n.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

}
