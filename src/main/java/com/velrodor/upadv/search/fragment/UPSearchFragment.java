/*
 * Main search screen. Text from the search view reaches doSearch, which trims it and asks the
 * presenter for the combined top results. The presenter answers through onSearchTopSuccess or
 * onSearchTopFail. A non-null result goes to the adapter, which is given this fragment as its
 * listener for the empty and data states. Failure, a null result or blank input brings back the
 * history view. Each show method leaves exactly one of the list, history and empty views visible.
 * Dragging the list hides the keyboard.
 */
package com.velrodor.upadv.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.base.util.KeyboardUtil;
import com.velrodor.sdk.product.model.ProductTopInfo;
import com.velrodor.upadv.search.adapter.SearchStateListener;
import com.velrodor.upadv.search.adapter.UPSearchAdapter;
import com.velrodor.upadv.search.mvp.callback.SearchTopCallback;
import com.velrodor.upadv.search.mvp.presenter.SearchPresenter;
import com.velrodor.upadv.search.view.UPSearchHisView;
import com.velrodor.upadv.search.view.UPSearchView;

/**
 * 首页全局搜索
 *
 */
public class UPSearchFragment extends UPSearchBaseFragment implements View.OnClickListener, View.OnTouchListener
        , SearchStateListener, SearchTopCallback, UPSearchView.OnSearchListener {
    private String TAG = "UPSearchFragment";
    private TextView mTitleView;
    private View mEmptyView;
    private RecyclerView mRecyclerView;
    private UPSearchAdapter mAdapter;
    private UPSearchHisView mHisView;
    private UPSearchView mSearchView;
    /**
     * The last trimmed non-blank key sent to the presenter; passed to the adapter with results for
     * highlighting.
     */
    private String searchKey = "";
    /**
     * Both presenter callbacks hold this lock while they update the views.
     */
    private Object lock = new Object();
    private SearchPresenter mPresenter;
    /**
     * Handler() binds to the looper of the thread that constructs the fragment; it is used to post
     * the switch to history.
     */
    private Handler mUIHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, R.layout.up_search_main_fragment, container);
    }

    @Override
    public void initView(View root) {
        // Runs only on the first inflation because the base class caches the root, so one
        // presenter serves the fragment's life.
        bindPresenter();
        mTitleView = (TextView) root.findViewById(R.id.up_title_tv);
        mTitleView.setText(getText(R.string.up_search_title));
        mEmptyView = root.findViewById(R.id.up_empty_view);
        mHisView = (UPSearchHisView) root.findViewById(R.id.up_search_his);
        root.findViewById(R.id.up_back_iv).setOnClickListener(this);

        mSearchView = (UPSearchView) root.findViewById(R.id.up_search_main);
        mSearchView.setOnSearchListener(this);

        Context context = getContext();
        mRecyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setOnTouchListener(this);
        mAdapter = new UPSearchAdapter(context, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNoDataListener(this);
        // History is loaded at start; onShowHisData reloads it only when the history view goes
        // from hidden to visible.
        mHisView.loadHistory();
        //打开软键盘
        KeyboardUtil.showKeyboard(mSearchView, getContext());
    }

    /**
     * 绑定Presenter
     */
    public void bindPresenter() {
        mPresenter = new SearchPresenter();
        mPresenter.setTopCallback(this);
    }

    /**
     * 解绑Presenter
     */
    public void unbindPresenter() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    /**
     * 全局搜索成功
     */
    @Override
    public void onSearchTopSuccess(ProductTopInfo model) {
        synchronized (lock) {
            if (model != null) {
                // Reads searchKey when the response arrives, so the highlight uses the key of the
                // latest doSearch call.
                mAdapter.setData(searchKey, model);
            } else {
                // A null model is handled like a failure, by showing history.
                onShowHisData();
            }
        }
    }

    /**
     * 全局搜索失败
     */
    @Override
    public void onSearchTopFail(int code, String message) {
        synchronized (lock) {
            onShowHisData();
        }
    }

    @Override
    public void onDestroy() {
        unbindPresenter();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_back_iv) {
            KeyboardUtil.hideKeyboard(mSearchView, getContext());
            exit();
        }
    }

    @Override
    public void onShowData() {
        // Each view is changed only if its visibility differs, so repeated calls do not reset
        // views already in place.
        if (mEmptyView.getVisibility() != View.GONE) {
            mEmptyView.setVisibility(View.GONE);
        }

        if (mRecyclerView.getVisibility() != View.VISIBLE) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }

        if (mHisView.getVisibility() != View.GONE) {
            mHisView.setVisibility(View.GONE);
        }
    }

    public void onShowHisData() {
        if (mEmptyView.getVisibility() != View.GONE) {
            mEmptyView.setVisibility(View.GONE);
        }

        if (mRecyclerView.getVisibility() != View.GONE) {
            mRecyclerView.setVisibility(View.GONE);
        }

        if (mHisView.getVisibility() != View.VISIBLE) {
            mHisView.setVisibility(View.VISIBLE);
            // Reloading only on the hidden-to-visible change means repeated calls while history is
            // already showing do not reload it.
            mHisView.loadHistory();
        }
    }

    @Override
    public void onShowEmpty() {
        if (mRecyclerView.getVisibility() != View.GONE) {
            mRecyclerView.setVisibility(View.GONE);
        }

        if (mHisView.getVisibility() != View.GONE) {
            mHisView.setVisibility(View.GONE);
        }

        if (mEmptyView.getVisibility() != View.VISIBLE) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doSearch(String searchKey_) {
        if (mPresenter != null) {
            // Example: "  abc " searches "abc", while null or "   " becomes empty and leads to the
            // history branch.
            String search = searchKey_ != null ? searchKey_.trim() : "";
            if (!TextUtils.isEmpty(search)) {
                searchKey = search;
                // A detached fragment has no context, so the request is skipped, though searchKey
                // has already been updated.
                if (getContext() != null) {
                    mPresenter.searchTop(getContext(), search, 2);
                }
            } else {
                // Posted rather than run directly, so the view switch runs on the handler's thread
                // after the current call returns.
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onShowHisData();
                    }
                });
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only drag moves hide the keyboard; a plain tap does not.
        if (event.getAction() == MotionEvent.ACTION_MOVE) { //隐藏键盘
            if (getContext() != null && isAdded()) {
                KeyboardUtil.hideKeyboard(v, getContext());
            }
        }
        // Returning false leaves the event to the RecyclerView, so scrolling still works.
        return false;
    }
}
