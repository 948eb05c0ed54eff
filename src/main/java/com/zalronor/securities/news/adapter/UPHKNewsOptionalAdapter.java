/*
 * Binds a list of news items, each tied to one or more stocks, into rows that show a stock name
 * and code, a type prefix plus title, a rating or text tag for two item types, and a time label.
 * Callers replace or extend the list through setNewsListData and addNewsListData, and supply
 * preferred stocks through setStockInfoList; each of these triggers a full refresh. Read state
 * comes from NewsDb. The constructor and each first click on an unread article reload the read ids
 * asynchronously. The callback posts MSG_NOTIFY to a Handler, so the refresh runs on the thread
 * that built the adapter, and read titles are drawn in a different color.
 */
package com.zalronor.securities.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.base.util.DateTimeUtils;
import com.zalronor.securities.base.view.UPHKNewsTagView;
import com.zalronor.securities.news.NewsTimeFormatter;
import com.tfisec.hksecurities.R;
import com.velrodor.sdk.news.db.NewsDb;
import com.velrodor.sdk.news.model.NewsItem;
import com.velrodor.sdk.news.model.StockItem;
import com.velrodor.sdk.news.model.TagItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选股Adapter
 */

public class UPHKNewsOptionalAdapter extends RecyclerView.Adapter<UPHKNewsOptionalAdapter.ViewHolder> implements Handler.Callback {

    /**
     * The only message the Handler receives; handleMessage turns it into a full refresh once read
     * ids have been reloaded.
     */
    private static final int MSG_NOTIFY = 0;

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * The setters clear and refill this list rather than keeping the caller's list, but
     * getNewsListData hands out this same instance.
     */
    private List<NewsItem> mNewsList;
    /**
     * Stocks to prefer when an item names several; matching uses List.contains, so StockItem
     * equality decides which one wins.
     */
    private List<StockItem> mStockInfoList;
    // 已读的文章id
    private List mIsReadNewsIds;

    /**
     * A Handler built from a Callback uses the constructing thread's Looper, so MSG_NOTIFY is
     * always handled on that thread.
     */
    private Handler mHandler;

    /**
     * Tag titles whose index in this array selects the color band in setTagTvColor.
     */
    private String[] mTagTitle;

    public UPHKNewsOptionalAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mHandler = new Handler(this);
        mTagTitle = mContext.getResources().getStringArray(R.array.market_news_tag_title);

