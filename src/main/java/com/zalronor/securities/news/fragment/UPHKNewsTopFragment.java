/*
 * Shows a news list for one news type, taken from the "news_type" argument or saved state, with
 * cached data first and network data after. initView shows the loading view and queries NewsDb.
 * The result is posted to mHandler, and dealQueryNewsDB shows any cached items and then always
 * requests a fresh list. Pull-down refreshes replace the list, save the first 20 items back to
 * NewsDb, and briefly show a float layer with the count of new items. Pull-ups page on from the
 * last item's id and append. mRequestFailed records whether the last request failed, so reload
 * retries only then.
 */
package com.zalronor.securities.news.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.news.adapter.UPHKNewsTopAdapter;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.UserInfo;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;
import com.velrodor.sdk.news.NewsApi;
import com.velrodor.sdk.news.callback.NewsResultCallback;
import com.velrodor.sdk.news.db.NewsDb;
import com.velrodor.sdk.news.model.NewsItem;
import com.velrodor.sdk.news.model.NewsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 头部的fragment，用来显示新闻列表
 *
 */
public class UPHKNewsTopFragment extends UPHKNewsBaseFragment implements Handler.Callback, View.OnClickListener, UPPullToRefreshBase.OnRefreshListener {

    /**
     * Handling this message hides the float layer; showFloatLayout posts it 1500 ms after showing
     * the layer.
     */
    private static final int MSG_SHOW_FLOAT_LAYOUT = 0;
    /**
     * The message carries the NewsResult loaded from NewsDb in msg.obj.
     */
    private static final int MSG_QUERY_NEWS_DB = 1; // 从数据库查询新闻数据

    /**
     * Created in initView with this fragment as its callback, so both message kinds end up in
     * handleMessage.
     */
    private Handler mHandler; // 主线程
    private UPPullToRefreshRecyclerView mPullToRefreshRecyclerView;  // 下拉刷新view
    private UPHKNewsTopAdapter mAdapter; // 新闻列表adapter
    private TextView mFloatText; // 展示新闻更新数的
    private View mFloatContentView; // 浮动层
    private View mLoadingView;

