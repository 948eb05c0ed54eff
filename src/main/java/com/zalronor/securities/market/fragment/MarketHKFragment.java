/*
 * Builds the Hong Kong market page: a three-cell index strip, a shortcut grid, two tabbed
 * stock-list pagers and a prompt for L2 quotes. onCreate builds the index list from resource
 * arrays, and initView creates the quote client and wires every view and pager. startRefreshData
 * queries quotes for every entry in that list under TAG_INDEX, writes the results back into both
 * the list and the strip, resets the L2 prompt and sends a local broadcast; stopRefreshData
 * cancels that same tag. Index cells and list rows open a stock list at the tapped position,
 * passing the refreshed quotes.
 */
package com.zalronor.securities.market.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zalronor.securities.base.browser.UrlConfig;
import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.market.L2StateManager;
import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.adapter.MarketBaseRecyclerAdapter;
import com.zalronor.securities.market.adapter.ShortcutAdapter;
import com.zalronor.securities.market.model.NamedCode;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.util.StockListUtils;
import com.zalronor.securities.market.view.MarketCustomerListViewpager;
import com.zalronor.securities.market.view.MarketHThreeChildView;
import com.zalronor.securities.trade.util.IpoSubscriptionHelper;
import com.zalronor.securities.trade.fragment.UPHKTradeBindFragment;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteClient;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;
import java.util.List;

public class MarketHKFragment extends MarketBaseFragment implements MarketBaseRecyclerAdapter.OnItemClickListener {

    /**
     * Action of the local broadcast sent on every startRefreshData, so receivers registered for it
     * can refresh at the same time as this page.
     */
    public static final String ACTION_IS_REFRESH = "ACTION_HK_IS_REFRESH";

    /**
     * Request tag shared by startRefreshIndexData and stopRefreshIndexData, so cancel stops
     * exactly the index query.
     */
    private static final int TAG_INDEX = 0;
    private QuoteClient mMonitor;

    private MarketHThreeChildView mIndexContent;

    private MarketCustomerListViewpager mHotListViewpager;
    private MarketCustomerListViewpager mHKViewpager;

    /**
     * Holds the index entries in display order; setIndexData replaces entries in place with fresh
     * quotes and the click listener passes this list on. initIndexView and setIndexData read
     * positions 0 to 2, so the list needs at least three entries.
     */
    private ArrayList<StockQuote> mIndexDataList;
    /**
     * May stay null when no parent sets it; the first shortcut checks for that before use.
     */
    private MarketFragment.TabSelectedListener mTabSelectedListener;

    private GridView mGvShortcut;

    private TextView mTvL2;
    private View mSpace;

    private UPHKUserManager mUserManager;

    public void setTabSelectedListener(MarketFragment.TabSelectedListener tabSelectedListener) {
        mTabSelectedListener = tabSelectedListener;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_stock_hk_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.market_hk_text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The set-code, code and name arrays are read in parallel, so they must line up by
        // position.
        mIndexDataList = StockListUtils.buildStockList(getResources().getIntArray(R.array.market_hk_stock_index_setCodes),
                getResources().getStringArray(R.array.market_hk_stock_index_codes),
                getResources().getStringArray(R.array.market_hk_stock_index_names), 5);

        mUserManager = new UPHKUserManager(getContext());
    }

