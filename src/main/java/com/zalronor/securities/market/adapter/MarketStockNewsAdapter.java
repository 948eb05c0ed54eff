/*
 * Lists news items for a stock, showing source, title, time and read state, and, for some list
 * types, a numeric or text tag. Read ids load asynchronously from NewsDb when the adapter is built
 * and again after a click marks an unread item read. The load callback stores the ids and posts
 * MSG_NOTIFY to mHandler, so the refresh itself runs in handleMessage on the handler's thread.
 * Clicking a row opens its link through UrlRouter.
 */
package com.zalronor.securities.market.adapter;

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
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.util.MarketUtils;
import com.velrodor.sdk.news.db.NewsDb;
import com.velrodor.sdk.news.model.NewsItem;
import com.velrodor.sdk.news.model.TagItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情查询个股资讯模块
 */
public class MarketStockNewsAdapter extends RecyclerView.Adapter<MarketStockNewsAdapter.ViewHolder> implements Handler.Callback {
    private List<NewsItem> mNewsList;
    private Context mContext;
    /**
     * 1026 and 1027 take the first tag path and 1028 and 1029 take the second; any other value
     * shows no tag.
     */
    private int mListType;
    /**
     * Tag titles from resources; a title's index here picks its colour band in setTagTvColor.
     */
    private String[] mTagTitle;
    /**
     * Null until the first read-id load returns, then replaced by each later load.
     */
    private List mIsReadNewsIds;
    private static final int MSG_NOTIFY = 0;
    private Handler mHandler;

    public MarketStockNewsAdapter(Context mContext, int newsType) {
        this.mContext = mContext;
        this.mListType = newsType;
        mTagTitle = mContext.getResources().getStringArray(R.array.market_news_tag_title);
        // Created without a Looper, so it is bound to the constructing thread's Looper, and
        // MSG_NOTIFY is handled there.
        mHandler = new Handler(this);
        notifyIsReadDataSetChanged();
    }

    /**
     * 设置新闻列表数据
     *
     * @param list : 新闻数据
     */
    public void setNewsListData(List<NewsItem> list) {
        // Reuses the existing list after the first call; a null or empty input leaves it empty.
        if (mNewsList == null) {
            mNewsList = new ArrayList<>();
        } else {
            mNewsList.clear();
        }
        if (list != null && !list.isEmpty()) {
            mNewsList.addAll(list);
        }
        notifyDataSetChanged();
    }

