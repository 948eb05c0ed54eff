/*
 * Shows a quote's order-book depth and, for HK-market quotes, a broker queue, with popups that let
 * the user choose how many levels or broker rows to show. setData is the entry point. A status-3
 * quote gets a title-only layout. Any other quote goes through speedControl, which works out how
 * many depth levels the market and permissions allow and feeds the depth adapter; the first such
 * quote also starts a broker-queue request on a lazily created QuoteClient. startRefreshData and
 * stopRefreshData resume or cancel that request by a fixed tag. Popup choices are written back
 * into the anchor text views and adapters, and showPopWindow later reads those anchors to
 * highlight the current choice.
 */
package com.zalronor.securities.market.stock.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronor.securities.base.util.WindowAlphaHelper;
import com.zalronor.securities.base.view.DinTextView;
import com.zalronor.securities.market.L2StateManager;
import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.adapter.MarketTradeBrokerAdapter;
import com.zalronor.securities.market.adapter.MarketTradeBrokerTileAdapter;
import com.zalronor.securities.market.adapter.MarketTradeHandicapAdapter;
import com.zalronor.securities.market.util.MarketFormatUtils;
import com.zalronor.securities.market.util.MarketFormatter;
import com.velrodor.base.util.ScreenUtils;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteClient;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.sdk.quote.model.BrokerQueue;

public class MarketBrokerFragment extends MarketBaseFragment implements View.OnClickListener, MarketTradeHandicapAdapter.OnItemClickListener{
    /**
     * Receives the string of a depth row tapped in the depth list, passed on by onItemClick.
     */
    public interface BrokerSpeedCallBack{
        public void onItemSelected(String tag);
    }

    /**
     * Popup kinds stored on every popup item under broker_tag_first, so the one shared item
     * listener knows which panel it is changing.
     */
    private final static int HANICAP_POP = 0;
    private final static int BROKER_POP = 1;

    /**
     * Largest depth choice allowed for the current quote's market and permission, set in
     * speedControl to 1, 5 or 10. It stays 0 until the first quote is processed, and
     * showHandicapPop picks its option list by this value.
     */
    private int mHandicapHasSpeed = 0;
    /**
     * Depth levels currently shown; 0 means no choice yet, and speedControl then replaces it with
     * mHandicapHasSpeed.
     */
    private int mCurrentSpeed = 0;

    /**
     * One tag is used both to start and to cancel the broker-queue request, so stopRefreshData
     * cancels exactly that request.
     */
    private static final int MONITOR_BROKER_TAG = 10001;
    private LinearLayout mHandicapLayout;
    private LinearLayout mBrokerLayout;
    private LinearLayout mLlBrokerContent;
    private RelativeLayout mRlHandicapBar;
    private RecyclerView mHandicapRecycle;
    private TextView mHandicapSpeedTv;
    private TextView mHandicapBuySpeedTv;
    private TextView mHandicapSellSpeedTv;
    private ImageView mHandicapSpeedIv;
    private TextView mBrokerSpeedTv;

    private TextView mTvStockBuyScale;
    private TextView mTvStockSellScale;
    private View mStockSellScale;

    private PopupWindow mHandicapSpeedPop;

    private MarketTradeHandicapAdapter mHandicapAdapter;
    private MarketTradeBrokerAdapter mBuyBrokerAdapter;
    private MarketTradeBrokerAdapter mSellBrokerAdapter;

    private MarketTradeBrokerTileAdapter mBuyBrokerTileAdapter;
    private MarketTradeBrokerTileAdapter mSellBrokerTileAdapter;

    private RecyclerView mBuyRecycle;
    private RecyclerView mSellRecycle;

    private BrokerSpeedCallBack mCallBack;
    /**
     * Created on the first getBrokerData call; once non-null, setData no longer starts requests,
     * so later quotes only refresh the depth panel.
     */
    private QuoteClient mMarketMonitorAgent;

    private RelativeLayout handicapSpeedPopRl;
    private RelativeLayout brokerSpeedPopRl;