    @Override
    public void initView(View root) {
        // Must exist before any refresh, because startRefreshIndexData and stopRefreshIndexData
        // use it without a null check.
        mMonitor = new QuoteClient(getContext(), 2000);

        mIndexContent = (MarketHThreeChildView) root.findViewById(R.id.index_content);
        mHotListViewpager = (MarketCustomerListViewpager) root.findViewById(R.id.hot_viewpager);
        mHKViewpager = (MarketCustomerListViewpager) root.findViewById(R.id.hk_viewpager);
        mTvL2 = (TextView) root.findViewById(R.id.tv_lv2);
        mSpace = root.findViewById(R.id.space);

        // The index query callback hides this refresh view whether or not the query succeeds.
        setPullToRefreshListener((UPPullToRefreshBase) root.findViewById(R.id.pull_refresh_view));
        initShortcut();
        initIndexView();

        String[] hotTitles = getResources().getStringArray(R.array.market_hot_sort_title);
        // These tags are the same codes MarketHKHotFragment.getType returns for its red, blue and
        // gqg categories.
        int[] tags = new int[]{26, 27, 28};
        mHotListViewpager.setupTabs(getChildFragmentManager(), hotTitles, tags, R.id.hot_customer_viewpager);
        mHotListViewpager.setListener(new MarketCustomerListViewpager.OnMoreClickListener() {
            @Override
            public void onMoreClick() {
                // Opens the full ranking at the pager's current tab, so the page reached matches
                // the tab being viewed.
                MarketNavigator.openRiseFallPager(getContext(), 100002, mHotListViewpager.getCurrentPosition());
            }
        });

        String[] hkRiseTitles = getResources().getStringArray(R.array.market_hk_sort_title);
        // Tags are paired by position with the titles array above.
        int[] riseTags = new int[]{100001, 100002, 100003, 100004, 100005};
        mHKViewpager.setupTabs(getChildFragmentManager(), hkRiseTitles, riseTags, R.id.hk_customer_viewpager);

        mHKViewpager.setListener(new MarketCustomerListViewpager.OnMoreClickListener() {
            @Override
            public void onMoreClick() {
                MarketNavigator.openRiseFallPagerScrollable(getContext(), 100001, mHKViewpager.getCurrentPosition(), true);
            }
        });
    }

    @Override
    public void onActive() {
        // Returns early when the fragment is detached; there is nothing else to do on activation.
        if (getContext() == null) {
            return;
        }
    }

    @Override
    public void startRefreshData() {
        startRefreshIndexData();
        resetL2TextStatus();
        // Sent after the index query has started, so listeners refresh alongside it.
        Intent intent = new Intent(ACTION_IS_REFRESH);
        sendLocalBroadcast(getContext(), intent);
    }

    @Override
    public void stopRefreshData() {
        stopRefreshIndexData();
    }

    /**
     * Each of the three cells gets its name in column 0 and is registered with its own position i,
     * which mIndexClickListener later reads back from the view tag.
     */
    private void initIndexView() {
        mIndexContent.setIsIndex(true);
        mIndexContent.addItems(3);
        for (int i = 0; i < 3; i++) {
            mIndexContent.setItemText(i, 0, mIndexDataList.get(i).name);
            mIndexContent.setItemClickListener(i, i, mIndexClickListener);
        }
    }

    @Override
    public void onItemClick(ArrayList<StockQuote> list, int pos) {
        MarketNavigator.openStockList(getContext(), list, pos);
    }

    private void startRefreshIndexData() {
        QueryParams params = new QueryParams();
        // Every entry in mIndexDataList is queried, even though only the first three are
        // displayed.
        params.setModeFromFlag(true);
        int size = mIndexDataList.size();
        for (int i = 0; i < size; i++) {
            params.add(mIndexDataList.get(i).market, mIndexDataList.get(i).code);
        }
        mMonitor.query(TAG_INDEX, params, new QuoteCallback() {

            @Override
            public void onResult(QuoteResponse response) {
                // On failure the strip keeps its previous values, but the pull indicator is still
                // hidden so it does not keep spinning.
                if (response.isSuccess()) {
                    setIndexData(response.getStockList());
                }
                hidePullToRefreshView();
            }
        });
    }

    private void initShortcut() {
        mGvShortcut = (GridView) mRootView.findViewById(R.id.gv_shortcut);
        // Titles and icon names are parallel arrays; icons are resolved by drawable name at run
        // time, and getIdentifier returns 0 for a name it cannot find.
        String[] title = getContext().getResources().getStringArray(R.array.market_hk_shortcut_titles);
        String[] iconStrs = getContext().getResources().getStringArray(R.array.market_hk_shortcut_icons);
        List<NamedCode> list = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            int icon = getResources().getIdentifier(iconStrs[i], "drawable", getContext().getPackageName());
            // Codes are numbered from 1, while the click switch below works on 0-based grid
            // positions.
            list.add(new NamedCode(icon, title[i], i + 1));
        }
        final ShortcutAdapter adapter = new ShortcutAdapter(getContext());
        mGvShortcut.setAdapter(adapter);
        adapter.setShortcuts(list);