    private void notifyIsReadDataSetChanged() {
        // The callback only stores the ids and posts a message, keeping notifyDataSetChanged off
        // the callback and inside handleMessage.
        NewsDb.getInstance(mContext).loadReadIds(new NewsDb.ReadIdsCallback() {
            @Override
            public void onResult(List<String> ids) {
                mIsReadNewsIds = ids;
                mHandler.sendEmptyMessage(MSG_NOTIFY);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (mNewsList == null) ? 0 : mNewsList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.market_stock_news_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewsItem newsItem = mNewsList.get(position);
        if (newsItem == null) {
            return;
        }

        boolean isTypeA = false;
        if (mListType == 1026
                || mListType == 1027) {
            isTypeA = true;
        }
        boolean isTypeB = false;
        if (mListType == 1028
                || mListType == 1029) {
            isTypeB = true;
        }

        holder.sourceTv.setVisibility(View.VISIBLE);
        holder.sourceTv.setText(newsItem.source);
        if (TextUtils.isEmpty(newsItem.remark)) {
            // The timestamp is in seconds, hence * 1000L. The formatted text is written back into
            // remark, so each item is formatted only once. For types 1027 and 1029, a result of
            // "00:00" is replaced by the DateTimeUtils date form.
            newsItem.remark = MarketUtils.formatDate(newsItem.timestamp * 1000L);
            if ((mListType == 1027 || mListType == 1029)
                    && TextUtils.equals(newsItem.remark, "00:00")) {
                newsItem.remark = DateTimeUtils.formatDate(newsItem.timestamp * 1000L);
            }
        }
        holder.titleTv.setText(newsItem.title);
        holder.timeTv.setText(newsItem.remark);

        // Both tag views are hidden first so a recycled holder never keeps the previous row's tag.
        holder.tagTv.setVisibility(View.GONE);
        holder.tagView.setVisibility(View.GONE);
        // Read items get a gray title and unread ones white.
        if (null != mIsReadNewsIds && !mIsReadNewsIds.isEmpty() && mIsReadNewsIds.contains(newsItem.newsId)) {
            holder.titleTv.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.titleTv.setTextColor(Color.parseColor("#ffffff"));
        }

        if (!isTypeA && !isTypeB) {
            return;
        }
        // 没有标签时不显示标签
        if (newsItem.tagList == null || newsItem.tagList.isEmpty()) {
            return;
        }

        // These defaults are used when no matching tag is found: type 1 for the first path, 2 for
        // the second, value 3, category 0.
        int tagType = isTypeA ? 1 : 2;
        int tagValue = 3;
        int tagCategory = 0;
        boolean isHasCategoryTextTag = false;//是否含有文本标签
        for (TagItem tagItem : newsItem.tagList) {
            // On the first path, the first tag of type 1 wins and ends the loop.
            if (isTypeA && tagItem.type == 1) {
                tagType = tagItem.type;
                tagValue = tagItem.value;
                break;
            }
            if (!isTypeB) {
                continue;
            }
            // On the second path later tags overwrite earlier ones: type 2 sets the value, type 3
            // the category, type 8 the text tag. For example, tags (type 2, value 5) then (type 3,
            // value 7) lead to setTagType(2, 5, 7).
            if (tagItem.type == 2) {
                tagType = 2;
                tagValue = tagItem.value;
            } else if (tagItem.type == 3) {
                tagType = 2;
                tagCategory = tagItem.value;
            } else if (tagItem.type == 8) {//特殊标签采用标签文本形式,并将数字、文本类型的标签隐藏不显示
                tagType = 2;
                isHasCategoryTextTag = true;
                holder.tagTv.setText(tagItem.title);
                holder.tagTv.setBackgroundResource(0);
                setTagTvColor(holder.tagTv, tagItem.title);
            }
        }

        // A type-8 text tag takes priority over the numeric tag view.
        if (isHasCategoryTextTag) {//含有文本标签，显示文本标签
            holder.tagView.setVisibility(View.GONE);
            holder.tagTv.setVisibility(View.VISIBLE);
            return;
        }

        holder.tagTv.setVisibility(View.GONE);
        holder.tagView.setVisibility(View.VISIBLE);
        holder.tagView.setTagType(tagType, tagValue, tagCategory);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_NOTIFY:
                // Refreshes only when there are items; an empty list needs no redraw.
                if (null != mNewsList && !mNewsList.isEmpty()) {
                    notifyDataSetChanged();
                }
                break;
        }
        return true;
    }

    final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        //标题
        private TextView titleTv;
        //来源
        private TextView sourceTv;
        //时间
        private TextView timeTv;
        //标签文本
        private TextView tagTv;
        //标签视图
        private UPHKNewsTagView tagView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.news_common_title_tv);
            sourceTv = itemView.findViewById(R.id.news_common_source_tv);
            timeTv = itemView.findViewById(R.id.news_common_time_tv);
            tagTv = itemView.findViewById(R.id.news_tag_tv);
            tagView = itemView.findViewById(R.id.news_common_tag_view);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (null == mNewsList || mNewsList.isEmpty()) {
                return;
            }

            NewsItem newsItem = null;
            int adapterPosition = getAdapterPosition();
            // The bounds check also rejects a holder with no current position, whose adapter
            // position is -1.
            if (adapterPosition >= 0 && adapterPosition < mNewsList.size()) {
                newsItem = mNewsList.get(adapterPosition);
            }
            if (newsItem == null) {
                return;
            }
            UrlRouter.openLink(mContext, newsItem.toUrl);
            String newsId = newsItem.newsId;
            // An item already read skips the database write and the read-id reload.
            if (null != mIsReadNewsIds && !mIsReadNewsIds.isEmpty() && mIsReadNewsIds.contains(newsId)) {
                return;
            }
            NewsDb.getInstance(mContext).markRead(newsId);
            notifyIsReadDataSetChanged();
        }
    }

    /**
     * Finds the title's index in mTagTitle, where a title not found keeps index 0 and so gets the
     * same colours as the first title. Indexes 0–2 use the rise colours, 3–13 rise_next, 14–20
     * equal, 21 fall and 22 or more fall_next.
     */
    private void setTagTvColor(TextView tagTv, String tagTitle) {
        if (TextUtils.isEmpty(tagTitle) || tagTv == null || mTagTitle == null) {
            return;
        }
        int bgResId = 0;
        int colorId = 0;
        int titleIndex = 0;
        for (int i = 0; i < mTagTitle.length; i++) {
            if (TextUtils.equals(tagTitle, mTagTitle[i])) {
                titleIndex = i;
                break;
            }
        }
        //上涨
        if (titleIndex < 3) {
            colorId = mContext.getResources().getColor(R.color.market_news_tag_rise);
            bgResId = R.drawable.market_stock_news_tag_rise_bg;
        } else if (2 < titleIndex && titleIndex < 14) {
            colorId = mContext.getResources().getColor(R.color.market_news_tag_rise_next);
            bgResId = R.drawable.market_stock_news_tag_rise_next_bg;
        } else if (13 < titleIndex && titleIndex < 21) {//平评
            colorId = mContext.getResources().getColor(R.color.market_news_tag_equal);
            bgResId = R.drawable.market_stock_news_tag_equal_bg;
        } else if (titleIndex == 21) {//下跌
            colorId = mContext.getResources().getColor(R.color.market_news_tag_fall);
            bgResId = R.drawable.market_stock_news_tag_fall_bg;
        } else if (21 < titleIndex) {
            colorId = mContext.getResources().getColor(R.color.market_news_tag_fall_next);
            bgResId = R.drawable.market_stock_news_tag_fall_next_bg;
        }
        tagTv.setTextColor(colorId);
        tagTv.setBackgroundResource(bgResId);
    }
}
