/*
 * Shows a full-screen dialog with a stock's detail quote. initView reads back the quote passed to
 * newInstance from the arguments. It then picks four title groups by category and market, creates
 * one HandicapItemView per title inside the four content layouts, and fills them once from that
 * quote. While the dialog is resumed, a QuoteClient query replaces the shown values with each
 * successful response, and onPause cancels it. Tapping either of two views closes the dialog.
 */
package com.zalronor.securities.market.stock.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.view.HandicapItemView;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteClient;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;
import java.util.List;

/**
 * 盘口对话框。
 */
public class MarketHandicapDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Bundle key under which newInstance stores the quote and initView reads it back.
     */
    private static final String KEY_PARAM = "params"; // 参数key

    /**
     * Quote read from the arguments; it drives the title layout and supplies the market and code
     * of the refresh query. It stays null when the arguments hold none, and startRefreshData then
     * returns at once.
     */
    private StockQuote mData; // 参数

    private View mRootView;

    private TextView mNowPriceView; // 现价View
    private TextView mChangeValueView; // 跌涨值View
    private TextView mChangeRatioView; // 跌涨幅View
    private RelativeLayout mImgClose; // 关闭图标

    private TextView mTvName; // 股票名称

    private String[] title1;
    private String[] title2;
    private String[] title3;
    private String[] title4;
    /**
     * Every item view in creation order, group by group; updateData pushes each quote and the
     * current precision into all of them.
     */
    private List<HandicapItemView> mTvList;
    /**
     * The four content layouts; index i receives the views built from mTitlesList index i, so both
     * lists must line up.
     */
    private List<LinearLayout> mContentList;
    /**
     * Title groups built by initTitle; both of its branches add exactly four arrays, one per
     * content layout, though an array may be empty.
     */
    private List<String[]> mTitlesList;

    private LinearLayout mLayoutContent1; // 内容1
    private LinearLayout mLayoutContent2; // 内容2
    private LinearLayout mLayoutContent3; // 内容3
    private LinearLayout mLayoutContent4; // 内容4

    private QuoteClient mMonitor; // 行情

    /**
     * Precision passed to every formatter and item view; starts at 3 and is chosen again on each
     * updateData.
     */
    private int mPrecise = 3; // 板块自己的精度

    /**
     * Keeps the quote in the arguments bundle rather than a field, so it is still there when the
     * system recreates the fragment.
     */
    public static MarketHandicapDialogFragment newInstance(StockQuote params) {
        MarketHandicapDialogFragment fragment = new MarketHandicapDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PARAM, params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built; the no-title black
        // theme makes the dialog fill the screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.market_handicap_dialog_fragment, container, false);
        // initView must run first, since it reads mData from the arguments and finds the views
        // that initWithData writes to.
        initView(mRootView);
        if (mData != null) {
            initWithData(mRootView, mData);
        }

        return mRootView;
    }

    /**
     * 初始化。
     */
    private void initView(View rootView) {
        Bundle args = getArguments();
        if (args != null) {
            Parcelable parcelable = args.getParcelable(KEY_PARAM);
            if (parcelable != null) {
                mData = (StockQuote) parcelable;
            }
        }
        // Query id 0 on this client is the one startRefreshData queries and stopRefreshData
        // cancels.
        mMonitor = new QuoteClient(getContext(), 2000);
        // Needs mData already set, because the title groups depend on its category and market.
        initTitle();

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        mLayoutContent1 = (LinearLayout) rootView.findViewById(R.id.ll_content1);
        mLayoutContent2 = (LinearLayout) rootView.findViewById(R.id.ll_content2);
        mLayoutContent3 = (LinearLayout) rootView.findViewById(R.id.ll_content3);
        mLayoutContent4 = (LinearLayout) rootView.findViewById(R.id.ll_content4);

        mContentList = new ArrayList<>();
        mContentList.add(mLayoutContent1);
        mContentList.add(mLayoutContent2);
        mContentList.add(mLayoutContent3);
        mContentList.add(mLayoutContent4);

        mTvList = new ArrayList<>();
        // For a quote outside category 5 this creates 4 + 6 + 7 + 3 = 20 item views; an empty
        // title array adds none to its layout.
        for (int i = 0; i < mTitlesList.size(); i++) {
            String[] strs = mTitlesList.get(i);
            for (String title : strs) {
                HandicapItemView itemView = new HandicapItemView(getContext(), title);
                mContentList.get(i).addView(itemView);
                mTvList.add(itemView);
            }
        }

        mNowPriceView = (TextView) rootView.findViewById(R.id.now_price);
        mChangeValueView = (TextView) rootView.findViewById(R.id.change_value);
        mChangeRatioView = (TextView) rootView.findViewById(R.id.change_ratio);

        mTvName = (TextView) rootView.findViewById(R.id.tv_stock_name);
        // Despite its name this holds the rl_space layout; it and the space view both dismiss the
        // dialog in onClick.
        mImgClose = (RelativeLayout) rootView.findViewById(R.id.rl_space);
        mImgClose.setOnClickListener(this);

        rootView.findViewById(R.id.space).setOnClickListener(this);


    }

    private void initWithData(View rootView, StockQuote data) {
        // Uses mData and ignores both parameters; false is the animation flag.
        updateData(mData, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh runs only between onResume and onPause, so the dialog queries only while it is
        // in the foreground.
        startRefreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRefreshData();
    }

    /**
     * 开始刷新数据。
     */
    public void startRefreshData() {
        if (mData == null) {
            return;
        }
        if (null != mMonitor) {
            // Each successful response goes through updateData; a failed one leaves the last shown
            // values in place.
            mMonitor.query(0, new QueryParams(mData.market, mData.code), new QuoteCallback() {
                @Override
                public void onResult(QuoteResponse response) {
                    if (response.isSuccess()) {
                        updateData(response.getQuote(), true);
                    }
                }
            });
        }

    }

    /**
     * 停止刷新数据。
     */
    public void stopRefreshData() {
        // Assumes initView has already created mMonitor.
        mMonitor.cancel(0);
    }

    private void updateBaseValues(@NonNull StockQuote data) {
        // One color, derived from data.change, is used for price, change and ratio, unless the
        // status branch below grays the change text.
        int color = MarketFormatter.getChangeColorOfValue(getContext(), data.change);
        String str = MarketFormatter.formatValue(data.price, mPrecise);

        mNowPriceView.setText(str);
        mNowPriceView.setTextColor(color);

        // For status 3 the change slot shows the trade status text in gray and the ratio is
        // hidden. Otherwise the ratio is made visible again, because an earlier quote may have
        // hidden it.
        if (data.status == 3) {
            mChangeValueView.setText(MarketFormatter.getTradeStatusText(getContext(), data.status));
            mChangeValueView.setTextColor(MarketFormatter.getGrayColor(getContext()));
            mChangeRatioView.setVisibility(View.GONE);
        } else {
            mChangeValueView.setText(MarketFormatter.formatValueIfValid(data.change, mPrecise, data.price));
            mChangeValueView.setTextColor(color);
            mChangeRatioView.setText(MarketFormatter.formatRatioIfValid(data.changePercent, data.change, data.price));
            mChangeRatioView.setTextColor(color);
            mChangeRatioView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新数据。
     */
    private void updateData(@NonNull StockQuote data, boolean withAnim) {
        if (data == null) {
            return;
        }
        // Example: a category 5 quote with precision 2 is shown with precision 3, while a quote
        // outside these cases with precision 2 keeps 2.
        if (MarketFormatter.isFutureOrMetalOrHk(data.category) || data.category == 5) {
            mPrecise = 3;
        } else {
            mPrecise = data.precision;
        }
        mTvName.setText(data.name);
        // mPrecise must be set before these calls, since both the base values and the item views
        // use it.
        updateBaseValues(data);
        for (HandicapItemView view : mTvList) {
            view.updateFromQuote(data, mPrecise);
        }
    }

    private void initTitle() {
        if (mData == null) {
            return;
        }
        mTitlesList = new ArrayList<>();
        // Category 5 in an A-share market gets 4 + 4 + 3 titles and an empty fourth group, giving
        // 11 views. In other markets the first group adds two 52-week rows and the fourth group
        // gets four titles, giving 17 views.
        if (mData.category == 5) {
            if (MarketFormatter.isAShareMarket(mData.market)) {
                title1 = new String[]{"昨收", "今开", "最高", "最低"};
                title2 = new String[]{"振幅", "换手率", "成交量", "成交额"};
                title3 = new String[]{"涨家数", "跌家数", "平盘家数"};
                title4 = new String[0];
            } else {
                title1 = new String[]{"昨收", "今开", "最高", "最低", "52周最高", "52周最低"};
                title2 = new String[]{"振幅", "换手率", "成交量", "成交额"};
                title3 = new String[]{"涨家数", "跌家数", "平盘家数"};
                title4 = new String[]{"委比", "委差", "委卖手数", "委买手数"};
            }

            mTitlesList.add(title1);
            mTitlesList.add(title2);
            mTitlesList.add(title3);
            mTitlesList.add(title4);
        } else {
            title1 = new String[]{"昨收", "今开", "最高", "最低"};
            title2 = new String[]{"振幅", "换手率", "成交量", "成交额", "币种", "量比"};
            title3 = new String[]{"流通股本", "总股本", "流通值", "总市值", "市盈率", "市净率", "每股净资产"};
            title4 = new String[]{"内盘", "外盘", "毎手"};
            mTitlesList.add(title1);
            mTitlesList.add(title2);
            mTitlesList.add(title3);
            mTitlesList.add(title4);
        }
    }


    @Override
    public void onClick(View v) {

        // Both the rl_space layout and the space view close the dialog; clicks from any other view
        // do nothing.
        if (v.getId() == R.id.rl_space) {

            dismiss();

        } else if (v.getId() == R.id.space) {
            dismiss();
        }
    }
}
