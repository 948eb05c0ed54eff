/*
 * Shows one news column as a pull-to-refresh list with banners. On view creation it shows a
 * spinner, loads the column's cached items from NewsDb and shows them, then requests the newest
 * page from NewsApi. Network results replace or extend the adapter's list, cache the banners and
 * the first 20 items, and briefly show a float bar with the number of new items. A Handler moves
 * the database result onto the thread that created it and also hides the float bar after a delay.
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
import com.zalronor.securities.news.adapter.UPHKNewsDepthAdapter;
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

public class UPHKNewsDepthFragment extends UPHKNewsBaseFragment implements Handler.Callback, View.OnClickListener
, UPPullToRefreshBase.OnRefreshListener {

    /**
     * Message that hides the float bar; showFloatLayout sends it with a delay.
     */
    private static final int MSG_SHOW_FLOAT_LAYOUT = 0;
    /**
     * Message whose obj is the NewsResult loaded from the database.
     */
    private static final int MSG_QUERY_NEWS_DB     = 1;

    private UPHKNewsDepthAdapter     mAdapter;
    private UPPullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private View                mLoadingView;
    /**
     * Column code, taken from the "news_type" argument or saved state; it selects the API list,
     * the adapter mode and the database rows.
     */
    private int                     mListType      = 0;
    /**
     * Banner version sent with pull requests; starts at "-1" and becomes the text of the last
     * successful result that carried data.
     */
    private String                  mBannerVersion = "-1";
    private TextView                mFloatText;
    private View              mFloatContentView;
    private Handler                 mHandler;
    /**
     * Set true by a failed or null response and false by a success; only reload reads it.
     */
    private boolean                 mRequestFailed;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the column code when the fragment is re-created.
        if (savedInstanceState != null) {
            mListType = savedInstanceState.getInt("news_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, R.layout.up_hk_fragment_news_depth, container);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            // Reads the column code as soon as arguments arrive, so it is known before initView
            // builds the adapter.
            mListType = args.getInt("news_type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("news_type", mListType);
    }

    @Override
    public void initView(View view) {
        mPullToRefreshRecyclerView = (UPPullToRefreshRecyclerView) view.findViewById(R.id.up_news_pull_to_refresh_view);
        mFloatText = (TextView) view.findViewById(R.id.up_news_float_text_tv);
        mFloatContentView = view.findViewById(R.id.up_news_update_float_content_view);
        mLoadingView = view.findViewById(R.id.up_news_progress_bar);
        mPullToRefreshRecyclerView.setOnRefreshListener(this);
        // The adapter receives mListType at construction, so the column code must already be set
        // at this point.
        mAdapter = new UPHKNewsDepthAdapter(getContext(), mListType);
        mPullToRefreshRecyclerView.setMode(UPPullToRefreshBase.Mode.BOTH);
        RecyclerView refreshableView = mPullToRefreshRecyclerView.getRefreshableView();
        UPDividerItemDecoration dividerItemDecoration = new UPDividerItemDecoration(getContext());
        dividerItemDecoration.setDividerColor(getResources().getColor(R.color.up_hk_base_line_color_dark));
        refreshableView.setAdapter(mAdapter);
        refreshableView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshableView.addItemDecoration(dividerItemDecoration);
        // The handler must exist before getDataFromDB, whose callback posts to it; created without
        // a looper argument, it runs handleMessage on the thread that calls initView.
        mHandler  = new Handler(this);
        showLoadingView();
        getDataFromDB();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending hide of the float bar, since the view it touches is being torn down. A
        // queued cached result is kept, because it starts the first network request.
        mHandler.removeMessages(MSG_SHOW_FLOAT_LAYOUT);
    }

    @Override
    public void startRefreshData() {
        if (mAdapter != null) {
            mAdapter.onStart();
        }
    }

    @Override
    public void stopRefreshData() {
        if (mAdapter != null) {
            mAdapter.onStop();
        }
        // Also hides the float bar so it does not stay on screen after the page stops.
        mFloatContentView.setVisibility(View.GONE);
    }

    @Override
    public void reload() {
        // Retries only after a failed request, asking for the newest 20 items with banner version
        // "-1".
        if (mRequestFailed) {
            getBriefList(mListType, "-1", 0, 20, "-1");
        }
    }

    @Override
    public void onClick(View v) {}

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // newsId "-1" with direction 0 asks for the newest 20 items, and the callback then
        // replaces the whole list.
        getBriefList(mListType, "-1",0, 20, mBannerVersion);
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {
        // Requests 20 items older than the last one shown; with an empty list the id stays "-1",
        // so the callback replaces the list instead of appending.
        List<NewsItem> list = mAdapter.getNewsListData();
        String lastNewsId   = "-1";
        if (list != null && !list.isEmpty()) {
            lastNewsId = list.get(list.size() - 1).newsId;
        }
        getBriefList(mListType, lastNewsId, 1, 20, mBannerVersion);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages can arrive after the fragment is detached; they are consumed and ignored then.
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
            default:
                break;
        }
        return true;
    }

    private void getDataFromDB() {
        NewsDb.getInstance(getContext()).loadNews(mListType, new NewsDb.NewsQueryCallback() {
            @Override
            public void onResult(NewsResult result) {
                // Hands the result to the handler so that it is applied to the views on the
                // handler's thread, whatever thread this callback runs on.
                mHandler.obtainMessage(MSG_QUERY_NEWS_DB, result).sendToTarget();
            }
        });
    }

    private void getBriefList(int listType, final String newsId, final int pullDirection
            , final int pageSize, final String bannerVersion) {

        UPHKUserManager userManager = new UPHKUserManager(getContext());
        UserInfo userInfo = userManager.getUserInfo();
        // An empty user id is sent when no user info is stored.
        String userId = userInfo != null ? userInfo.userId : "";
        NewsApi.requestNewsList(getContext(), userId, listType, newsId, pullDirection, pageSize, bannerVersion
                , new NewsResultCallback() {
            @Override
            public void onResult(NewsResult result) {
                int firstVisibleNewsIndex = 0;
                if (result != null && result.isSuccess()) {
                    // 新闻数据更新
                    mRequestFailed = false;
                    // A success counts as data when either the news list or the banner list is
                    // non-empty.
                    if ((result.getNewsList() != null && !result.getNewsList().isEmpty()) || (result.getBannerList() != null && !result.getBannerList().isEmpty())) {

                        showRecyclerView();
                        mBannerVersion = result.getText();
                        if (result.getBannerList() != null) { //Banner数据
                            mAdapter.setNewsBannerData(result.getBannerList());
                            // 保存数据到数据库
                            NewsDb.getInstance(getContext()).saveNews(mListType, result.getBannerList()
                                    , true);
                        }
                        List<NewsItem> list = result.getNewsList();
                        // The index ends as the number of items above the previous first item. It
                        // defaults to the new list's size, and on a refresh from the top with old
                        // data it becomes the position of the old first id. Example: old first id
                        // A and new list [X, Y, A, ...] gives 2; A missing gives the list size; an
                        // empty new list gives 0.
                        firstVisibleNewsIndex = list == null ? 0 : list.size();
                        if (TextUtils.equals(newsId, "-1")) {
                            List<NewsItem> sourceNewsList = mAdapter.getNewsListData();
                            if (sourceNewsList != null && !sourceNewsList.isEmpty()) {
                                String firstNewsId = sourceNewsList.get(0).newsId;
                                if (list == null || list.isEmpty()) {
                                    firstVisibleNewsIndex = 0;
                                } else {
                                    for (int i = 0; i < list.size(); i++) {
                                        if(TextUtils.equals(list.get(i).newsId, firstNewsId)) {
                                            firstVisibleNewsIndex = i;
                                            break;
                                        }
                                    }
                                }
                            }
                            // A request from the top replaces the list; other requests append with
                            // the direction passed on to the adapter.
                            mAdapter.setNewsListData(list);
                        } else {
                            mAdapter.addNewsListData(list, pullDirection);
                        }
                        if (pullDirection == 0) {
                            List<NewsItem> totalNewsList = mAdapter.getNewsListData();
                            if (totalNewsList != null && !totalNewsList.isEmpty()) {
                                // Only after a refresh from the top is the head of the adapter's
                                // list cached, capped at 20: 35 items save 20, 7 items save 7.
                                int saveCount = totalNewsList.size() < 20 ? totalNewsList.size() : 20;
                                List<NewsItem> saveList = new ArrayList<>(saveCount);
                                for (int i = 0; i < saveCount ; i++) {
                                    saveList.add(totalNewsList.get(i));
                                }
                                NewsDb.getInstance(getContext()).saveNews(mListType, saveList
                                        , false);
                            }
                        }
                    } else {
                        // An empty answer to a pull-up means there are no older items, and the
                        // toast tells the user so.
                        if (pullDirection == 1) {
                            showToast(R.string.up_news_none_data_tip);
                        }
                        // The empty view is shown only when the list is still hidden, so earlier
                        // content stays on screen.
                        if (mPullToRefreshRecyclerView.getVisibility() != View.VISIBLE)
                            showEmptyView();
                    }
                    if (pullDirection == 0) {
                        // Runs after every successful refresh from the top, even an empty one, in
                        // which case the index stays 0 and the bar shows the no-news text.
                        showFloatLayout(firstVisibleNewsIndex);
                    }
                } else {
                    // Marks the failure so that a later reload retries.
                    mRequestFailed = true;
                    showErrorView();
                    if (getContext() != null) {
                        Toast.makeText(getContext(), R.string.up_base_ui_network_error_toast, Toast.LENGTH_SHORT).show();
                    }
                }
                // Ends the pull animation on every outcome, success or failure.
                if (mPullToRefreshRecyclerView.isRefreshing()) {
                    mPullToRefreshRecyclerView.onRefreshComplete();
                }
            }
        });
    }

    private void showFloatLayout(int index) {
        if (!isAdded()) return;
        // A positive count is placed between the two text resources; 0 uses the no-news text
        // instead.
        if (index > 0) {
            mFloatText.setText(getString(R.string.up_news_float_text_front) + index + getString(R.string.up_news_float_text_behind));
        } else {
            mFloatText.setText(getString(R.string.up_news_float_text_none));
        }
        mFloatContentView.setVisibility(View.VISIBLE);
        // The queued message hides the bar again after 1500 ms.
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_FLOAT_LAYOUT, 1500);
    }

    private void dealQueryNewsDB(Message msg) {
        if (msg.obj != null) {
            NewsResult newsResult = (NewsResult) msg.obj;
            // Cached data replaces the spinner only when either list is non-empty; otherwise the
            // spinner stays until the network answers.
            if ((newsResult.getBannerList() != null && !newsResult.getBannerList().isEmpty())
                    || ((newsResult.getNewsList() != null && !newsResult.getNewsList().isEmpty()))) {
                showRecyclerView();
                mAdapter.setNewsBannerData(newsResult.getBannerList());
                mAdapter.setNewsListData(newsResult.getNewsList());
            }
        }
        // The first network request is always made here, after the cache is applied, with banner
        // version "-1" instead of the saved one.
        getBriefList(mListType, "-1",0, 20, "-1");
    }

    private void showErrorView() {
        // Keeps visible content on screen; when the list is hidden, only the spinner is removed.
        if (mPullToRefreshRecyclerView.getVisibility() == View.VISIBLE) return;
        mLoadingView.setVisibility(View.GONE);
    }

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
