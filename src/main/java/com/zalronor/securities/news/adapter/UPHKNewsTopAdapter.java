/*
 * Shows news items in rows with a title, formatted time, optional source and one tag, and opens an
 * item's link when its row is clicked. Callers replace or extend the list through setNewsListData
 * and addNewsListData, each followed by a full refresh. Read ids come from NewsDb asynchronously,
 * and the callback posts MSG_NOTIFY to a Handler so the refresh runs on the adapter's creating
 * thread. The constructor loads no read ids, so every title uses the unread color until a click
 * marks an article.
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
import com.zalronor.securities.news.NewsTimeFormatter;
import com.tfisec.hksecurities.R;
import com.velrodor.sdk.news.db.NewsDb;
import com.velrodor.sdk.news.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class UPHKNewsTopAdapter extends RecyclerView.Adapter<UPHKNewsTopAdapter.ViewHolder> implements Handler.Callback {

    private static final int MSG_NOTIFY = 0;

    private List<NewsItem> mNewsList;
    private Context mContext;

    // 已读的文章id
    private List<String> mIsReadNewsIds;

    /**
     * Created on the constructor thread's Looper, which is where MSG_NOTIFY is handled.
     */
    private Handler mHandler;

    public UPHKNewsTopAdapter(Context context) {
        mContext = context;
        mHandler = new Handler(this);
    }

    public void setNewsListData(List<NewsItem> data) {
        if (mNewsList == null) {
            mNewsList = new ArrayList<>();
        } else {
            mNewsList.clear();
        }

        if (data != null && !data.isEmpty()) {
            mNewsList.addAll(data);
        }

        notifyDataSetChanged();
    }

    /**
     * mode 0 inserts the batch at the front and any other value appends it; null or empty data
     * still triggers a refresh.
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

    public List<NewsItem> getNewsListData() {
        return mNewsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.up_hk_news_top_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewsItem newsItem = mNewsList.get(position);
        if (newsItem == null) {
            return;
        }

        holder.intro.setText(newsItem.title);
        // The time is formatted on every bind and is not cached in the item.
        holder.time.setText(NewsTimeFormatter.formatNewsTime(newsItem.timestamp * 1000L));
        if (TextUtils.isEmpty(newsItem.source)) {
            holder.source.setVisibility(View.GONE);
        } else {
            holder.source.setVisibility(View.VISIBLE);
            holder.source.setText(newsItem.source);
        }

        // One tag view serves all tags. Each pass overwrites it, so the last tag decides; e.g.
        // tags [A, ""] end with the view hidden.
        if (newsItem.tagList != null && !newsItem.tagList.isEmpty()) {
            for (int i = 0; i < newsItem.tagList.size(); i++) {
                String tag = newsItem.tagList.get(i).title;
                if (TextUtils.isEmpty(tag)) {
                    holder.tag.setVisibility(View.GONE);
                } else {
                    holder.tag.setVisibility(View.VISIBLE);
                    holder.tag.setText(tag);
                    // Two tag texts taken from string resources get their own background and
                    // color; every other text gets the normal style.
                    if (TextUtils.equals(tag, mContext.getString(R.string.up_news_tag_import_text))) {
                        holder.tag.setBackgroundResource(R.drawable.up_hk_broker_buy_shape);
                        holder.tag.setTextColor(Color.parseColor("#ff686f"));
                    } else if (TextUtils.equals(tag, mContext.getString(R.string.up_news_tag_company_info_text))) {
                        holder.tag.setBackgroundResource(R.drawable.up_hk_broker_sell_shape);
                        holder.tag.setTextColor(Color.parseColor("#59afee"));
                    } else {
                        holder.tag.setBackgroundResource(R.drawable.up_hk_broker_normal_shape);
                        holder.tag.setTextColor(0xff687b94);
                    }
                }
            }
        } else {
            holder.tag.setVisibility(View.GONE);
        }

        // A title counts as read only once a non-empty id list has loaded; otherwise it takes the
        // color resource.
        if (mIsReadNewsIds != null && !mIsReadNewsIds.isEmpty() && mIsReadNewsIds.contains(newsItem.newsId)) {
            holder.intro.setTextColor(0xff687b94);
        } else {
            holder.intro.setTextColor(mContext.getResources().getColor(R.color.fz_common_white));
        }
    }

    @Override
    public int getItemCount() {
        return mNewsList != null ? mNewsList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView intro;
        TextView tag;
        TextView source;
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            intro = (TextView) itemView.findViewById(R.id.up_news_intro);
            tag = (TextView) itemView.findViewById(R.id.up_news_tag);
            source = (TextView) itemView.findViewById(R.id.up_news_source);
            time = (TextView) itemView.findViewById(R.id.up_news_time);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // 刷新后尚未重新布局时位置可能无效
            if (mNewsList == null || position < 0 || position >= mNewsList.size()) {
                return;
            }
            NewsItem newsItem = mNewsList.get(position);
            // The link opens before the read check, so already-read articles still open; only
            // unread ones are marked and trigger a reload.
            UrlRouter.openLink(mContext, newsItem.toUrl);
            String newsId = newsItem.newsId;
            if (mIsReadNewsIds != null && !mIsReadNewsIds.isEmpty() && mIsReadNewsIds.contains(newsId)) {
                return;
            }
            NewsDb.getInstance(mContext).markRead(newsId);
            notifyIsReadDataSetChanged();
        }
    }


    /**
     * The callback only stores the ids and posts MSG_NOTIFY; the refresh itself runs in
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
    public boolean handleMessage(Message msg) {
        // Skips the refresh when the list is empty; returning false lets the Handler fall back to
        // its own handleMessage.
        if (msg.what == MSG_NOTIFY && mNewsList != null && !mNewsList.isEmpty()) {
            notifyDataSetChanged();
        }
        return false;
    }
}
