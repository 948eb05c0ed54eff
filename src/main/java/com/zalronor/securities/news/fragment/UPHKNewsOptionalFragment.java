/*
 * Shows news for the user's watch-list stocks in a pull-to-refresh list, switching between login,
 * no-stocks, loading, empty and list states. Loading takes two steps: getNewsIdList fetches an
 * ordered ID list of up to 500 and keeps it in mNewsIdListRsp, then getNewsList fetches items for
 * the first 20 IDs. Pulling up pages through the stored IDs 20 at a time. Login broadcasts and
 * watch-list callbacks both restart the flow through refreshOptionalView. After a first-page load,
 * a banner reports the number of new items and the Handler hides it 1.5 seconds later.
 */
package com.zalronor.securities.news.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.zalronor.securities.base.browser.UrlRouter;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.news.adapter.UPHKNewsOptionalAdapter;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.OptionalStock;
import com.zalronor.securities.user.sdk.account.UserInfo;
import com.zalronor.securities.user.sdk.optional.MyStockApi;
import com.zalronor.securities.user.sdk.optional.data.OptionalDataChangeListener;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;
import com.velrodor.sdk.news.NewsApi;
import com.velrodor.sdk.news.callback.NewsResultCallback;
import com.velrodor.sdk.news.callback.StockResultCallback;
import com.velrodor.sdk.news.db.NewsDb;
import com.velrodor.sdk.news.model.NewsItem;
import com.velrodor.sdk.news.model.NewsResult;
import com.velrodor.sdk.news.model.StockResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选资讯Fragment
 */
