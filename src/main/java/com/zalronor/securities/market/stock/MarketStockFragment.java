/*
 * Shows one stock's quote screen in a portrait or landscape layout, built from child fragments
 * (MarketStockHandicapFragment, MarketStockAHRelatedFragment, MarketBrokerFragment,
 * MarketWarrantRelatedStockFragment) and two tab controllers for trend charts and indicators.
 * initView builds these parts from the quote in saved state or arguments, registers a receiver for
 * the two L2 actions, and makes a one-off quote request to set up the indicator tabs.
 * startRefreshData asks the QuoteClient for the quote. Each successful reply goes through
 * updateData, which pushes the quote to every part and creates the indicator and warrant parts
 * once the quote allows them. setActiveState and onActive pass activity changes on to the same
 * parts.
 */
package com.zalronor.securities.market.stock;

import android.os.Build;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.stock.factor.StockFactorTabs;
import com.zalronor.securities.market.stock.factor.StockTrendTabController;
import com.zalronor.securities.market.stock.fragment.MarketBrokerFragment;
import com.zalronor.securities.market.stock.fragment.MarketHandicapDialogFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockAHRelatedFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockHandicapFragment;
import com.zalronor.securities.market.stock.fragment.MarketWarrantRelatedStockFragment;
import com.zalronor.securities.market.util.MarketFormatUtils;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketUtils;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteClient;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;

public class MarketStockFragment extends MarketBaseFragment implements View.OnClickListener {

    /**
     * Created in initView. startRefreshData queries with id 0 and stopRefreshData cancels id 0, so
     * the two calls must keep using the same id.
     */
    private QuoteClient mMonitor;
    private MarketStockHandicapFragment mHandicapFragment;
    private MarketStockAHRelatedFragment mAHRelatedFragment;
    private MarketBrokerFragment mBrokerFragment;
    private MarketWarrantRelatedStockFragment mWarrantRelatedStockFragment;
    private StockTrendTabController mTrendHost;
    private StockFactorTabs mFactorHost;
    private MarketHandicapDialogFragment mHandicapDialogFragment;

    /**
     * Kept so that a bundle set before initView builds the trend controller can still be applied
     * later in initTrendHost.
     */
    private Bundle mDisplayArguments;

    /**
     * Fixed in onCreate. It picks the layout and the views that are looked up, and it decides
     * whether the broker, AH, warrant and indicator parts are built at all.
     */
    private boolean mIsLandscape;

    private TextView mNameView;
    private TextView mCodeView;
    private ImageView mTypeView;
    private TextView mStatusView;
    private TextView mTimeView;

    private BroadcastReceiver mReceiver;
    private View mRootView;

    private View mBMPTipView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate because getFragmentLayoutId and initView both read it.
        mIsLandscape = MarketUtils.isLandscape(getResources());

        // Saved state wins over arguments, so a recreated fragment resumes with the last quote
        // stored by onSaveInstanceState, not the one it was opened with. mData stays null if
        // neither has one, and the later steps check for that.
        if (savedInstanceState != null) {
            mData = savedInstanceState.getParcelable("data");
        } else if (getArguments() != null) {
            mData = getArguments().getParcelable("data");
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return mIsLandscape ? R.layout.market_stock_fragment_land : R.layout.market_stock_fragment;
    }