        mGvShortcut.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of the title array: 0 asks the parent to select tab
                // 3, 1 opens the AH list, 2 the account-opening link, 3 the IPO flow and 4 the ETF
                // list with code 33. Any other position is ignored, so reordering the arrays means
                // changing these cases.
                switch (position) {
                    case 0: {
                        if (mTabSelectedListener != null) {
                            mTabSelectedListener.onTabSelected(3);
                        }
                    }
                    break;
                    case 1: {
                        MarketNavigator.openAhRiseFall(getContext(), getString(R.string.market_ah_text));
                    }
                    break;
                    case 2: {
                       UrlRouter.openLink(getContext(), UrlConfig.getOpenAccountUrl());
                    }
                    break;
                    case 3:
                        gotoIPOSubscribe();
                        break;
                    case 4:
                        MarketNavigator.openRiseFall(getContext(), true, 33, getString(R.string.market_etf_text));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void stopRefreshIndexData() {
        mMonitor.cancel(TAG_INDEX);
    }

    private void setIndexData(List<StockQuote> list) {
        // A null list is ignored, and an index whose code is missing from the response keeps its
        // old quote and text.
        if (list == null) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            StockQuote quote = StockListUtils.findByCode(list, mIndexDataList.get(i).code);
            if (quote != null) {
                // Replacing the entry means a later tap on the cell passes the newest quote.
                mIndexDataList.set(i, quote);
                // Column 1 shows price and column 2 the signed change, both to 3 decimals and
                // colored by change; column 3 shows the percentage, colored by changePercent.
                mIndexContent.setItemText(i, 1, NumberFormatUtil.formatValue(quote.price, 3));
                mIndexContent.setItemText(i, 2, NumberFormatUtil.formatSignedValue(quote.change, 3, true));
                mIndexContent.setItemText(i, 3, MarketFormatter.formatSignedPercent(quote.changePercent, quote.change));
                mIndexContent.setItemTextColor(i, 1, MarketFormatter.getChangeColorOfValue(getContext(), quote.change));
                mIndexContent.setItemTextColor(i, 2, MarketFormatter.getChangeColorOfValue(getContext(), quote.change));
                mIndexContent.setItemTextColor(i, 3, MarketFormatter.getChangeColorOfValue(getContext(), quote.changePercent));
            }
        }
    }

    private View.OnClickListener mIndexClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must be an Integer, as set per cell in initIndexView; it becomes the start
            // position in the opened list.
            int tag = (Integer) v.getTag();
            MarketNavigator.openStockList(getContext(), mIndexDataList, tag);
        }
    };

    private void gotoIPOSubscribe() {
        // Not active goes to login; registered or authenticated goes straight to IPO; otherwise a
        // locked user gets bind mode 1 and any other user mode 2.
        if (mUserManager != null && mUserManager.isActive()) {
            if (mUserManager.isRegistered() || mUserManager.isAuthenticated()) {
                goIpo();
            } else {
                if (mUserManager.isLocked()) {
                    showBindFragment(1);
                } else {
                    showBindFragment(2);
                }
            }
        } else {
            // 未登录
            UrlRouter.openLogin(getContext());
        }
    }

    /**
     * 重置 L2 提示文字的显示状态
     */
    private void resetL2TextStatus() {
        if (L2StateManager.isLoggedIn()) {   //已登录L2此处不显示文字信息
            mTvL2.setVisibility(View.GONE);
            mSpace.setVisibility(View.VISIBLE);
        } else {
            mTvL2.setVisibility(View.VISIBLE);
            mSpace.setVisibility(View.GONE);
            // The click listener is set again on each refresh while L2 is not logged in, and opens
            // market page 0.
            mTvL2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.openLink(getContext(), UrlConfig.getMarketUrl(0));
                }
            });
        }
    }

    private void showBindFragment(int lockMode) {
        // Unlocking continues into the IPO page; cancelling does nothing, so the user stays on
        // this page.
        UPHKTradeBindFragment.showBindFragment(lockMode, new UPHKTradeBindFragment.OnPasswordListener() {
            @Override
            public void onUnlocked() {
                goIpo();
            }

            @Override
            public void onCancelled() {
            }
        }, getChildFragmentManager());
    }

    private void goIpo() {
        IpoSubscriptionHelper.openIpoSubscription(getContext());
    }
}