public class UPHKNewsOptionalFragment extends UPHKNewsBaseFragment implements Handler.Callback, View.OnClickListener,
        OptionalDataChangeListener, UPPullToRefreshBase.OnRefreshListener {

    /**
     * Created and registered in onAttach for the login-state action. The instance is kept so
     * onDetach can unregister it, and it is nulled afterwards so a second unregister is skipped.
     */
    private BroadcastReceiver mReceiver;

    /**
     * 资讯类型
     */
    private int mNewsType = 0;

    /**
     * Holds both the RecyclerView and the empty view set in initView, so showing the empty view
     * also requires this view to be visible.
     */
    private UPPullToRefreshRecyclerView mPullToRefreshView;

    private UPHKNewsOptionalAdapter mAdapter;

    /**
     * The show* methods below set the visibility of these state views together, so only the
     * intended state is visible.
     */
    private View mNoOptionalView;
    private View mLoginView;
    private View mEmptyView;
    private View mLoadingView;

    /**
     * 浮层布局
     */
    private View mFloatContentView;
    private TextView mFloatText;

    /**
     * Created in initView with this fragment as its callback, and used only to hide the update
     * banner after a delay.
     */
    private Handler mHandler;

    /**
     * The last successful ID-list response with a non-empty code list. Its codes drive pull-up
     * paging, and its text is sent back as the marker on pull-down. refreshOptionalView resets it
     * to null.
     */
    private StockResult mNewsIdListRsp;

    /**
     * Handled in handleMessage, which hides the banner.
     */
    private static final int MSG_SHOW_FLOAT_LAYOUT = 0;

    /**
     * Set true when the ID-list request fails and false when it succeeds. reload only retries
     * while this is true.
     */
    private boolean mRequestFailed;

    /**
     * Created in initView. It must exist before refreshOptionalView runs, because that method
     * checks the login state through it.
     */
    private UPHKUserManager mUserManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the type saved by onSaveInstanceState. Without saved state, the value from
        // setArguments, or 0, stays in place.
        if (savedInstanceState != null) {
            mNewsType = savedInstanceState.getInt("news_type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, R.layout.up_hk_fragment_news_optional, container);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            // A missing "news_type" key gives 0 from getInt, which matches the field's default.
            mNewsType = args.getInt("news_type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("news_type", mNewsType);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both registrations happen before the view exists, which is why the callbacks check
        // mRootView before touching views.
        MyStockApi.addCallback(context, this);
        registerReceiver(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MyStockApi.removeCallback(getContext(), this);
        unregisterReceiver(getContext());
    }

    @Override
    public void initView(View rootView) {
        // mUserManager and mAdapter must be assigned before the refreshOptionalView call at the
        // end of this method, which uses both.
        mUserManager = new UPHKUserManager(getContext());
        mHandler = new Handler(this);
        mPullToRefreshView = rootView.findViewById(R.id.up_news_pull_to_refresh_view);
        mFloatContentView = rootView.findViewById(R.id.up_news_update_float_content_view);
        mFloatText = rootView.findViewById(R.id.up_news_float_text_tv);
        mLoadingView = rootView.findViewById(R.id.up_news_progress_bar);
        mEmptyView = rootView.findViewById(R.id.up_news_empty_view);
        mPullToRefreshView.setEmptyView(mEmptyView);
        mLoginView = rootView.findViewById(R.id.up_news_login_layout);
        mNoOptionalView = rootView.findViewById(R.id.up_news_no_optional_layout);
        rootView.findViewById(R.id.up_news_add_optional).setOnClickListener(this);
        mLoginView.setOnClickListener(this);
        mAdapter = new UPHKNewsOptionalAdapter(getContext());
        // BOTH enables pull-down, which re-requests the ID list, and pull-up, which loads the next
        // page of items.
        mPullToRefreshView.setMode(UPPullToRefreshBase.Mode.BOTH);
        RecyclerView recyclerView = mPullToRefreshView.getRefreshableView();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new UPDividerItemDecoration(getContext()));
        mPullToRefreshView.setOnRefreshListener(this);
        // 刷新自选呈现内容
        refreshOptionalView();
    }

    /**
     * Picks the screen state. A logged-out user gets the login prompt, an empty or null watch list
     * gets the add-stock prompt, and otherwise the ID list is requested. The spinner is shown only
     * when the adapter is empty, so existing items stay visible while refreshing.
     */
    private void refreshOptionalView() {
        mNewsIdListRsp = null;
        if(!mUserManager.isLoggedIn()) {
            showLoginView();
        } else if(MyStockApi.getStocks(getContext()) == null || MyStockApi.getStocks(getContext()).isEmpty()) {
            showNoOptionalView();
        } else {
            List<NewsItem> newsList = mAdapter.getNewsListData();
            if(newsList == null || newsList.isEmpty()) {
                showLoadingView();
            }
            // A fresh request starting from page 0, asking for up to 500 IDs, with "-1" passed for
            // both code and text.
            getNewsIdList(mNewsType, "-1", 0, 500, "-1");
        }
    }

    private void registerReceiver(Context context) {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("BEINIU.ACTION_LOGIN_STATE_CHANGE".equals(intent.getAction())) {
                    // The broadcast can arrive before initView has built the views. In that case
                    // it is ignored.
                    if (mRootView == null) {
                        return;
                    }
                    // Clears the stored news for this type before reloading, so items saved under
                    // the previous login state are dropped.
                    NewsDb.getInstance(context).clearNews(mNewsType);
                    refreshOptionalView();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BEINIU.ACTION_LOGIN_STATE_CHANGE");
        context.registerReceiver(mReceiver, intentFilter);
    }

    private void unregisterReceiver(Context context) {
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void stopRefreshData() {
        mFloatContentView.setVisibility(View.GONE);
    }

    @Override
    public void startRefreshData() {

    }

    @Override
    public void reload() {
        // Only a failed ID-list request is retried. After a success, reload does nothing.
        if (mRequestFailed) {
            getNewsIdList(mNewsType, "-1", 0, 500, "-1");
        }
    }

    @Override
    public void onClick(View v) {
        // The login view is compared by reference, and the add button by id, because only the
        // login view is kept in a field.
        if (v == mLoginView) {
            UrlRouter.openLogin(getContext());
        } else if (v.getId() == R.id.up_news_add_optional) {
            UrlRouter.openMarketSearch(getContext());
        }
    }

    @Override
    public void onOptionalDataChange(List<OptionalStock> list) {
        if (mRootView == null) {
            return;
        }
        // Any change to the watch list restarts from the state check, which can move between the
        // no-stocks prompt and the list.
        refreshOptionalView();

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW_FLOAT_LAYOUT:
                mFloatContentView.setVisibility(View.GONE);
                break;
        }
        // Returning true marks the message as handled. Other what values are ignored.
        return true;
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // Sends the previous response's text as the marker. A reply carrying the same text takes
        // the no-new-data path in getNewsIdList. With no previous response, "-1" is sent.
        getNewsIdList(mNewsType, "-1", 0, 500, mNewsIdListRsp != null ? mNewsIdListRsp.getText() : "-1");
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {
        List<NewsItem> newsList = mAdapter.getNewsListData();
        // The adapter's item count is the offset into the stored ID list, so paging depends on the
        // adapter holding exactly the items loaded from that list.
        int start = newsList == null ? 0 : newsList.size();
        int end = 0;
        if (mNewsIdListRsp != null && mNewsIdListRsp.isSuccess()) {
            List<String> newsIdList = mNewsIdListRsp.getCodes();
            end = newsIdList == null ? 0 : newsIdList.size();
            String[] newsIdArr = null;
            // Example: the adapter holds 20 items and the ID list has 45. Then start is 20 and end
            // is 45, and a count of 25 is capped to 20, so IDs 20 to 39 are requested. The next
            // pull starts at 40 and requests 5. When start is not below end, the array stays null
            // and getNewsList shows the no-data toast.
            if (start < end) {
                int count = end - start;
                if (count > 20) {
                    count = 20;
                }
                newsIdArr = new String[count];
                for (int i = start; i < start + count; i++) {
                    newsIdArr[i - start] = newsIdList.get(i);
                }
            }
            getNewsList(mNewsType, newsIdArr, 1, "-1");
        } else {
            // Without a successful ID list there is nothing to page through, so only the pull
            // indicator is stopped.
            refreshView.onRefreshComplete();
        }
    }

    private void getNewsIdList(final int newsType, final String code, final int pageIndex, int pageSize, final String text) {
        UserInfo userInfo = mUserManager.getUserInfo();
        // An empty user ID is sent when no user info is available.
        String userId = userInfo != null ? userInfo.uid : "";
        NewsApi.requestStock(getContext(), userId, newsType, code, pageIndex, pageSize, text, new StockResultCallback() {
            @Override
            public void onResult(StockResult result) {
                if (result != null && result.isSuccess()) {
                    mRequestFailed = false;
                    // The reply's text equals the marker that was sent, so nothing is reloaded and
                    // the banner reports zero new items.
                    if (TextUtils.equals(result.getText(), text)) {
                        // 无新数据时提示
                        showFloatLayout(0);
                    } else {
                        List<String> newsIdList = result.getCodes();
                        if (newsIdList == null || newsIdList.isEmpty()) {
                            // 自选列表返回的信息流id列表为空时，自选列表显示为空
                            mAdapter.setNewsListData(null);
                            showEmptyView();

                        } else {
                            // mNewsIdListRsp is replaced only when the reply has codes, so an
                            // unchanged reply keeps the previous list for paging.
                            mNewsIdListRsp = result;
                            int count = newsIdList.size();
                            if (count > 20) {
                                count = 20;
                            }
                            String[] newsIdArr = new String[count];
                            for (int i = 0; i < count; i++) {
                                newsIdArr[i] = newsIdList.get(i);
                            }
                            // Mode 0 replaces the adapter's list and counts new items for the
                            // banner.
                            getNewsList(newsType, newsIdArr, 0, "-1");
                            // 用于展示行情数据
                            mAdapter.setStockInfoList(result.getStocks());
                        }
                    }
                } else {
                    mRequestFailed = true;
                    showErrorView();
                }

                // Initial loads are not started by a pull, so the indicator is completed only if
                // it is actually refreshing.
                if (mPullToRefreshView.isRefreshing()) {
                    mPullToRefreshView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 刷新指定资讯列表
     *
     * @param newsType 资讯类型
     * @param newsIdArr 资讯id列表
     * @param mode 刷新模式，0：下拉刷新，1：上拉加载
     * @param text 文本标识
     */
    private void getNewsList(final int newsType, final String[] newsIdArr, final int mode, final String text) {
        // A pull-up with no IDs left shows a toast and stops without a request. Mode 0 callers
        // always pass a non-empty array.
        if (mode == 1 && (newsIdArr == null || newsIdArr.length == 0)) {
            Toast.makeText(getContext(), getString(R.string.up_news_none_data_tip), Toast.LENGTH_SHORT).show();
            if (mPullToRefreshView.isRefreshing()) {
                mPullToRefreshView.onRefreshComplete();
            }
            return;
        }
        UserInfo userInfo = mUserManager.getUserInfo();
        String userId = userInfo != null ? userInfo.uid : "";
        NewsApi.requestNewsByIds(getContext(), userId, newsType, newsIdArr, text, new NewsResultCallback() {
            @Override
            public void onResult(NewsResult result) {
                if (result != null && result.isSuccess()) {
                    int count = 0;
                    // A null item list keeps any existing items. The empty view is shown only when
                    // the list container is hidden.
                    if (result.getNewsList() == null) {
                        // 返回的资讯列表为空
                        if (mode == 1 && getContext() != null) {
                            Toast.makeText(getContext(), R.string.up_news_none_data_tip, Toast.LENGTH_SHORT).show();
                        }
                        if (mPullToRefreshView.getVisibility() != View.VISIBLE) {
                            showEmptyView();
                        }
                    } else {
                        showRecyclerView();
                        List<NewsItem> list = result.getNewsList();
                        count = list == null ? 0 : list.size();
                        // Counts new items by finding the old first item's newsId in the new list.
                        // Example: the old head is A and the new list is X, Y, A, so count is 2.
                        // If A is not found, or the adapter was empty, count stays at the full
                        // size of the new list.
                        if (mode == 0) {
                            List<NewsItem> newsList = mAdapter.getNewsListData();
                            if (newsList != null && !newsList.isEmpty()) {
                                String firstNewsId = newsList.get(0).newsId;
                                if (list != null && !list.isEmpty()) {
                                    for (int i = 0; i < list.size(); i++) {
                                        if (TextUtils.equals(list.get(i).newsId, firstNewsId)) {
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
                            // Mode 1 appends the next page to the items already shown.
                            mAdapter.addNewsListData(list, mode);
                        }

                        if (mode == 0) {
                            // 保存数据库
                            List<NewsItem> newsList = mAdapter.getNewsListData();
                            if (newsList != null && !newsList.isEmpty()) {
                                int m = 20;
                                if (newsList.size() < m) {
                                    m = newsList.size();
                                }
                                List<NewsItem> infoList = new ArrayList<>(m);
                                for (int i = 0; i < m; i++) {
                                    infoList.add(newsList.get(i));
                                }
                                NewsDb.getInstance(getContext()).saveNews(mNewsType, infoList, false);
                            }
                        }
                    }

                    // The banner is shown only for first-page loads. Paging never shows it.
                    if (mode == 0) {
                        showFloatLayout(count);
                    }
                } else {
                    // A failed item request goes through showErrorView, which leaves visible
                    // content untouched.
                    showErrorView();
                }

                if (mPullToRefreshView.isRefreshing()) {
                    mPullToRefreshView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 显示更新数量浮层
     *
     * @param count 新增资讯数量
     */
    private void showFloatLayout(int count) {
        // The callback can arrive after the fragment is detached, and getString needs an attached
        // fragment.
        if (!isAdded()) {
            return;
        }
        // A positive count is shown between the front and behind strings. Zero shows the
        // no-new-data text.
        if (count > 0) {
            String floatTvText = getString(R.string.up_news_float_text_front) + count
                    + getString(R.string.up_news_float_text_behind);
            mFloatText.setText(floatTvText);
        } else {
            mFloatText.setText(getString(R.string.up_news_float_text_none));
        }
        mFloatContentView.setVisibility(View.VISIBLE);
        // Each call posts a hide message 1500 ms later through handleMessage.
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_FLOAT_LAYOUT, 1500);
    }

    private void showLoginView() {
        // Clears the list so that, after logging back in, the first load shows the spinner instead
        // of the previous user's items.
        mAdapter.setNewsListData(null);
        mLoginView.setVisibility(View.VISIBLE);
        mNoOptionalView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mPullToRefreshView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * 显示无自选股布局
     */
    private void showNoOptionalView() {
        mAdapter.setNewsListData(null);
        mNoOptionalView.setVisibility(View.VISIBLE);
        mLoginView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mPullToRefreshView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showErrorView() {
        // When the empty view or the list is already visible, a failure leaves it as it is.
        // Otherwise this hides the loading, no-stocks and login views and leaves the list and
        // empty views as they are.
        if (mEmptyView.getVisibility() == View.VISIBLE || mPullToRefreshView.getVisibility() == View.VISIBLE) {
            return;
        }
        mLoadingView.setVisibility(View.GONE);
        mNoOptionalView.setVisibility(View.GONE);
        mLoginView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        mNoOptionalView.setVisibility(View.GONE);
        mLoginView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        // The empty view sits inside the pull-to-refresh view, so both must be visible, and
        // pull-down stays available from the empty state.
        mPullToRefreshView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        mNoOptionalView.setVisibility(View.GONE);
        mLoginView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mPullToRefreshView.setVisibility(View.GONE);
        // Called only from refreshOptionalView, and only when the adapter is empty.
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void showRecyclerView() {
        mNoOptionalView.setVisibility(View.GONE);
        mLoginView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mPullToRefreshView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }
}
