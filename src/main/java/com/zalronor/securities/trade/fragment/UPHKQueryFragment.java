/*
 * Main query menu that lists the query names from a string array. A tap opens UPHKQueryActivity
 * with the item's title, a type code derived from its position, and the market type from the
 * fragment's arguments. Users who are not registered first go through the bind fragment, whose
 * unlock callback then opens the same query.
 */
package com.zalronor.securities.trade.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.activity.UPHKQueryActivity;
import com.zalronor.securities.trade.adapter.QueryListAdapter;
import com.zalronor.securities.user.sdk.UPHKUserManager;

/**
 * 查询-主界面
 */
public class UPHKQueryFragment extends UPHKTradeBaseFragment implements AdapterView.OnItemClickListener {

    /**
     * 查询-主界面列表
     */
    private ListView mListView;
    /**
     * 主界面的查询项列表
     */
    private String[] mQueryArray;
    /**
     * 查询-列表的适配器
     */
    private QueryListAdapter mAdapter;

    private String mMarketType;
    private UPHKUserManager mUserManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null when no arguments were given, and is passed on unchanged to every query.
            mMarketType = bundle.getString("market_type");
        }
        mUserManager = new UPHKUserManager(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hk_fragment_query;
    }

    @Override
    public void initView(View view) {
        mListView = (ListView) view.findViewById(R.id.list_trade_query);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loaded after initView has found the list; startQuery reads the same array for titles and
        // its bounds check.
        mQueryArray = getResources().getStringArray(R.array.query_list_array);
        mAdapter = new QueryListAdapter(getActivity(), mQueryArray);
        mListView.setAdapter(mAdapter);
        mListView.setItemsCanFocus(true);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Registration is checked on every tap, so a registration completed elsewhere takes effect
        // without rebuilding the list.
        if (!mUserManager.isRegistered()) {
            showBindFragment(position);
        } else {
            startQuery(position);
        }
    }

    private void startQuery(int position) {
        // Positions at or past the array length open nothing.
        if (position < mQueryArray.length) {
            // Position 4 gives type 1004, the type the funds-flow screen falls back to; positions
            // 2 and 3 give 1002 and 1003, which the query base treats as history queries.
            Intent intent = new Intent(getActivity(), UPHKQueryActivity.class);
            intent.putExtra("fragment_title", mQueryArray[position]);
            // 查询类型从1000开始，按列表位置递增
            intent.putExtra("fragment_type", position + 1000);
            intent.putExtra("market_type", mMarketType);
            getActivity().startActivity(intent);
        }
    }

    private void showBindFragment(final int position) {
        final UPHKTradeBindFragment.OnPasswordListener listener = new UPHKTradeBindFragment.OnPasswordListener() {
            @Override
            public void onUnlocked() {
                startQuery(position);
            }

            @Override
            public void onCancelled() {

            }
        };
        // Cancelling the bind fragment does nothing, so the query is simply not opened.
        UPHKTradeBindFragment.showBindFragment(2, listener, getChildFragmentManager());
    }
}
