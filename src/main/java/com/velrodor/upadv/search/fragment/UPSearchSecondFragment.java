/*
 * Second-level search for one type. The type and keyword come from the fragment arguments, and
 * doSearch sends trimmed non-blank keys to the presenter's type search. A non-empty result list
 * fills the adapter; an empty list or a failure shows the empty view. Clicking an item routes to
 * it with this fragment's type. It then posts a history save to a background HandlerThread 200 ms
 * later, replacing any save still pending. onDestroy cancels that save and quits the thread.
 */
package com.velrodor.upadv.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.product.model.ProductInfo;
import com.velrodor.upadv.base.util.RouteHelper;
import com.velrodor.upadv.search.adapter.UPSearchSecondAdapter;
import com.velrodor.upadv.search.helper.SearchHisSaver;
import com.velrodor.upadv.search.mvp.callback.SearchByTypeCallback;
import com.velrodor.upadv.search.mvp.modeule.UPSearchHisList;
import com.velrodor.upadv.search.mvp.presenter.SearchPresenter;
import com.velrodor.upadv.search.view.UPSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级页面 搜索
 */
public class UPSearchSecondFragment extends UPSearchBaseFragment implements View.OnClickListener, UPSearchSecondAdapter.OnSearchItemClickListener,
        SearchByTypeCallback, UPSearchView.OnSearchListener {
    private String TAG = "UPSearchSecondFragment";
    private TextView mTitleView;
    private View mEmptyView;
    private RecyclerView mRecyclerView;
    private UPSearchSecondAdapter mAdapter;
    private UPSearchView mSearchView;
    /**
     * 0 when there are no arguments; otherwise set once from them and used for the search, binding
     * and routing.
     */
    private int type;
    private Object lock = new Object();
    private SearchPresenter mPresenter;
    /**
     * Bundle.getString returns null for a missing key; doSearch treats null as blank and sends
     * nothing.
     */
    private String searchKey = "";
    private Handler mWorkHandler;
    private SearchHisSaver saveSearchHisRunnable;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, R.layout.up_search_second_main_fragment, container);
    }

    @Override
    public void initView(View root) {
        bindPresenter();
        mTitleView = (TextView) root.findViewById(R.id.up_title_tv);
        mTitleView.setText(getText(R.string.up_search_title));
        root.findViewById(R.id.up_back_iv).setOnClickListener(this);
        mEmptyView = root.findViewById(R.id.up_empty_view);
        mSearchView = (UPSearchView) root.findViewById(R.id.up_search_main);
        mSearchView.setOnSearchListener(this);
        Context context = getContext();
        mRecyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setItemAnimator(null);
        // Starts with an empty list, so the list has no rows before the first result.
        mAdapter = new UPSearchSecondAdapter(context, new ArrayList<ProductInfo>());
        mAdapter.setOnSearchItemClick(this);
        mRecyclerView.setAdapter(mAdapter);

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            type = bundle.getInt(RouteHelper.typeExtraKey);
            searchKey = bundle.getString(RouteHelper.keywordExtraKey);
            // The search view gets the type and key before the first search is sent.
            mSearchView.setSearchType(type, searchKey);
            // Sends the initial search from the arguments; without arguments nothing is searched
            // until the user types.
            doSearch(searchKey);
        }
        // Created here; onItemClick needs it when it posts the history save.
        saveSearchHisRunnable=new SearchHisSaver(context);
    }


    /**
     * 绑定Presenter
     */
    public void bindPresenter() {
        mPresenter = new SearchPresenter();
        mPresenter.setTypeCallback(this);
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
     * 启动Handler线程
     */
    public void startWorker() {
        // A second call reuses the existing handler instead of starting another thread.
        if (mWorkHandler == null) {
            HandlerThread handlerThread = new HandlerThread("save_his_second_WorkThread");
            handlerThread.start();
            Looper mLooper = handlerThread.getLooper();
            mWorkHandler = new Handler(mLooper);
        }
    }

    /***
     * 关闭Handler线程
     */
    public void stopWorker() {
        try {
            if (mWorkHandler != null) {
                // Drops a save still within its 200 ms delay before the looper quits.
                mWorkHandler.removeCallbacks(saveSearchHisRunnable);
                mWorkHandler.getLooper().quit(); // 关闭线程
                // Clearing the field lets startWorker create a fresh thread if an item is clicked
                // again.
                mWorkHandler = null;
            }
        } catch (Exception e) {
            // ignored
        }
    }



    @Override
    public void onDestroy() {
        unbindPresenter();
        // Runs after the presenter is destroyed; a pending history save is cancelled rather than
        // written.
        stopWorker();
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_back_iv) {
            exit();
        }
    }

    @Override
    public void doSearch(String searchKey_) {
        if (mPresenter != null) {
            String search = searchKey_ != null ? searchKey_.trim() : "";
            // Blank input is ignored here, so the current list stays on screen, unlike the main
            // screen, which switches to history.
            if (!TextUtils.isEmpty(search)) {
                searchKey = search;
                if (mAdapter != null) {
                    // Updated before the request, so rows bound from the response highlight this
                    // key and carry this type.
                    mAdapter.setSearch(type, searchKey);
                }
                mPresenter.searchByType(getContext(), search, type);
            }
        }
    }

    @Override
    public void onSearchByTypeSuccess(List<ProductInfo> list) {
        synchronized (lock) {
            // For a null or empty list only the visibility changes, and the adapter keeps its
            // previous data behind the empty view.
            if (list != null && !list.isEmpty()) {
                mAdapter.setDataList(list);
                mRecyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSearchByTypeFail(int code, String message) {
        // On failure only the visibility changes; the adapter's data is left as it was.
        mRecyclerView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(ProductInfo model) {
        if (model!=null) {
            // Routes with the fragment's type; the adapter has already written the same type into
            // the model.
            RouteHelper.openByType(getContext(), type, model.id, model.name, model.tgId);

            //准备保存搜索历史数据
            startWorker();
            UPSearchHisList.UPSearchHis model_ = new UPSearchHisList.UPSearchHis(model);
            saveSearchHisRunnable.setHistory(model_);
            // Cancelling first means only the latest click is saved, 200 ms after it.
            mWorkHandler.removeCallbacks(saveSearchHisRunnable);
            mWorkHandler.postDelayed(saveSearchHisRunnable, 200);
        }
    }
}