        // Starts the first asynchronous read-id load; until its callback arrives mIsReadNewsIds is
        // null and every title uses the unread color.
        notifyIsReadDataSetChanged();
    }

    public void setNewsListData(List<NewsItem> data) {
        // Replaces the whole list; null or empty data leaves an empty list, and the refresh still
        // runs.
        if (mNewsList == null) {
            mNewsList = new ArrayList<NewsItem>();
        } else {
            mNewsList.clear();
        }

        if (data != null && !data.isEmpty()) {
            mNewsList.addAll(data);
        }

        notifyDataSetChanged();
    }

    /**
     * mode 0 prepends the batch and any other value appends it; e.g. list [x, y] with data [a]
     * gives [a, x, y] for mode 0 and [x, y, a] otherwise.
     */
    public void addNewsListData(List<NewsItem> data, int mode) {
        if (mNewsList == null) {
            mNewsList = new ArrayList<>();
        }

        if (data != null && !data.isEmpty()) {
            if (mode == 0) {
                mNewsList.addAll(0, data);
            } else {
                mNewsList.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    public void setStockInfoList(List<StockItem> data) {
        if (mStockInfoList == null) {
            mStockInfoList = new ArrayList<StockItem>();
        } else {
            mStockInfoList.clear();
        }

        if (data != null) {
            mStockInfoList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<NewsItem> getNewsListData() {
        return mNewsList;
    }

    /**
     * Returns the first stock in the item's list that also appears in mStockInfoList, else the
     * item's first stock, or null when the item has none; e.g. item stocks [A, B] with preferred
     * [B] gives B, and with preferred [C] gives A.
     */
    private StockItem getStockInfo(List<StockItem> dataList) {
        StockItem result = null;
        if (dataList != null && !dataList.isEmpty()) {
            if (mStockInfoList != null && !mStockInfoList.isEmpty()) {
                for (StockItem stock : dataList) {
                    if (mStockInfoList.contains(stock)) {
                        result = stock;
                        break;
                    }
                }
            }

            if (result == null) {
                result = dataList.get(0);
            }
        }
        return result;
    }

    /**
     * The callback only stores the new list and posts a message, leaving the refresh to
     * handleMessage.
     */
    private void notifyIsReadDataSetChanged() {
        NewsDb.getInstance(mContext).loadReadIds(new NewsDb.ReadIdsCallback() {
            @Override
            public void onResult(List<String> ids) {
                mIsReadNewsIds = ids;
                mHandler.sendEmptyMessage(MSG_NOTIFY);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.up_hk_news_optional_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewsItem item = mNewsList.get(position);
        if (item == null) {
            return;
        }
        // Uses the same selection as the header click in onClick, so the stock shown is the one
        // that opens.
        StockItem stockItem = getStockInfo(item.stockList);
        if (stockItem != null) {
            holder.stockName.setText(stockItem.name);
            holder.stockCode.setText(stockItem.code);
        } else {
            holder.stockName.setText("");
            holder.stockCode.setText("");
        }

        // Both tag views start hidden because holders are recycled; only the two types below with
        // a non-empty tag list show one of them.
        holder.tagTv.setVisibility(View.GONE);
        holder.tagView.setVisibility(View.GONE);
        int type = item.newsType;
        // 1027: 公告, 1029: 研报
        if (type == 1027 || type == 1029) {
            int tagType = type == 1027 ? 1 : 2;
            // Defaults passed to setTagType when no tag supplies a value.
            int rating = 3;
            int change = 3;
            boolean textTag = false;
            if (item.tagList != null && !item.tagList.isEmpty()) {

                // For type 1027 the first tag of type 1 sets the rating and ends the scan. For
                // 1029, tags of types 2, 3 and 8 are read in order, so a later tag of the same
                // type overwrites an earlier one, and any type-8 tag switches the row to the plain
                // text tag.
                for (TagItem tagItem : item.tagList) {
                    if (type == 1027 && tagItem.type == 1) {
                        rating = tagItem.value;
                        break;
                    }
                    if (type == 1029) {
                        if (tagItem.type == 2) {
                            tagType = 2;
                            rating = tagItem.value;
                        } else if (tagItem.type == 3) {
                            tagType = 2;
                            change = tagItem.value;
                        } else if (tagItem.type == 8) {
                            tagType = 2;
                            textTag = true;
                            holder.tagTv.setText(tagItem.title);
                            // Clears any background left from a recycled row before setTagTvColor,
                            // which returns early and sets nothing on an empty title.
                            holder.tagTv.setBackgroundResource(0);
                            setTagTvColor(holder.tagTv, tagItem.title);
                        }
                    }
                }

                if (textTag) {
                    holder.tagView.setVisibility(View.GONE);
                    holder.tagTv.setVisibility(View.VISIBLE);
                } else {
                    holder.tagTv.setVisibility(View.GONE);
                    holder.tagView.setVisibility(View.VISIBLE);
                    holder.tagView.setTagType(tagType, rating, change);
                }
            }
        }

        // Any type other than the two tagged ones gets the general news prefix.
        StringBuilder sb = new StringBuilder();
        if (type == 1027) {
            sb.append(mContext.getString(R.string.up_news_tag_type_notice_title));
        } else if (type == 1029) {
            sb.append(mContext.getString(R.string.up_news_tag_type_research_title));
        } else {
            sb.append(mContext.getString(R.string.up_news_tag_type_news_title));
        }

        holder.newsTitle.setText(sb.append(item.title).toString());
        // The remark is computed once and written back into the item, so later binds reuse it; a
        // remark already supplied by the data is kept as is.
        if (TextUtils.isEmpty(item.remark)) {
            item.remark = NewsTimeFormatter.formatNewsTime(item.timestamp * 1000L);
            // For the two tagged types, a formatted time of exactly "00:00" is replaced by the
            // formatted date.
            if ((item.newsType == 1027 || item.newsType == 1029)
                    && TextUtils.equals(item.remark, "00:00")) {
                item.remark = DateTimeUtils.formatDate(item.timestamp * 1000L);
            }
        }

        holder.timeView.setText(item.remark);

        if (mIsReadNewsIds != null && !mIsReadNewsIds.isEmpty() && mIsReadNewsIds.contains(item.newsId))
        {
            holder.newsTitle.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.newsTitle.setTextColor(Color.parseColor("#000000"));
        }
    }

    @Override
    public int getItemCount() {
        return mNewsList == null ? 0 : mNewsList.size();
    }

    /**
     * Holds one row's views; the stock header and the whole row share one click listener and are
     * told apart by view id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView stockName;
        TextView stockCode;
        TextView newsTitle;
        UPHKNewsTagView tagView;
        TextView timeView;
        TextView tagTv;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.up_news_stock_header_layout).setOnClickListener(this);
            itemView.setOnClickListener(this);
            stockName = (TextView) itemView.findViewById(R.id.up_news_stock_name);
            stockCode = (TextView) itemView.findViewById(R.id.up_news_stock_code);
            newsTitle = (TextView) itemView.findViewById(R.id.up_news_title);
            tagView = (UPHKNewsTagView) itemView.findViewById(R.id.up_news_tag_view);
            timeView = (TextView) itemView.findViewById(R.id.up_news_time);
            tagTv = (TextView) itemView.findViewById(R.id.news_tag_tv);
        }

        @Override
        public void onClick(View v) {
            // The position is checked against the current list because getAdapterPosition can
            // return NO_POSITION (-1) or a position past the end after a refresh.
            if (mNewsList == null || mNewsList.isEmpty()) {
                return;
            }
            int position = getAdapterPosition();
            if (position < 0 || position >= mNewsList.size()) {
                return;
            }
            NewsItem item = mNewsList.get(position);
            if (item == null) {
                return;
            }
            // A header click opens the stock detail and returns before the read marking, so it
            // never marks the article read.
            if (v.getId() == R.id.up_news_stock_header_layout) {
                StockItem stockItem = getStockInfo(item.stockList);
                if (stockItem != null) {
                    UrlRouter.openStockDetail(mContext, stockItem.market, stockItem.code);
                }
                return;
            }
            // Any other click opens the article link first. The article is marked read only if its
            // id is not already loaded, and the reload that follows recolors the title through
            // handleMessage.
            UrlRouter.openLink(mContext, item.toUrl);
            String newsId = item.newsId;
            if (mIsReadNewsIds != null && !mIsReadNewsIds.isEmpty() && mIsReadNewsIds.contains(newsId)) {
                return;
            }
            NewsDb.getInstance(mContext).markRead(newsId);
            notifyIsReadDataSetChanged();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Skips the refresh when there are no rows; returning true marks the message as handled.
        if (msg.what == MSG_NOTIFY && mNewsList != null && !mNewsList.isEmpty()) {
            notifyDataSetChanged();
        }
        return true;
    }

    /**
     * Maps a tag title to a color and background by its index in mTagTitle: indexes 0–2, 3–13,
     * 14–20, exactly 21, and above 21 each get their own pair; e.g. index 15 takes the equal pair.
     * A title found nowhere leaves id at 0 and takes the first band.
     */
    private void setTagTvColor(TextView textView, String title) {
        if (TextUtils.isEmpty(title) || textView == null || mTagTitle == null) {
            return;
        }
        int color = 0;
        int bg = 0;
        int id = 0;
        for (int i = 0; i < mTagTitle.length; i++) {
            if (TextUtils.equals(title, mTagTitle[i])) {
                id = i;
                break;
            }
        }
        if (id < 3) {
            color = mContext.getResources().getColor(R.color.market_news_tag_rise);
            bg = R.drawable.market_stock_news_tag_rise_bg;
        } else if (2 < id && id < 14) {
            color = mContext.getResources().getColor(R.color.market_news_tag_rise_next);
            bg = R.drawable.market_stock_news_tag_rise_next_bg;
        } else if (13 < id && id < 21) {
            color = mContext.getResources().getColor(R.color.market_news_tag_equal);
            bg = R.drawable.market_stock_news_tag_equal_bg;
        } else if (id == 21) {
            color = mContext.getResources().getColor(R.color.market_news_tag_fall);
            bg = R.drawable.market_stock_news_tag_fall_bg;
        } else if (21 < id) {
            color = mContext.getResources().getColor(R.color.market_news_tag_fall_next);
            bg = R.drawable.market_stock_news_tag_fall_next_bg;
        }
        // The else-if chain covers every non-negative id, so a band has always set color and bg
        // before they are applied.
        textView.setTextColor(color);
        textView.setBackgroundResource(bg);
    }
}