    /**
     * Time of the last popup dismissal. onClick ignores taps within 300 ms of it, so the tap that
     * closes the outside-touchable popup on its anchor does not reopen it at once.
     */
    private long mDismissTime = 0;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_trade_handicap_fragment;
    }

    @Override
    public void initView(View view) {
        // Builds two adapter pairs for the broker sides: list adapters for numeric row counts and
        // tile adapters for the "-1" option. The recyclers start on the list adapters.
        mHandicapLayout = view.findViewById(R.id.handicap_layout);
        mBrokerLayout = view.findViewById(R.id.broker_layout);
        mLlBrokerContent = view.findViewById(R.id.ll_broker_content);
        mRlHandicapBar = view.findViewById(R.id.rl_handicap_bar);

        mBrokerSpeedTv = view.findViewById(R.id.broker_speed_pop_tv);

        mHandicapBuySpeedTv = view.findViewById(R.id.handicap_speed_buy_tv);
        mHandicapSellSpeedTv = view.findViewById(R.id.handicap_speed_sell_tv);
        mHandicapSpeedTv = view.findViewById(R.id.handicap_speed_pop_tv);
        mHandicapSpeedIv = view.findViewById(R.id.handicap_speed_iv);

        mTvStockBuyScale = view.findViewById(R.id.tv_stock_buy_scale);
        mTvStockSellScale = view.findViewById(R.id.tv_stock_sell_scale);
        mStockSellScale = view.findViewById(R.id.v_stock_sell_scale);

        mHandicapAdapter = new MarketTradeHandicapAdapter(getContext());
        mHandicapAdapter.setOnItemClick(this);

        mHandicapRecycle = view.findViewById(R.id.handicap_recycle);
        mHandicapRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        mHandicapRecycle.setAdapter(mHandicapAdapter);

        mBuyBrokerAdapter = new MarketTradeBrokerAdapter(getContext());
        mSellBrokerAdapter = new MarketTradeBrokerAdapter(getContext());

        mBuyBrokerTileAdapter = new MarketTradeBrokerTileAdapter(getContext());
        mSellBrokerTileAdapter = new MarketTradeBrokerTileAdapter(getContext());

        mBuyRecycle = view.findViewById(R.id.broker_buy_recycle);
        mBuyRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        mBuyRecycle.setAdapter(mBuyBrokerAdapter);

        mSellRecycle = view.findViewById(R.id.broker_sell_recycle);
        mSellRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        mSellRecycle.setAdapter(mSellBrokerAdapter);

        // Both sections stay hidden until setData decides what a quote can show.
        hideTitleAndContent();
        handicapSpeedPopRl = view.findViewById(R.id.handicap_speed_pop_rl);
        handicapSpeedPopRl.setOnClickListener(this);

        brokerSpeedPopRl = view.findViewById(R.id.broker_speed_pop_rl);
        brokerSpeedPopRl.setOnClickListener(this);
    }

    @Override
    public void setData(StockQuote data) {
        // Views and resources are used below, so quotes arriving while the fragment is detached
        // are dropped.
        if (data == null || !isAdded()) return;
        // A status-3 quote gets titles only; its choosers and content are hidden and nothing is
        // requested.
        if(data.status == 3){
            showTitleAndHideContent(data);
        }else{
            mHandicapLayout.setVisibility(View.VISIBLE);
            // The chooser row is hidden only by showTitleAndHideContent, so this restores what a
            // status-3 quote hid. A panel the user closed from the popup keeps its chooser visible
            // and so stays closed.
            if (handicapSpeedPopRl.getVisibility() == View.GONE) {
                handicapSpeedPopRl.setVisibility(View.VISIBLE);
                brokerSpeedPopRl.setVisibility(View.VISIBLE);
                mRlHandicapBar.setVisibility(View.VISIBLE);
                mHandicapRecycle.setVisibility(View.VISIBLE);
                mLlBrokerContent.setVisibility(View.VISIBLE);
            }
            speedControl(data);
            // Stored after speedControl so that startRefreshData can restart the broker request
            // for the latest quote.
            mData = data;
            // Only the first quote starts the broker request. Later quotes rely on the request
            // that is already running, or on startRefreshData after a stop.
            if (mMarketMonitorAgent == null) {
                getBrokerData(data);
            }
        }
    }

    @Override
    public void startRefreshData() {
        if(mData == null) return;
        getBrokerData(mData);
    }

    @Override
    public void stopRefreshData() {
        // The client is kept after cancelling, so setData still will not restart it; only
        // startRefreshData does.
        if(mMarketMonitorAgent != null){
            mMarketMonitorAgent.cancel(MONITOR_BROKER_TAG);
        }
    }


    @Override
    public void onClick(View view) {
        // Debounce against the popup's own dismissal tap; see mDismissTime.
        if (System.currentTimeMillis() - mDismissTime < 300)
            return;
        if(view.getId() == R.id.handicap_speed_pop_rl){
            showHandicapPop();
        }else if(view.getId() == R.id.broker_speed_pop_rl){
            showBrokerPop();
        }
    }

    private void showHandicapPop() {
        String[] strings = null;
        // 0 (no quote yet) and 1 both use the one-level list; 5 and 10 use their own lists.
        if(mHandicapHasSpeed <= 1){
            strings = getResources().getStringArray(R.array.market_handicap_speed_by_one);
        }else if(mHandicapHasSpeed == 5){
            strings = getResources().getStringArray(R.array.market_handicap_speed_by_five);
        }else if(mHandicapHasSpeed == 10){
            strings = getResources().getStringArray(R.array.market_handicap_speed_by_ten);
        }
        showPopWindow(strings, mHandicapSpeedTv, HANICAP_POP);
    }

    private void showBrokerPop() {
        String[] strings = getResources().getStringArray(R.array.market_broker_speed);
        showPopWindow(strings, mBrokerSpeedTv, BROKER_POP);
    }

    /**
     * Shared listener for every popup item: the close option hides the panel, any other option is
     * parsed as a number and applied to the depth list or the broker lists.
     */
    private View.OnClickListener popItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mHandicapSpeedPop != null) mHandicapSpeedPop.dismiss();

            // Set as an Integer by showPopWindow and unboxed here.
            int type = (int) v.getTag(R.id.broker_tag_first);
            Object tag = v.getTag(R.id.broker_tag_second);

            // The close option is recognised by its text matching the close_popwindow string
            // resource.
            if(TextUtils.equals(tag.toString(), getString(R.string.close_popwindow))){
                if(type == HANICAP_POP){
                    mHandicapSpeedTv.setText(getString(R.string.close_popwindow));
                    mRlHandicapBar.setVisibility(View.GONE);
                    mHandicapRecycle.setVisibility(View.GONE);
                }else if(type == BROKER_POP){
                    stopRefreshData();
                    // Empty text and no icon on the broker anchor are how showPopWindow later
                    // recognises that the broker panel was closed.
                    mBrokerSpeedTv.setText("");
                    mBrokerSpeedTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mLlBrokerContent.setVisibility(View.GONE);
                }
            }else{
                // Every option other than close must be an integer string, for example "10" or
                // "-1"; parseInt throws on anything else.
                int speed = Integer.parseInt("" + v.getTag(R.id.broker_tag_second));
                if(type == HANICAP_POP){
                    mRlHandicapBar.setVisibility(View.VISIBLE);
                    mHandicapRecycle.setVisibility(View.VISIBLE);

                    // This choice is kept until speedControl sees a level count that differs from
                    // mHandicapHasSpeed.
                    mCurrentSpeed = speed;
                    updataHandicapTitle();
                    mHandicapAdapter.setSpeed(mCurrentSpeed);
                }else if(type == BROKER_POP){
                    mLlBrokerContent.setVisibility(View.VISIBLE);
                    // Restarts the broker request, which a previous close stopped.
                    startRefreshData();
                    // "-1" selects the tile view: the anchor shows only the icon and the tile
                    // adapters replace the list adapters.
                    if(-1 == speed){
                        mBrokerSpeedTv.setText("");
                        mBrokerSpeedTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.market_broker_icon, 0, 0, 0);

                        mBuyRecycle.setAdapter(mBuyBrokerTileAdapter);
                        mSellRecycle.setAdapter(mSellBrokerTileAdapter);
                    }else{
                        mBrokerSpeedTv.setText(speed + "");
                        mBrokerSpeedTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                        // A numeric choice caps the rows in both list adapters, which already hold
                        // the latest queue data from getBrokerData.
                        mBuyBrokerAdapter.setSpeed(speed);
                        mSellBrokerAdapter.setSpeed(speed);
                        mBuyRecycle.setAdapter(mBuyBrokerAdapter);
                        mSellRecycle.setAdapter(mSellBrokerAdapter);
                    }
                }
            }
        }
    };


    /**
     * Builds one centred DinTextView per option, each tagged with the popup kind and its option
     * string, and highlights the current choice by comparing it with the anchor's text. For
     * example, a depth anchor showing "5" highlights the "5" item.
     */
    private void showPopWindow(String[] strings, TextView selectTv, int type) {
        String tag = selectTv.getText().toString();
        int popWidth = (int) getResources().getDimensionPixelSize(R.dimen.common_68);
        int height = (int) getResources().getDimensionPixelSize(R.dimen.common_36);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        for (int i = 0;i < strings.length; i++){
            DinTextView tv = new DinTextView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(popWidth, height);
            params.gravity = Gravity.CENTER;
            // The "-1" option is shown as the broker icon instead of text.
            if(TextUtils.equals(strings[i], "-1")){
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.market_broker_icon, 0, 0, 0);
            }else{
                tv.setText(strings[i]);
            }
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getResources().getColor(R.color.fz_common_white));
            tv.setTag(R.id.broker_tag_first, type);
            tv.setTag(R.id.broker_tag_second, strings[i]);
            tv.setOnClickListener(popItemClick);
            tv.setBackgroundResource(R.drawable.market_broker_level_selector);
            // "-1" and close can only be highlighted while the anchor text is empty. On the broker
            // popup the anchor's icon tells them apart: the "-1" item (with icon) matches an
            // anchor with an icon, and the close item (no icon) matches an anchor without one.
            if(TextUtils.equals(strings[i], "-1") || TextUtils.equals(strings[i], getString(R.string.close_popwindow))){
                if(TextUtils.isEmpty(tag)){
                    if(type == HANICAP_POP){
                        tv.setBackgroundColor(getResources().getColor(R.color.background_color));
                    }else if(type == BROKER_POP){
                        if(tv.getCompoundDrawables()[0] != null && selectTv.getCompoundDrawables()[0] != null){
                            tv.setBackgroundColor(getResources().getColor(R.color.background_color));
                        }else if(tv.getCompoundDrawables()[0] == null && selectTv.getCompoundDrawables()[0] == null){
                            tv.setBackgroundColor(getResources().getColor(R.color.background_color));
                        }
                    }
                }
            }else if(!TextUtils.isEmpty(tag)){
                if(TextUtils.equals(tag, strings[i])){
                    tv.setBackgroundColor(getResources().getColor(R.color.background_color));
                }
            }
            layout.addView(tv);
        }

        // One field holds whichever popup is open, and popItemClick dismisses it through this
        // field.
        mHandicapSpeedPop = new PopupWindow(layout, popWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        mHandicapSpeedPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.market_popupwindow_broker_bg));
        mHandicapSpeedPop.setOutsideTouchable(true);
        // Dropped below the anchor and shifted left by the common_32 dimension.
        mHandicapSpeedPop.showAsDropDown(selectTv, -(int) getResources().getDimension(R.dimen.common_32), 0);

        mHandicapSpeedPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full window alpha and records the dismissal time for the onClick
                // debounce.
                WindowAlphaHelper.setBackgroundAlpha(1f, getActivity());
                mDismissTime = System.currentTimeMillis();
            }
        });
        // Dims the window to 40% while the popup is open.
        WindowAlphaHelper.setBackgroundAlpha(0.4f, getActivity());
    }

    /**
     * Levels other than 1, 5 or 10 leave the word in both titles empty, while the chooser still
     * shows the raw number.
     */
    private void updataHandicapTitle() {
        String currentSpeedStr = "";
        if(mCurrentSpeed == 1){
            currentSpeedStr = getString(R.string.one);
        }else if(mCurrentSpeed == 5){
            currentSpeedStr = getString(R.string.five);
        }else if(mCurrentSpeed == 10){
            currentSpeedStr = getString(R.string.ten);
        }
        mHandicapBuySpeedTv.setText(getString(R.string.handicap_buy_title, currentSpeedStr));
        mHandicapSellSpeedTv.setText(getString(R.string.handicap_sell_title, currentSpeedStr));
        mHandicapSpeedTv.setText(mCurrentSpeed + "");
    }

    @Override
    public void onItemClick(String data) {
        if(mCallBack != null){
            mCallBack.onItemSelected(data);
        }
    }

    /**
     * 控制逐档选择
     */
    private void speedControl(StockQuote quote){
        // US quotes without L2 authorisation and block-category quotes hide the whole depth
        // section, but processing below still runs.
        if (((MarketFormatUtils.isUSMarket(quote.market) && !L2StateManager.isL2Authorized()) || MarketFormatter.isBlockCategory(quote.category))) {
            mHandicapLayout.setVisibility(View.GONE);
        }
        // With no buy prices, or with the depth list hidden (including after the user closed it),
        // the titles fall back to one level and the adapter is left unchanged.
        if (quote == null || quote.history == null || quote.history.buyPrices == null || mHandicapRecycle.getVisibility() == View.GONE) {
            mHandicapBuySpeedTv.setText(getString(R.string.handicap_buy_title, "一"));
            mHandicapSellSpeedTv.setText(getString(R.string.handicap_sell_title, "一"));
            mHandicapSpeedTv.setText("1");
        } else {
            int levelSize = quote.history.buyPrices.length;
            if(levelSize != mHandicapHasSpeed){
                mCurrentSpeed = 0;
            }
            // Needs volumes at index 0, so it assumes non-empty volume arrays whenever buyPrices
            // exists.
            updateFirstLevelScale(quote);
            // CN markets allow 5 levels. HK markets allow 10 with permission, otherwise 1.
            // Permitted US quotes are fixed at 1, and other markets keep the previous maximum.
            if (MarketFormatUtils.isCNMarket(quote.market)) {
                mHandicapSpeedIv.setImageResource(R.drawable.market_icon_triangle);
                mHandicapHasSpeed = 5;
            } else if (MarketFormatUtils.isHKMarket(quote.market)) {
                if(L2StateManager.isPermitted(quote.market)){
                    mHandicapSpeedIv.setImageResource(R.drawable.market_icon_triangle);
                    mHandicapHasSpeed = 10;
                }else{
                    mHandicapSpeedIv.setImageResource(R.drawable.market_icon_triangle);
                    mHandicapHasSpeed = 1;
                }
            }else if(MarketFormatUtils.isUSMarket(quote.market) && L2StateManager.isPermitted(quote.market)){
                mHandicapSpeedTv.setText("1");
                mHandicapHasSpeed = 1;
                mCurrentSpeed = 1;
            }
            if(mCurrentSpeed == 0){
                mCurrentSpeed = mHandicapHasSpeed;
            }
            // The adapter is fed only when the quote has at least the allowed number of levels. An
            // HK quote allowing 10 but carrying 5 prices leaves the old rows shown.
            if (mHandicapHasSpeed <= levelSize && mHandicapAdapter != null) {
                mHandicapAdapter.setSpeed(mCurrentSpeed);
                mHandicapAdapter.setData(quote);
            }
            updataHandicapTitle();
        }
    }

    /**
     * 更新买一、卖一的占比
     */
    private void updateFirstLevelScale(StockQuote data) {
        // Only the first level is used. A zero total gives a 50/50 split. For example, buy 300 and
        // sell 100 give saleRate 0.25, so the sell text is built from 25 and the buy text from 75,
        // and on a 1080 px wide screen the sell bar is 270 px wide.
        long buyVolume = data.history.buyVolumes[0];
        double sellVolume = data.history.sellVolumes[0];
        double total = buyVolume + sellVolume;
        double saleRate = total == 0 ? 0.5 : sellVolume / total;
        mTvStockSellScale.setText(MarketFormatter.formatValue(saleRate * 100, 2) + "%");
        mTvStockBuyScale.setText(MarketFormatter.formatValue((1 - saleRate) * 100, 2) + "%");
        int sw = ScreenUtils.getScreenWidth(getContext());
        ViewGroup.LayoutParams lp = mStockSellScale.getLayoutParams();
        lp.width = (int) (sw * saleRate);
        mStockSellScale.setLayoutParams(lp);
    }

    /**
     * 经纪队列
     */
    private void getBrokerData(StockQuote data){
        // Broker queues apply only to HK-market quotes; for any other quote the section is hidden
        // and nothing is requested.
        if (data == null || !MarketFormatUtils.isHKMarket(data.market)) {
            mBrokerLayout.setVisibility(View.GONE);
            return;
        }
        if (mMarketMonitorAgent == null) {
            mMarketMonitorAgent = new QuoteClient(getContext(), 2000);
        }
        QueryParams params = new QueryParams(data.market, data.code);
        // On success with either side non-empty, both adapter pairs are filled, so switching
        // between tile and list needs no new fetch. A failed response leaves the views as they
        // were.
        mMarketMonitorAgent.requestStockBrokerQueue(MONITOR_BROKER_TAG, params, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse resp) {
                if (resp.isSuccess()) {
                    BrokerQueue brokerQueue = resp.getBrokerQueue();
                    if (((brokerQueue.buySide != null && brokerQueue.buySide.size() > 0) || (brokerQueue.sellSide != null && brokerQueue.sellSide.size() > 0))) {
                        mBrokerLayout.setVisibility(View.VISIBLE);
                        mBuyBrokerTileAdapter.setData(brokerQueue.buySide, true);
                        mSellBrokerTileAdapter.setData(brokerQueue.sellSide, false);

                        mBuyBrokerAdapter.setData(brokerQueue.buySide, true);
                        mSellBrokerAdapter.setData(brokerQueue.sellSide, false);
                    } else {
                        mBrokerLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Title-only layout: the broker section shows only for HK quotes, and the titles name the
     * market's default depth (CN five, HK ten, US one).
     */
    private void showTitleAndHideContent(StockQuote stock) {
        mHandicapLayout.setVisibility(View.VISIBLE);
        mBrokerLayout.setVisibility(MarketFormatUtils.isHKMarket(stock.market) ? View.VISIBLE : View.GONE);
        String currentSpeedStr = "";
        if (MarketFormatUtils.isCNMarket(stock.market)) {
            currentSpeedStr = getString(R.string.five);
        } else if (MarketFormatUtils.isHKMarket(stock.market)) {
            currentSpeedStr = getString(R.string.ten);
        }else if(MarketFormatUtils.isUSMarket(stock.market)){
            currentSpeedStr = getString(R.string.one);
        }
        mHandicapBuySpeedTv.setText(getString(R.string.handicap_buy_title, currentSpeedStr));
        mHandicapSellSpeedTv.setText(getString(R.string.handicap_sell_title, currentSpeedStr));

        // These are the same views held in handicapSpeedPopRl and brokerSpeedPopRl; hiding them
        // makes setData restore all content on the next non-status-3 quote.
        mRootView.findViewById(R.id.handicap_speed_pop_rl).setVisibility(View.GONE);
        mRootView.findViewById(R.id.broker_speed_pop_rl).setVisibility(View.GONE);
        mRlHandicapBar.setVisibility(View.GONE);
        mHandicapRecycle.setVisibility(View.GONE);
        mLlBrokerContent.setVisibility(View.GONE);
    }

    private void hideTitleAndContent() {
        mHandicapLayout.setVisibility(View.GONE);
        mBrokerLayout.setVisibility(View.GONE);
    }
}