    @Override
    public void initView(final View root) {
        mRootView = root;
        mMonitor = new QuoteClient(getContext(), 2000);
        // The pull-to-refresh container has a different id in each layout.
        mPullToRefreshView = (UPPullToRefreshBase) root.findViewById(mIsLandscape ? R.id.pull_refresh_view : R.id.pull_refresh_nested_layout);
        if (mIsLandscape) {
            mNameView = (TextView) root.findViewById(R.id.stock_name);
            mCodeView = (TextView) root.findViewById(R.id.stock_code);
            mTypeView = (ImageView) root.findViewById(R.id.stock_type);
            mStatusView = (TextView) root.findViewById(R.id.stock_status);
            mTimeView = (TextView) root.findViewById(R.id.stock_time);
            root.findViewById(R.id.close_btn).setOnClickListener(this);
            if (mData != null) {
                updateTitleView(mData);
            }
        } else {
            // Portrait only: while active, each scroll passes the current scroll offset to
            // MarketStockActivity, which sets its title's bottom view from it.
            mPullToRefreshView.getRefreshableView().getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (mIsActiveState && getActivity() instanceof MarketStockActivity)
                        ((MarketStockActivity) getActivity()).setTitleBottomViewVisibility(mPullToRefreshView.getRefreshableView().getScrollY());
                }
            });
            mBMPTipView = root.findViewById(R.id.bmp_tip_layout);
            mBMPTipView.setOnClickListener(this);
            initBMPTipView();
        }

        setPullToRefreshListener(mPullToRefreshView);
        //初始化五档布局
        initHandicapFragment(mData);
        //初始化AH比较
        initAHRelatedFragment(mData);
        // The trend host is always built here. getDisplayArguments and updateData use it without a
        // null check, so they rely on initView having run.
        initTrendHost(root, mData);
        //初始化技术列表
        initFactorHost(root, mData, false);
        // The broker queue is built only for a non-null quote whose category is not 5, and only in
        // portrait.
        initBrokerFragment(mData);

        //注册广播
        registerReceiver();

        //请求行情数据后重置指标数据
        if (mData != null) QuoteFacade.requestStockHq(getContext(), new QueryParams(mData.market, mData.code), new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                // On success the indicator tabs are rebuilt from the fresh quote. A failure leaves
                // them as initView built them, and nothing happens if mFactorHost was never
                // created.
                if (response.isSuccessful()) {
                    if (mFactorHost != null) {
                        mFactorHost.setupTabs(root, response.getStock());
                    }
                }
            }
        });
    }

    private void registerReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both actions do the same work: rebuild the indicator tabs from the current
                // mData, then re-apply the present active state to them.
                if ("up.market.ACTION_L2_VALID".equals(intent.getAction()) || "up.market.ACTION_L2_INVALID".equals(intent.getAction())) {
                    //  所有指标要去重置下数据源
                    if (mFactorHost != null) {
                        mFactorHost.setupTabs(mRootView, mData);
                        mFactorHost.setActive(mIsActiveState);
                    }
                    initBMPTipView();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("up.market.ACTION_L2_VALID");
        filter.addAction("up.market.ACTION_L2_INVALID");
        // Registered on the context and unregistered in onDestroy with the same receiver instance.
        // Only the app's own broadcasts are meant (targetSdk 34 needs the flag), as in MarketMainFragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(mReceiver, filter);
        }
    }

    /**
     * Replaces whatever is in the handicap container. The dialog is prebuilt when a quote exists;
     * otherwise it is created on the first "more" click from the stock passed with that click.
     */
    public void initHandicapFragment(StockQuote data) {
        mHandicapFragment = new MarketStockHandicapFragment();
        mHandicapFragment.setData(data);
        mHandicapFragment.setOnClickMoreClickListener(new OnMoreClickListener() {
            @Override
            public void onMoreClick(StockQuote stock) {
                showMarketHandicapDialogFragment(stock);
            }
        });

        FragmentTransaction fta = getChildFragmentManager().beginTransaction();
        fta.replace(R.id.stock_handicap, mHandicapFragment);
        // commitAllowingStateLoss lets the commit go through even after state has been saved; such
        // a transaction can be lost on restore.
        fta.commitAllowingStateLoss();

        if (data != null) {
            mHandicapDialogFragment = MarketHandicapDialogFragment.newInstance(data);
        }

    }

    public void initBrokerFragment(StockQuote data) {
        if (data != null && data.category != 5) {
            //横屏经纪队列隐藏
            if (!mIsLandscape) {
                mBrokerFragment = new MarketBrokerFragment();
                mBrokerFragment.setData(data);
                FragmentTransaction fbr = getChildFragmentManager().beginTransaction();
                fbr.replace(R.id.stock_broker, mBrokerFragment);
                fbr.commitAllowingStateLoss();
            }
        }
    }

    public void initAHRelatedFragment(StockQuote data) {
        if (!mIsLandscape) {
            mAHRelatedFragment = new MarketStockAHRelatedFragment();
            mAHRelatedFragment.setData(data);
            mAHRelatedFragment.setActiveState(mIsActiveState);
            FragmentTransaction fta = getChildFragmentManager().beginTransaction();
            fta.replace(R.id.stock_ah_related, mAHRelatedFragment);
            fta.commitAllowingStateLoss();
        }
    }

    public void initWarrantRelatedStockFragment(StockQuote data) {
        if (data == null) {
            return;
        }
        // Only categories 1005 and 1006 get this part, and only in portrait. updateData calls this
        // only while the field is null, so it is built once; the container is made visible before
        // the fragment is put in it.
        if (!mIsLandscape && (data.category == 1005 || data.category == 1006)) {
            mRootView.findViewById(R.id.stock_warrant_related).setVisibility(View.VISIBLE);
            mWarrantRelatedStockFragment = new MarketWarrantRelatedStockFragment();
            mWarrantRelatedStockFragment.setData(data);
            mWarrantRelatedStockFragment.setActiveState(mIsActiveState);
            FragmentTransaction fta = getChildFragmentManager().beginTransaction();
            fta.replace(R.id.stock_warrant_related, mWarrantRelatedStockFragment);
            fta.commitAllowingStateLoss();
        }
    }

    private void showMarketHandicapDialogFragment(StockQuote data) {
        // The dialog is reused with the quote it was first built from; the stock passed in here is
        // used only when none exists yet. With no dialog and no stock, a network-error toast is
        // shown instead.
        if (mHandicapDialogFragment == null) {
            if (data == null) {
                Toast.makeText(getContext(), getString(R.string.up_base_ui_network_error_title), Toast.LENGTH_SHORT).show();
                return;
            }
            mHandicapDialogFragment = MarketHandicapDialogFragment.newInstance(data);
        }

        // Acts as a toggle: a click while the dialog is added dismisses it.
        if (mHandicapDialogFragment.isAdded()) {
            mHandicapDialogFragment.dismiss();
        } else {
            mHandicapDialogFragment.show(getChildFragmentManager(), "HandicapDialog");
        }

    }

    @Override
    public Bundle getDisplayArguments() {
        // Reads from the fragment of the current trend tab. It needs initView to have run.
        return mTrendHost.getCurrentFragment().getDisplayArguments();
    }

    @Override
    public void setDisplayArguments(Bundle bundle) {
        // Also stored, so initTrendHost can apply it if the trend host is not built yet.
        mDisplayArguments = bundle;
        if (mTrendHost != null) {
            mTrendHost.getCurrentFragment().setDisplayArguments(bundle);
        }
    }

    private void initTrendHost(View root, StockQuote data) {
        mTrendHost = new StockTrendTabController(this);
        mTrendHost.init(root, data);
        mTrendHost.setFragmentsActive(mIsActiveState);
        mTrendHost.getCurrentFragment().setDisplayArguments(mDisplayArguments);
    }

    /**
     * Built once, in portrait, for a non-null quote. A category-0 quote is skipped unless
     * forceInit is set. Example: initView passes false, so a category-0 stock has no tabs until
     * the first successful refresh calls updateData(stock, true). Later quotes go to setStockInfo.
     */
    private void initFactorHost(View root, StockQuote data, boolean forceInit) {
        if (!mIsLandscape) {
            if (mFactorHost == null) {
                if (data != null && (forceInit || data.category != 0)) {
                    // 初始化技术指标
                    mFactorHost = new StockFactorTabs(this);
                    mFactorHost.setupTabs(root, data);
                    mFactorHost.setActive(mIsActiveState);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the latest quote, which onCreate reads back.
        outState.putParcelable("data", mData);
    }

    @Override
    public void onClick(View v) {
        // The close button exists only in the landscape layout. It returns to portrait only when
        // the host is MarketStockLandActivity.
        if (v.getId() == R.id.close_btn) {
            if (getActivity() instanceof MarketStockLandActivity) {
                ((MarketStockLandActivity) getActivity()).enterPortMode();
            }
        } else if (v.getId() == R.id.bmp_tip_layout){
            mBMPTipView.setVisibility(View.GONE);
            MarketFormatter.setFlag(false);
        }
    }

    @Override
    public void startRefreshData() {
        if (mData != null) {
            // Query id 0 pairs with stopRefreshData. A successful reply goes to updateData with
            // forceInit true; the refresh indicator is hidden whether or not the reply succeeds.
            // Nothing is requested while mData is null.
            mMonitor.query(0, new QueryParams(mData.market, mData.code), new QuoteCallback() {
                @Override
                public void onResult(QuoteResponse result) {
                    if (result.isSuccessful()) {
                        updateData(result.getStock(), true);
                    }
                    hidePullToRefreshView();
                }
            });
            if (mTrendHost != null) {
                mTrendHost.refresh();
            }
            if (mWarrantRelatedStockFragment != null) {
                mWarrantRelatedStockFragment.startRefreshData();
            }
            if (mBrokerFragment != null) {
                mBrokerFragment.startRefreshData();
            }
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase pullToRefreshBase) {
        // Besides the base behaviour, the trend host is told about the pull-down.
        super.onPullDownToRefresh(pullToRefreshBase);
        if (mTrendHost != null) {
            mTrendHost.onPullDownRefresh();
        }
    }

    @Override
    public void stopRefreshData() {
        // Cancels only the query with id 0 that startRefreshData started.
        mMonitor.cancel(0);
    }

    @Override
    public void setActiveState(boolean isActive) {
        // Tells the trend, indicator, AH and warrant parts; the handicap and broker fragments are
        // not told.
        super.setActiveState(isActive);
        if (mTrendHost != null) {
            mTrendHost.setFragmentsActive(isActive);
        }
        if (mFactorHost != null) {
            mFactorHost.setActive(isActive);
        }
        if (mAHRelatedFragment != null) {
            mAHRelatedFragment.setActiveState(isActive);
        }
        if (mWarrantRelatedStockFragment != null) {
            mWarrantRelatedStockFragment.setActiveState(isActive);
        }
    }

    @Override
    public void onActive() {
        // Mirrors the scroll listener, so the title bar matches the current scroll position as
        // soon as the fragment becomes active.
        if (getActivity() instanceof MarketStockActivity) {
            ((MarketStockActivity) getActivity()).setTitleBottomViewVisibility(mPullToRefreshView.getRefreshableView().getScrollY());
        }
        if (mTrendHost != null) {
            mTrendHost.refreshCurrentTab();
        }
        if (mFactorHost != null) {
            mFactorHost.syncTab();
        }
        if (mAHRelatedFragment != null) {
            mAHRelatedFragment.onActive();
        }
        if (mWarrantRelatedStockFragment != null) {
            mWarrantRelatedStockFragment.onActive();
        }

        initBMPTipView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getContext is null once the fragment is detached, so the receiver is unregistered only
        // while a context is still available.
        if (mReceiver != null && getContext() != null) {
            getContext().unregisterReceiver(mReceiver);
        }
    }

    private void updateData(StockQuote quote, boolean forceInit) {
        // Every successful reply replaces mData. mHandicapFragment and mTrendHost are used without
        // null checks, because initView always creates them.
        mData = quote;
        mHandicapFragment.setData(mData);
        if (mBrokerFragment != null) {
            mBrokerFragment.setData(mData);
        }
        mTrendHost.setData(mData);
        if (mAHRelatedFragment != null) {
            mAHRelatedFragment.setDataWithNotRefresh(mData);
        }

        if (mFactorHost == null) {
            initFactorHost(mRootView, mData, forceInit);
        } else {
            mFactorHost.setStockInfo(mData);
        }

        if (mWarrantRelatedStockFragment == null) {
            initWarrantRelatedStockFragment(mData);
        }

        // Landscape shows the quote in this fragment's own title views; portrait hands it to
        // MarketStockActivity.
        if (mIsLandscape) {
            if (mData != null) {
                updateTitleView(mData);
            }
        } else if (getActivity() instanceof MarketStockActivity) {
            ((MarketStockActivity) getActivity()).updateCurrentData(mData);
        }
    }

    /**
     * Walks up the parent fragments to the enclosing MarketStockFragment. The loop has no other
     * exit, so the fragment passed in must sit somewhere under one.
     */
    public static void disallowPullToRefreshView(Fragment fragment, View view) {
        Fragment parent = fragment;
        while (!(parent instanceof MarketStockFragment)) {
            parent = parent.getParentFragment();
        }
        final UPPullToRefreshBase pullToRefreshView = ((MarketStockFragment) parent).mPullToRefreshView;
        if (pullToRefreshView != null) {
            // On each touch the scrollable child stops intercepting touch events, so the gesture
            // stays with the view rather than starting a pull. Returning false still lets the view
            // handle the event itself.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ((ViewGroup) pullToRefreshView.getRefreshableView()).requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
        }
    }

    /**
     * Uses the landscape-only title views, so it is called only when mIsLandscape is set.
     */
    private void updateTitleView(StockQuote quote) {
        mNameView.setText(quote.name);
        mCodeView.setText(" " + quote.code);
        // An icon value of 0 means no icon, so the image view is hidden.
        int type = MarketFormatUtils.getMarketIcon(quote.category, quote.subCategory);
        if (type == 0) {
            mTypeView.setVisibility(View.GONE);
        } else {
            mTypeView.setVisibility(View.VISIBLE);
            mTypeView.setImageResource(type);
        }
        String status = MarketFormatter.getTradeStatusText(getContext(), quote.status);
        if (TextUtils.isEmpty(status)) {
            mStatusView.setVisibility(View.GONE);
        } else {
            mStatusView.setVisibility(View.VISIBLE);
            mStatusView.setText(status);
        }
        // The date and the time are joined with a space, then the last three characters are cut.
        // For example, if the time text ended in ":15", the shown text would stop at the minutes.
        String timeText = MarketFormatter.formatMonthDay(quote.tradeDate).concat(" ").concat(MarketFormatter.formatTimeOfDay(quote.tradeTime));
        //去掉末尾三个字符
        timeText = timeText.substring(0, timeText.length() - 3);
        mTimeView.setText(timeText);
    }


    /**
     * Its only effect is to release the trend host's resources.
     */
    public void showIndexPopupWindow() {
        if (mTrendHost != null) {
            mTrendHost.releaseResources();
        }
    }

    private void initBMPTipView() {
    }

    /**
     * Returns the latest quote, which updateData replaces on each successful reply.
     */
    public StockQuote getData() {
        return mData;
    }

    /**
     * Callback through which the handicap fragment reports its "more" click together with its
     * stock.
     */
    public interface OnMoreClickListener {

        void onMoreClick(StockQuote stock);
    }
}
