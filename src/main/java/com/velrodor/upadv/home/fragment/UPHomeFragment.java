/*
 * Home screen fragment that shows the sections gathered by a HomeDataWrapper in a RecyclerView,
 * passing each result to UPHomeAdapter under its key. The root view and wrapper are created once
 * and kept across onCreateView calls. Initial setup and pull to refresh both call loadAll, while
 * onPause and onResume gate the wrapper's reminder poll. A login broadcast reloads the high profit
 * tips and trade circle, and onDestroy releases the presenter, callback and receiver.
 */
package com.velrodor.upadv.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.base.ui.pulltorefresh.api.RefreshLayout;
import com.velrodor.sdk.base.ui.pulltorefresh.listener.OnRefreshListener;
import com.velrodor.upadv.base.fragment.UPBaseFragment;
import com.velrodor.upadv.base.util.BroadcastHelper;
import com.velrodor.upadv.home.model.HomeModel;
import com.velrodor.upadv.home.adapter.UPHomeAdapter;

/**
 * 首页fragment
 */
public class UPHomeFragment extends UPBaseFragment implements View.OnClickListener, OnRefreshListener, HomeDataWrapper.RequestCallback {

    /**
     * RootView
     */
    private View mRootView;

    private TextView mTitleView;

    private RecyclerView mRecyclerView;

    private RefreshLayout mRefreshLayout;

    private UPHomeAdapter mHomeAdapter;

    /**
     * Created together with the root view and reused for the fragment's life; this fragment is its
     * callback.
     */
    private HomeDataWrapper mDataWapper;

    private LoginReceiver receiveBroadcast;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the view only once. Later calls reuse it, first detaching it from its old
        // parent, because a View can have only one parent.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.up_home_fragment, container, false);

            mDataWapper = new HomeDataWrapper(getContext());
            mDataWapper.setCallback(this);

            initView(mRootView);
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }



    private void initView(View view) {
        receiveBroadcast = new LoginReceiver();
        registBroadcast();
        Context context = getContext();
        mTitleView = (TextView) view.findViewById(R.id.up_title_tv);
        mTitleView.setText(getString(R.string.up_title_text));

        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setItemAnimator(null);
        mHomeAdapter = new UPHomeAdapter(context, mRecyclerView);
        mRecyclerView.setAdapter(mHomeAdapter);
        view.findViewById(R.id.up_back_iv).setOnClickListener(this);

        loadData();
    }

    private void registBroadcast(){
        // Registered once, when the view is first built; onDestroy unregisters it.
        BroadcastHelper.registerReceiver2(getContext(), receiveBroadcast, "com.velrodor.fz.sdk.ACTION_SET_LOGIN_BROADCAST");
    }

    private void loadData() {
       mDataWapper.loadAll();

    }



    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

       loadData();
    }


    @Override
    public void onReqComplete(int model, HomeModel mainModel) {
        // Results can arrive after the fragment is detached, and they are dropped then.
        if(!isAdded())
            return;
        mHomeAdapter.setData(model, mainModel);
        // Any section's reply ends the pull-to-refresh spinner, so it stops on the first reply
        // rather than the last.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.up_back_iv) {
            exit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops reminder polls while the screen is not shown; onResume restarts them at once.
        mDataWapper.pausePolling();
    }

    @Override
    public void onResume() {
        super.onResume();

        mDataWapper.resumePolling();
    }

    @Override
    public void onDestroy() {
        // Exceptions from these teardown steps are printed and swallowed, so super.onDestroy still
        // runs.
        try {
            mDataWapper.destroyRequests();
            mDataWapper.clearCallback();
            BroadcastHelper.unregisterReceiver2(getContext(), receiveBroadcast);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the login action reloads, and only the high profit tips (key 6) and the trade
            // circle (key 5).
            if ("com.velrodor.fz.sdk.ACTION_SET_LOGIN_BROADCAST".equals(action)) {
                if(mDataWapper!=null) {
                    mDataWapper.requestHighProfit();
                    mDataWapper.requestRank();
                }

            }
        }
    }




}