    /**
     * Sent with every NewsDb and network request, so cache and list stay per type.
     */
    private int mListType = 0; // 新闻类型
    /**
     * Sent with pull requests, while the first load and reload send the literal "-1".
     */
    private String mBannerVersion = "-1"; // 轮播图版本
    /**
     * Set on every network callback: true on a null or unsuccessful result, false otherwise.
     */
    private boolean mRequestFailed; // 指定请求新闻列表是否失败


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved value wins over the one setArguments read earlier.
        if (savedInstanceState != null) {
            mListType = savedInstanceState.getInt("news_type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, R.layout.up_hk_fragment_news_top, container);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            mListType = args.getInt("news_type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("news_type", mListType);
    }

    @Override
    public void initView(View v) {
        mPullToRefreshRecyclerView = (UPPullToRefreshRecyclerView) v.findViewById(R.id.up_news_pull_to_refresh_view);
        mFloatText = (TextView) v.findViewById(R.id.up_news_float_text_tv);
        mFloatContentView = v.findViewById(R.id.up_news_update_float_content_view);
        mLoadingView = v.findViewById(R.id.up_news_progress_bar);
        mPullToRefreshRecyclerView.setOnRefreshListener(this);

        // 设置adapter
        mAdapter = new UPHKNewsTopAdapter(getContext());
        // BOTH enables pull-down and pull-up, which call onPullDownToRefresh and
        // onPullUpToRefresh.
        mPullToRefreshRecyclerView.setMode(UPPullToRefreshBase.Mode.BOTH);
        RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        UPDividerItemDecoration itemDecoration = new UPDividerItemDecoration(getContext());
        itemDecoration.setDividerColor(getResources().getColor(R.color.up_hk_base_line_color_dark));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(itemDecoration);

        // Must exist before getDataFromDB, because the DB callback posts through it.
        mHandler = new Handler(this);
        // The list stays hidden until data arrives; later code checks its visibility to choose
        // between the empty, error and existing-content cases.
        showLoadingView();
        getDataFromDB();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending float-hide or DB-result message so it is not handled after the views are
        // gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void reload() {
        // A successful last load means there is nothing to retry.
        if (mRequestFailed) {
            getBriefList(mListType, "-1", 0, 20, "-1");
        }
    }

    @Override
    public void startRefreshData() {

    }

    @Override
    public void stopRefreshData() {
        mFloatContentView.setVisibility(View.GONE);
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // Start id "-1" makes the callback replace the list, refresh the cache and show the float
        // layer.
        getBriefList(mListType, "-1", 0, 20, mBannerVersion);
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {
        List<NewsItem> list = mAdapter.getNewsListData();
        // Pages from the last shown item's id. With an empty adapter it falls back to "-1", so the
        // callback replaces the list instead of appending.
        String newsId = (list == null || list.isEmpty()) ? "-1" : list.get(list.size() - 1).newsId;
        getBriefList(mListType, newsId, 1, 20, mBannerVersion);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive after the fragment is detached are consumed without touching views.
        if (!isAdded()) {
            return true;
        }
        switch (msg.what) {
            case MSG_SHOW_FLOAT_LAYOUT: {
                mFloatContentView.setVisibility(View.GONE);
                break;
            }
            case MSG_QUERY_NEWS_DB: {
                dealQueryNewsDB(msg);
                break;
            }
        }
        return true;
    }

    /**
     * 从数据库中查询新闻数据回调
     */
    private void getDataFromDB() {
        NewsDb.getInstance(getContext()).loadNews(mListType, new NewsDb.NewsQueryCallback() {
            @Override
            public void onResult(NewsResult result) {
                // Routes the cached result through mHandler, so dealQueryNewsDB runs on the thread
                // that created the handler in initView.
                mHandler.obtainMessage(MSG_QUERY_NEWS_DB, result).sendToTarget();
            }
        });
    }

    /**
     * 根据参数请求数据
     *
     * @param newstype  新闻类型
     * @param startid   新闻starid 首次传-1，上拉传最后一条新闻的id
     * @param loadType  0 刷新，1 加载更多
     * @param size      默认20
     * @param bannerVer 轮播图version
     */
    private void getBriefList(final int newstype, final String startid, final int loadType, int size, String bannerVer) {
        UPHKUserManager userManager = new UPHKUserManager(getContext());
        UserInfo userInfo = userManager.getUserInfo();
        // With no signed-in user, the request is sent with an empty user id.
        String userId = userInfo != null ? userInfo.userId : "";
        NewsApi.requestNewsList(getContext(), userId, newstype, startid, loadType, size, bannerVer, new NewsResultCallback() {
            @Override
            public void onResult(NewsResult result) {
                // On failure the current list is kept as it is; showErrorView only hides the
                // loading view when the list is not visible.
                if (result == null || !result.isSuccess()) {
                    mRequestFailed = true;
                    showErrorView();
                    if (getContext() != null) {
                        Toast.makeText(getContext(), R.string.up_base_ui_network_error_toast, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // 成功
                    mRequestFailed = false;
                    int count = 0;
                    if (result.getNewsList() == null || result.getNewsList().isEmpty()) {
                        // Only a load-more with no new items gets the toast; an empty refresh
                        // stays silent.
                        if (loadType == 1 && getContext() != null) {
                            Toast.makeText(getContext(), R.string.up_news_none_data_tip, Toast.LENGTH_SHORT).show();
                        }
                        // The list is still hidden only on a first load with no cache, so the
                        // empty state is shown then.
                        if (mPullToRefreshRecyclerView.getVisibility() != View.VISIBLE) {
                            showEmptyView();
                        }
                    } else {
                        showRecyclerView();
                        List<NewsItem> list = result.getNewsList();

                        count = (list == null) ? 0 : list.size();
                        // 刷新时替换列表数据，否则追加数据
                        if (TextUtils.equals(startid, "-1")) {
                            List<NewsItem> originalNewsList = mAdapter.getNewsListData();
                            // 本地数据不为空 找出服务器获取新数据中已有本地数据 lastid的位置count
                            if (originalNewsList != null && !originalNewsList.isEmpty()) {
                                // The index of the previous top item in the new list is the number
                                // of new items. Example: previous top "A", new list [X, Y, A, B]
                                // gives count 2. If "A" is absent, count stays the full new list
                                // size.
                                String nodeId = originalNewsList.get(0).newsId;
                                if (list != null && !list.isEmpty()) {
                                    for (int i = 0; i < list.size(); i++) {
                                        if (TextUtils.equals(list.get(i).newsId, nodeId)) {
                                            count = i;
                                            break;
                                        }
                                    }
                                } else {
                                    count = 0;
                                }
                            }
                            mAdapter.setNewsListData(list);
                        } else {
                            mAdapter.addNewsListData(list, loadType);
                        }

                        // Only refreshes update the cache; load-more pages are not saved.
                        if (loadType == 0) {
                            List<NewsItem> newsList = mAdapter.getNewsListData();
                            if (newsList != null && !newsList.isEmpty()) {
                                // Caps the snapshot at 20 items: 35 shown items save the first 20,
                                // and 8 items save all 8.
                                int finalSize = newsList.size() < 20 ? newsList.size() : 20;
                                List<NewsItem> newsItemList = new ArrayList<NewsItem>(finalSize);
                                for (int i = 0; i < finalSize; i++) {
                                    newsItemList.add(newsList.get(i));
                                }
                                // 更新数据库
                                NewsDb.getInstance(getContext()).saveNews(mListType, newsItemList, false);
                            }
                        }
                    }
                    // Count is 0 after an empty refresh, so the float layer shows the "none" text.
                    if (loadType == 0) {
                        // 显示浮层
                        showFloatLayout(count);
                    }
                }
                // Runs on both success and failure so the pull indicator always stops.
                if (mPullToRefreshRecyclerView.isRefreshing()) {
                    mPullToRefreshRecyclerView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 下拉刷新时显示更新数
     */
    private void showFloatLayout(int count) {
        if (!isAdded()) {
            return;
        }
        // Text is front string, count, back string, for example front + "3" + back.
        if (count > 0) {
            mFloatText.setText(String.format("%s%s%s", getString(R.string.up_news_float_text_front), count, getString(R.string.up_news_float_text_behind)));
        } else {
            mFloatText.setText(getString(R.string.up_news_float_text_none));
        }
        mFloatContentView.setVisibility(View.VISIBLE);
        // Auto-hides the layer after 1.5 s through MSG_SHOW_FLOAT_LAYOUT.
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_FLOAT_LAYOUT, 1500);
    }

    /**
     * 查询数据库后的数据处理
     *
     * @param msg 数据库查询结果消息
     */
    private void dealQueryNewsDB(Message msg) {
        if (msg.obj != null) {
            NewsResult newsdbResult = (NewsResult) msg.obj;
            // Cache counts as present if it holds banners or news. The adapter gets only the news
            // list, even when just banners exist.
            if ((newsdbResult.getBannerList() != null && !newsdbResult.getBannerList().isEmpty()) || (newsdbResult.getNewsList() != null && !newsdbResult.getNewsList().isEmpty())) {
                showRecyclerView();
                mAdapter.setNewsListData(newsdbResult.getNewsList());
            }
        }
        // The network request runs whether or not cache was found, so fresh data replaces the
        // cached list.
        getBriefList(mListType, "-1", 0, 20, "-1");
    }

    private void showErrorView() {
        // When content is already visible, it is left on screen.
        if (mPullToRefreshRecyclerView.getVisibility() == View.VISIBLE) {
            return;
        }
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * The empty state is just the list shown without items.
     */
    private void showEmptyView() {
        mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        mPullToRefreshRecyclerView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void showRecyclerView() {
        mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }
}
