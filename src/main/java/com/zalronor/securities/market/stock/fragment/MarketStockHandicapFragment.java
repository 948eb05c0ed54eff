/*
 * Shows the quote summary for one security: a price row with change and change ratio, six labelled
 * values below it, an optional level badge, and a twelve-row popup of further figures. Each
 * incoming StockQuote goes through setData, which picks the decimal precision, reapplies the six
 * titles only when the quote's category changes, and then refreshes the base values and, if the
 * popup is open, the popup values. The title code and the value code walk the same chain of market
 * and category tests in the same order, so each value is written under the title chosen for it.
 * Orientation is read once in onCreate; it selects the layout, and in landscape the badge and the
 * more-info tap are left unset.
 */
package com.zalronor.securities.market.stock.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalronor.securities.base.browser.UrlConfig;
import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.base.util.StringUtil;
import com.zalronor.securities.market.L2StateManager;
import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.stock.MarketStockFragment;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketUtils;
import com.velrodor.base.util.NumberFormatter;
import com.velrodor.base.util.ScreenUtils;
import com.velrodor.base.ui.widget.DropDownPopupWindow;
import com.velrodor.sdk.quote.QuoteTypeUtils;
import com.velrodor.sdk.quote.StockQuote;

/**
 * 个股盘口信息界面
 */
public class MarketStockHandicapFragment extends MarketBaseFragment implements View.OnClickListener {
    /**
     * Holds the latest non-null quote passed to setData once the root view exists.
     */
    private StockQuote marketData;

    /**
     * Set once in onCreate. getFragmentLayoutId uses it to choose the layout, and when it is true
     * the badge, its click listener and the more-info tap setup are skipped.
     */
    private boolean mIsLandscape; // 是否是横屏

    /**
     * Price row views. updateBaseValues tints all three with one color taken from the sign of the
     * change.
     */
    private TextView mNowPriceView;
    private TextView mChangeValueView;
    private TextView mChangeRatioView;

    /**
     * Index-aligned with mBaseValueViews, so title i labels value i. Each titles string array used
     * by initBaseTitles must therefore hold at least six entries.
     */
    private TextView[] mBaseTitleViews;
    private TextView[] mBaseValueViews;
    /**
     * Expand/collapse indicator. switchPopupWindow and the popup's dismiss listener swap its
     * background.
     */
    private View mMoreIconView;

    /**
     * Built lazily by initPopupWindow on the first switchPopupWindow call and reused afterwards,
     * so its titles follow the quote seen at creation.
     */
    private DropDownPopupWindow mPopupWindow; // 自定义的弹出窗口
    /**
     * A new window is created each time the L0 badge is tapped. onDestroy dismisses whichever one
     * was created last.
     */
    private DropDownPopupWindow mL0LabelPopupWindow; // L0标签的弹出窗口
    /**
     * Twelve popup value views, looked up from mPopupWindow's content the first time
     * updatePopupValues runs while the popup is showing.
     */
    private TextView[] mPopupValueViews;
    private MarketStockFragment.OnMoreClickListener mOnClickMoreClickListener; // 查看更多行情信息的回调监听器
    private ImageView marketStockVipLabelIcon; // 展示VIP标签icon
    /**
     * setData resets this on every quote, so the default only matters before the first one
     * arrives.
     */
    private int mPrecise = 3; // 精度，默认3位小数
    /**
     * Market code of the quote last passed to initBaseTitles. The L0 popup reads it to choose its
     * link.
     */
    private int setCode; // 当前的市场代码
    /**
     * Arrow shown next to the price row only while the more-info tap is enabled in portrait.
     */
    private ImageView mMoreArrow;

    /**
     * The listener receives mData when the content area is tapped. If none is set, those taps do
     * nothing.
     */
    public void setOnClickMoreClickListener(MarketStockFragment.OnMoreClickListener onClickMoreClickListener) {
        mOnClickMoreClickListener = onClickMoreClickListener;
    }

    @Override
    public void setData(StockQuote stockQuote) {
        // The category is read before super.setData so it reflects the previous quote. With no
        // earlier quote it stays 0, so a first quote of category 0 keeps the titles laid out by
        // initWithData.
        int oldCategory = 0;
        if (mData != null) {
            oldCategory = mData.category;
        }
        super.setData(stockQuote);
        // A null quote or a view not yet created stops here, after the base class has already
        // received the quote.
        if (stockQuote == null || mRootView == null) {
            return;
        }
        marketData = stockQuote;
        // Fixed-precision categories and category 5 use 3 decimals. Every other quote uses its own
        // precision field; for example, a precision of 2 makes mPrecise 2 for all later
        // formatting.
        if (MarketFormatter.isFixedPrecisionCategory(stockQuote.category) || stockQuote.category == 5) { //指数及特定类别固定使用3位小数
            mPrecise = 3;
        } else {
            mPrecise = stockQuote.precision;
        }
        // Titles, the badge and setCode change only when the category changes, not on every tick.
        if (stockQuote.category != oldCategory) {
            initBaseTitles(mRootView, stockQuote);
        }
        // The value setters read resources and context, so they only run while the fragment is
        // attached.
        if (isAdded()) {
            updateBaseValues(stockQuote);
            updatePopupValues(stockQuote);
        }
    }

    /**
     * @param imageView 图片控件
     * @param market    市场代码
     */
    private void setVipLabelIcon(ImageView imageView, int market) {
        // Only portrait layouts handle the badge; in landscape the view is left untouched. The
        // checks run in order: an L2 login on an L2 market wins over the L1 check, an A-share
        // market that fails both hides the badge, and everything else gets the L0 badge, which is
        // the only one onClick reacts to.
        if (!mIsLandscape) {
            imageView.setVisibility(View.VISIBLE);
            if (L2StateManager.isLoggedIn() && MarketFormatter.isL2Market(market)) {
                imageView.setImageResource(R.drawable.market_stock_l2_label_icon);
            } else if (L2StateManager.isL2Authorized() && MarketFormatter.isL1Market(market)) {
                imageView.setImageResource(R.drawable.market_stock_l1_label_icon);
            } else if (MarketFormatter.isAShareMarket(market)) {
                imageView.setVisibility(View.GONE);
            } else { //其他情况展示L0
                imageView.setImageResource(R.drawable.market_stock_l0_label_icon);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here because getFragmentLayoutId depends on it to choose the layout.
        mIsLandscape = MarketUtils.isLandscape(getResources());
    }

    @Override
    public int getFragmentLayoutId() {
        return mIsLandscape ? R.layout.market_stock_handicap_fragment_land : R.layout.market_stock_handicap_fragment;
    }

    @Override
    public void initView(View view) {
        // Both layouts must provide these ids, since the same lookups run whichever layout was
        // inflated.
        mNowPriceView = view.findViewById(R.id.now_price);
        mChangeValueView = view.findViewById(R.id.change_value);
        mChangeRatioView = view.findViewById(R.id.change_ratio);
        marketStockVipLabelIcon = view.findViewById(R.id.market_stock_vip_label_icon);
        mMoreArrow = view.findViewById(R.id.show_more_arrow);

        mMoreIconView = view.findViewById(R.id.show_more);

        // Six title slots. initBaseTitles writes them from the chosen string array by index.
        mBaseTitleViews = new TextView[]{
                (TextView) view.findViewById(R.id.title_1),
                (TextView) view.findViewById(R.id.title_2),
                (TextView) view.findViewById(R.id.title_3),
                (TextView) view.findViewById(R.id.title_4),
                (TextView) view.findViewById(R.id.title_5),
                (TextView) view.findViewById(R.id.title_6)
        };

        // Six value slots. Every value setter writes to them by index in the order of the matching
        // title array.
        mBaseValueViews = new TextView[]{
                (TextView) view.findViewById(R.id.value_1),
                (TextView) view.findViewById(R.id.value_2),
                (TextView) view.findViewById(R.id.value_3),
                (TextView) view.findViewById(R.id.value_4),
                (TextView) view.findViewById(R.id.value_5),
                (TextView) view.findViewById(R.id.value_6)
        };
        // The badge takes taps only in portrait, which matches setVipLabelIcon setting it only
        // there.
        if (!mIsLandscape) {
            marketStockVipLabelIcon.setOnClickListener(this);
        }
    }

    /**
     * No polling here. The values change only through setData and initWithData.
     */
    @Override
    public void startRefreshData() {

    }

    @Override
    public void stopRefreshData() {

    }

    /**
     * Binds a first quote: titles, then base values, then popup values, which do nothing until the
     * popup has been shown.
     */
    @Override
    public void initWithData(View view, @NonNull StockQuote stockQuote) {
        initBaseTitles(view, stockQuote);
        updateBaseValues(stockQuote);
        updatePopupValues(stockQuote);
    }

    /**
     * 初始化基本信息的命名
     */
    private void initBaseTitles(View view, @NonNull StockQuote stockQuote) {
        // A detached fragment is left as it is. Its titles are then rebuilt only by a later
        // category change or by initWithData.
        if (!isAdded()) {
            return;
        }
        String[] titles = null;
        // The badge and setCode are refreshed here, so they follow the market only when titles are
        // rebuilt.
        setVipLabelIcon(marketStockVipLabelIcon, stockQuote.market);
        setCode = stockQuote.market;
        boolean enableMoreView = true;
        // The first match wins: market 8, then categories 13, 14, index, 9 and 15, then HK
        // markets, then A-share style quotes, otherwise generic stock titles. For example, a
        // category 13 quote on market 2 gets futures titles rather than HK ones. updateBaseValues
        // must keep this same order so the values line up under these titles.
        if (isShjTitles(stockQuote.market)) {
            enableMoreView = false;
            titles = getResources().getStringArray(R.array.market_shj_handicap_titles);
        } else if (isFutureTitles(stockQuote.category)) {
            titles = getResources().getStringArray(R.array.market_future_handicap_titles);
        } else if (isMetalTitles(stockQuote.category)) {
            titles = getResources().getStringArray(R.array.market_metal_handicap_titles);
        } else if (isIndexTitles(stockQuote.category)) {
            // Index titles are split by market: A-share indexes get their own set, and
            // special-type quotes among them also lose the more-info tap.
            if (MarketFormatter.isAShareMarket(stockQuote.market)) {
                titles = getResources().getStringArray(R.array.market_hs_index_handicap_titles);
                if (QuoteTypeUtils.isSpecialType(stockQuote.category)) {
                    enableMoreView = false;
                }
            } else {
                titles = getResources().getStringArray(R.array.market_other_index_handicap_titles);
            }
        } else if (isFundTitles(stockQuote.category)) {
            titles = getResources().getStringArray(R.array.market_fund_handicap_titles);
        } else if (isForeignTitles(stockQuote.category)) {
            enableMoreView = false;
            titles = getResources().getStringArray(R.array.market_foreign_handicap_titles);
        } else if (isHKTitles(stockQuote.market)) {
            titles = getResources().getStringArray(R.array.market_hk_handicap_titles);
        } else if (isHSATitles(stockQuote.category, stockQuote.market)) {
            titles = getResources().getStringArray(R.array.market_hk_handicap_titles);
        } else {
            titles = getResources().getStringArray(R.array.market_stock_handicap_titles);
            if (stockQuote.category == 0) { //category为0的时候不需要展开更多
                enableMoreView = false;
            }
        }
        // In portrait the content area is the more-info tap target. Disabling it clears the
        // listener and hides the arrow.
        if (!mIsLandscape) {
            if (enableMoreView) {
                mMoreIconView.setVisibility(View.VISIBLE);
                mMoreArrow.setVisibility(View.VISIBLE);
                view.findViewById(R.id.handicap_content).setOnClickListener(this);
            } else {
                mMoreArrow.setVisibility(View.GONE);
                view.findViewById(R.id.handicap_content).setOnClickListener(null);
            }
        }
        // The loop covers all six views, so a titles array with fewer entries throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < mBaseTitleViews.length; i++) {
            mBaseTitleViews[i].setText(titles[i]);
        }
    }

    @Override
    public void onClick(View v) {
        // Three ids share this listener: the content area sends the more-info callback with mData,
        // the popup's shader backdrop dismisses the popup, and the badge is handled below.
        if (v.getId() == R.id.handicap_content) {
            if (mOnClickMoreClickListener != null) {
                mOnClickMoreClickListener.onMoreClick(mData);
            }
        } else if (v.getId() == R.id.shader_view) {
            // shader_view exists only inside the popup, and its listener is attached while the
            // popup is built, so mPopupWindow is already assigned by the time this runs.
            mPopupWindow.dismiss();
        } else if (v.getId() == R.id.market_stock_vip_label_icon) {
            // The badge drawable is compared with a freshly loaded L0 drawable through
            // ConstantState, which drawables loaded from the same resource share. Only the L0
            // badge opens the popup; L1 and L2 badges ignore taps.
            Drawable.ConstantState currentIconDrawableState = marketStockVipLabelIcon.getDrawable().getConstantState();
            Drawable.ConstantState L0IconDrawableState = getResources().getDrawable(R.drawable.market_stock_l0_label_icon).getConstantState();
            if (currentIconDrawableState.equals(L0IconDrawableState)) {
                initL0LabelPopupWindow();
            }
        }
    }

    /**
     * Market 2 or any L1 market counts as HK. This is tested after the category checks, so a
     * category 9 quote on market 2 still gets fund titles.
     */
    private boolean isHKTitles(int market) {
        if (market == 2 || MarketFormatter.isL1Market(market)) {
            return true;
        }
        return false;
    }

    /**
     * Category 5 or a special quote type selects the index titles and values.
     */
    private boolean isIndexTitles(int category) {
        boolean flag = false;
        if (category == 5 || QuoteTypeUtils.isSpecialType(category)) {
            flag = true;
        }
        return flag;
    }

    /**
     * Matches categories 1 and 3 on any market, plus anything on an A-share market. It is tested
     * after isHKTitles, so a category 1 quote on market 2 is handled as HK.
     */
    private boolean isHSATitles(int category, int market) {
        boolean flag = false;
        if (category == 3 || category == 1 || MarketFormatter.isAShareMarket(market)) {
            flag = true;
        }
        return flag;
    }

    private void updateBaseValues(@NonNull StockQuote stockQuote) {
        // A single color derived from the sign of change tints the price, the change and the
        // ratio.
        int priceColor = MarketFormatter.getChangeColorOfValue(getContext(), stockQuote.change);
        //沪深市场的最新价用2位小数，其余用mPrecise精度
        String price = MarketFormatter.isAShareMarket(stockQuote.market) ? MarketFormatter.formatValue(stockQuote.price, 2) : MarketFormatter.formatValue(stockQuote.price, mPrecise);
        mNowPriceView.setText(price);
        mNowPriceView.setTextColor(priceColor);
        // Status 3 replaces the change figure with the trade status text in a neutral color and
        // hides the ratio. The next quote with any other status makes the ratio visible again.
        if (stockQuote.status == 3) {
            mChangeValueView.setText(MarketFormatter.getTradeStatusText(getContext(), stockQuote.status));
            mChangeValueView.setTextColor(MarketFormatter.getNeutralColor(getContext()));
            mChangeRatioView.setVisibility(View.GONE);
        } else {
            if (MarketFormatter.isAShareMarket(stockQuote.market)) {
                mChangeValueView.setText(MarketFormatter.formatValueIfValid(stockQuote.change, 2, stockQuote.price));
            } else {
                mChangeValueView.setText(MarketFormatter.formatValueIfValid(stockQuote.change, mPrecise, stockQuote.price));
            }
            mChangeValueView.setTextColor(priceColor);

            final String changeRatio = MarketFormatter.formatRatioIfValid(stockQuote.changePercent, stockQuote.change, stockQuote.price);
            mChangeRatioView.setText(changeRatio);
            mChangeRatioView.setTextColor(priceColor);
            mChangeRatioView.setVisibility(View.VISIBLE);
        }

        // Uses the same branch order as initBaseTitles. Index quotes choose between HS and other
        // index values by QuoteTypeUtils.isBasicType on the market. HK values use 3 decimals and
        // A-share style values use 2, whatever mPrecise is.
        if (isShjTitles(stockQuote.market)) {
            setShjValues(stockQuote);
        } else if (isFutureTitles(stockQuote.category)) {
            setFutureValues(stockQuote, true);
        } else if (isMetalTitles(stockQuote.category)) {
            setFutureValues(stockQuote, false);
        } else if (isIndexTitles(stockQuote.category)) {
            if (QuoteTypeUtils.isBasicType(stockQuote.market)) {
                setHsIndexValues(stockQuote);
            } else {
                setOtherIndexValues(stockQuote);
            }
        } else if (isFundTitles(stockQuote.category)) {
            setFundValues(stockQuote);
        } else if (isForeignTitles(stockQuote.category)) {
            setForeignValues(stockQuote);
        } else if (isHKTitles(stockQuote.market)) {
            setHKValues(stockQuote, 3);
        } else if (isHSATitles(stockQuote.category, stockQuote.market)) {
            setHKValues(stockQuote, 2);
        } else {
            setStockValues(stockQuote);
        }
    }

    /**
     * The slots follow the market 8 title array: low, close, preClose in slots 2 and 3, high, and
     * sequence. Low, close and high are colored against preClose, and a zero sequence shows --.
     */
    private void setShjValues(StockQuote stockQuote) {
        mBaseValueViews[0].setText(MarketFormatter.formatValue(stockQuote.low, mPrecise));
        mBaseValueViews[1].setText(MarketFormatter.formatValue(stockQuote.close, mPrecise));
        mBaseValueViews[2].setText(MarketFormatter.formatValue(stockQuote.preClose, mPrecise));
        mBaseValueViews[3].setText(MarketFormatter.formatValue(stockQuote.preClose, mPrecise));
        mBaseValueViews[4].setText(MarketFormatter.formatValue(stockQuote.high, mPrecise));
        mBaseValueViews[5].setText(MarketUtils.isZero(stockQuote.sequence) ? "--" : NumberFormatter.formatNumber(stockQuote.sequence));
        mBaseValueViews[0].setTextColor(MarketFormatter.getChangeColor(getContext(), stockQuote.low, stockQuote.preClose));
        mBaseValueViews[1].setTextColor(MarketFormatter.getChangeColor(getContext(), stockQuote.close, stockQuote.preClose));
        mBaseValueViews[4].setTextColor(MarketFormatter.getChangeColor(getContext(), stockQuote.high, stockQuote.preClose));
    }

    /**
     * The precise argument affects only low, close and high. Average price and volume ratio go
     * through getDataWithUnit to get a sized number-and-suffix span, and zero values show --.
     */
    private void setHKValues(StockQuote stockQuote, int precise) {
        mBaseValueViews[0].setText(MarketFormatter.formatValue(stockQuote.low, precise));
        mBaseValueViews[1].setText(MarketFormatter.formatValue(stockQuote.close, precise));
        mBaseValueViews[2].setText(MarketFormatter.formatValue(stockQuote.high, precise));
        mBaseValueViews[3].setText(MarketUtils.isZero(stockQuote.avgPrice) ? "--" : getDataWithUnit(stockQuote.avgPrice));
        mBaseValueViews[4].setText(MarketUtils.isZero(stockQuote.price) ? "--" : NumberFormatter.formatPrice(stockQuote.price));
        mBaseValueViews[5].setText(MarketUtils.isZero(stockQuote.volumeRatio) ? "--" : getDataWithUnit(stockQuote.volumeRatio));
        mBaseValueViews[0].setTextColor(MarketFormatter.getChangeColor(getContext(), stockQuote.low, stockQuote.preClose));
        mBaseValueViews[1].setTextColor(MarketFormatter.getChangeColor(getContext(), stockQuote.close, stockQuote.preClose));
        mBaseValueViews[2].setTextColor(MarketFormatter.getChangeColor(getContext(), stockQuote.high, stockQuote.preClose));
        setTextSize();
    }

    private void setFutureValues(StockQuote stockQuote, boolean isFuture) {
        // Futures compare high, low and close against preClose; metals compare them against
        // preSettlementPrice.
        double preClose = isFuture ? stockQuote.preClose : stockQuote.preSettlementPrice;
        // Slots 0 and 1 are filled straight from history by the binder and colored by the sign of
        // change, instead of being formatted here.
        MarketFormatter.bindBuySellVolume(getContext(), mBaseValueViews[0], mBaseValueViews[1], stockQuote.history);
        mBaseValueViews[2].setText(MarketFormatter.formatValue(stockQuote.high, mPrecise));
        mBaseValueViews[3].setText(MarketFormatter.formatValue(preClose, mPrecise));
        mBaseValueViews[4].setText(MarketFormatter.formatValue(stockQuote.low, mPrecise));
        mBaseValueViews[5].setText(MarketFormatter.formatValue(stockQuote.close, mPrecise));
        mBaseValueViews[0].setTextColor(MarketFormatter.getChangeColorOfValue(getContext(), stockQuote.change));
        mBaseValueViews[1].setTextColor(MarketFormatter.getChangeColorOfValue(getContext(), stockQuote.change));
        mBaseValueViews[2].setTextColor(MarketFormatter.getChangeColor(getContext(), stockQuote.high, preClose));
        mBaseValueViews[4].setTextColor(MarketFormatter.getChangeColor(getContext(), stockQuote.low, preClose));
        mBaseValueViews[5].setTextColor(MarketFormatter.getChangeColor(getContext(), stockQuote.close, preClose));
        setTextSize();
    }

    /**
     * Ignores mPrecise: prices use 2 decimals and the rising and falling counts use 0. The counts
     * get fixed rise and fall colors instead of a comparison with preClose.
     */
    private void setHsIndexValues(StockQuote stockQuote) {
        mBaseValueViews[0].setText(MarketFormatter.formatValue(stockQuote.low, 2));
        mBaseValueViews[1].setText(MarketFormatter.formatValue(stockQuote.close, 2));
        mBaseValueViews[2].setText(MarketFormatter.formatValue(stockQuote.high, 2));
        mBaseValueViews[3].setText(MarketUtils.isZero(stockQuote.avgPrice) ? "--" : NumberFormatter.formatNumber(stockQuote.avgPrice, 2));
        mBaseValueViews[4].setText(MarketFormatter.formatValue(stockQuote.upNum, 0));
        mBaseValueViews[5].setText(MarketFormatter.formatValue(stockQuote.downNum, 0));
        mBaseValueViews[0].setTextColor(MarketFormatter.getChangeColor(getContext(), stockQuote.low, stockQuote.preClose));
        mBaseValueViews[1].setTextColor(MarketFormatter.getChangeColor(getContext(), stockQuote.close, stockQuote.preClose));
        mBaseValueViews[2].setTextColor(MarketFormatter.getChangeColor(getContext(), stockQuote.high, stockQuote.preClose));
        mBaseValueViews[4].setTextColor(MarketFormatter.getRiseColor(getContext()));
        mBaseValueViews[5].setTextColor(MarketFormatter.getFallColor(getContext()));
        setTextSize();
    }

    /**
     * Shows preClose in slot 3 and open in slot 5. The average price is split into number and
     * suffix by getDataWithUnit, and zeros show --.
     */
    private void setOtherIndexValues(StockQuote stockQuote) {
        mBaseValueViews[0].setText(MarketFormatter.formatValue(stockQuote.low, mPrecise));
        mBaseValueViews[1].setText(MarketFormatter.formatValue(stockQuote.close, mPrecise));
        mBaseValueViews[2].setText(MarketFormatter.formatValue(stockQuote.high, mPrecise));
        mBaseValueViews[3].setText(MarketFormatter.formatValue(stockQuote.preClose, mPrecise));
        mBaseValueViews[4].setText(MarketUtils.isZero(stockQuote.avgPrice) ? "--" : getDataWithUnit(stockQuote.avgPrice));
        mBaseValueViews[5].setText(MarketUtils.isZero(stockQuote.open) ? "--" : NumberFormatter.formatPrice(stockQuote.open));
        mBaseValueViews[0].setTextColor(MarketFormatter.getChangeColor(getContext(), stockQuote.low, stockQuote.preClose));
        mBaseValueViews[1].setTextColor(MarketFormatter.getChangeColor(getContext(), stockQuote.close, stockQuote.preClose));
        mBaseValueViews[2].setTextColor(MarketFormatter.getChangeColor(getContext(), stockQuote.high, stockQuote.preClose));
        setTextSize();
    }

    /**
     * Funds repeat the current price in slot 4 and show lot size in slot 5. Zero values show --.
     */
    private void setFundValues(StockQuote stockQuote) {
        mBaseValueViews[0].setText(MarketFormatter.formatValue(stockQuote.low, mPrecise));
        mBaseValueViews[1].setText(MarketFormatter.formatValue(stockQuote.close, mPrecise));
        mBaseValueViews[2].setText(MarketFormatter.formatValue(stockQuote.high, mPrecise));
        mBaseValueViews[3].setText(MarketUtils.isZero(stockQuote.avgPrice) ? "--" : NumberFormatter.formatNumber(stockQuote.avgPrice));
        mBaseValueViews[4].setText(MarketUtils.isZero(stockQuote.price) ? "--" : NumberFormatter.formatPrice(stockQuote.price));
        mBaseValueViews[5].setText(MarketUtils.isZero(stockQuote.lotSize) ? "--" : NumberFormatter.formatNumber(stockQuote.lotSize));
        mBaseValueViews[0].setTextColor(MarketFormatter.getChangeColor(getContext(), stockQuote.low, stockQuote.preClose));
        mBaseValueViews[1].setTextColor(MarketFormatter.getChangeColor(getContext(), stockQuote.close, stockQuote.preClose));
        mBaseValueViews[2].setTextColor(MarketFormatter.getChangeColor(getContext(), stockQuote.high, stockQuote.preClose));
        setTextSize();
    }

    /**
     * Concatenates the first two pieces from StringUtil.formatAmount, so that result must have at
     * least two elements. The second piece is drawn 2 dp smaller than the first. A combined length
     * of 7 or more drops the sizes from 14/12 to 12/10; for example, pieces of 5 and 1 characters
     * (6 in total) stay at 14, while pieces of 6 and 1 (7 in total) shrink. The true flag makes
     * the sizes dp, and these spans override the sp size that setTextSize applies to the view.
     */
    private SpannableString getDataWithUnit(double data) {
        String[] dataArray = StringUtil.formatAmount(data);
        int normalTextSize = 14;
        if ((dataArray[0] + dataArray[1]).length() >= 7) {
            normalTextSize = 12;
        }
        SpannableString spannableString = new SpannableString(dataArray[0] + dataArray[1]);
        spannableString.setSpan(new AbsoluteSizeSpan(normalTextSize, true), 0, dataArray[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(normalTextSize - 2, true), dataArray[0].length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Ask and bid come from the first entries of closeHistory and openHistory. A missing history
     * or an empty array leaves them at 0, which is then formatted and colored like any other
     * price.
     */
    private void setForeignValues(StockQuote stockQuote) {
        double ask = 0;
        double bid = 0;
        if (stockQuote.history != null) {
            if (stockQuote.history.closeHistory != null && stockQuote.history.closeHistory.length > 0) {
                ask = stockQuote.history.closeHistory[0];
            }
            if (stockQuote.history.openHistory != null && stockQuote.history.openHistory.length > 0) {
                bid = stockQuote.history.openHistory[0];
            }
        }
        mBaseValueViews[0].setText(MarketFormatter.formatValue(stockQuote.low, mPrecise));
        mBaseValueViews[1].setText(MarketFormatter.formatValue(stockQuote.close, mPrecise));
        mBaseValueViews[2].setText(MarketFormatter.formatValue(stockQuote.high, mPrecise));
        mBaseValueViews[3].setText(MarketFormatter.formatValue(stockQuote.preClose, mPrecise));
        mBaseValueViews[4].setText(MarketFormatter.formatValue(ask, mPrecise));
        mBaseValueViews[5].setText(MarketFormatter.formatValue(bid, mPrecise));
        mBaseValueViews[0].setTextColor(MarketFormatter.getChangeColor(getContext(), stockQuote.low, stockQuote.preClose));
        mBaseValueViews[1].setTextColor(MarketFormatter.getChangeColor(getContext(), stockQuote.close, stockQuote.preClose));
        mBaseValueViews[2].setTextColor(MarketFormatter.getChangeColor(getContext(), stockQuote.high, stockQuote.preClose));
        mBaseValueViews[4].setTextColor(MarketFormatter.getChangeColor(getContext(), ask, stockQuote.preClose));
        mBaseValueViews[5].setTextColor(MarketFormatter.getChangeColor(getContext(), bid, stockQuote.preClose));
        setTextSize();
    }

    private void setStockValues(StockQuote stockQuote) {
        // Status 3 blanks everything except preClose, colors the first three slots neutral, and
        // returns before setTextSize, so the sizes stay as the previous quote left them.
        if (stockQuote.status == 3) {
            mBaseValueViews[0].setText("--");
            mBaseValueViews[1].setText("--");
            mBaseValueViews[2].setText("--");
            mBaseValueViews[3].setText(MarketFormatter.formatValue(stockQuote.preClose, mPrecise));
            mBaseValueViews[4].setText("--");
            mBaseValueViews[5].setText("--");
            mBaseValueViews[0].setTextColor(MarketFormatter.getNeutralColor(getContext()));
            mBaseValueViews[1].setTextColor(MarketFormatter.getNeutralColor(getContext()));
            mBaseValueViews[2].setTextColor(MarketFormatter.getNeutralColor(getContext()));
            return;
        } else {
            mBaseValueViews[0].setText(MarketFormatter.formatValue(stockQuote.low, mPrecise));
            mBaseValueViews[1].setText(MarketFormatter.formatValue(stockQuote.close, mPrecise));
            mBaseValueViews[2].setText(MarketFormatter.formatValue(stockQuote.high, mPrecise));
            mBaseValueViews[3].setText(MarketFormatter.formatValue(stockQuote.preClose, mPrecise));

            // Slot 4 holds the sequence and slot 5 the average price, each showing -- when zero.
            mBaseValueViews[4].setText(MarketUtils.isZero(stockQuote.sequence) ? "--" : NumberFormatter.formatNumber(stockQuote.sequence));
            mBaseValueViews[5].setText(MarketUtils.isZero(stockQuote.avgPrice) ? "--" : NumberFormatter.formatNumber(stockQuote.avgPrice));

            mBaseValueViews[0].setTextColor(MarketFormatter.getChangeColor(getContext(), stockQuote.low, stockQuote.preClose));
            mBaseValueViews[1].setTextColor(MarketFormatter.getChangeColor(getContext(), stockQuote.close, stockQuote.preClose));
            mBaseValueViews[2].setTextColor(MarketFormatter.getChangeColor(getContext(), stockQuote.high, stockQuote.preClose));
        }
        setTextSize();
    }

    /**
     * 切换弹出窗口的显示/隐藏
     */
    private void switchPopupWindow(StockQuote stockQuote) {
        // A null quote leaves the popup as it is.
        if (stockQuote == null) {
            return;
        }
        // Built once, with titles taken from this quote, and then reused for every later toggle.
        if (mPopupWindow == null) {
            initPopupWindow(stockQuote);
        }
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss(); // 收起自定义的弹出窗口
        } else {
            mPopupWindow.showAsDropDown(mRootView); // 以根布局为锚点展开弹出窗口
            // Shows the collapse arrow while open. The dismiss listener set in initPopupWindow
            // restores the expand arrow however the popup closes.
            mMoreIconView.setBackgroundResource(R.drawable.market_stock_collapse_arrow);
            // Must run after showAsDropDown, because updatePopupValues returns early while the
            // popup is hidden.
            updatePopupValues(stockQuote);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the popup windows from outliving the fragment's activity.
        if (mL0LabelPopupWindow != null) {
            mL0LabelPopupWindow.dismiss();
        }
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Builds and shows a new popup, 168 dp wide, under the badge on every call.
     */
    private void initL0LabelPopupWindow() {
        View l0PopupView = LayoutInflater.from(getContext()).inflate(R.layout.market_stock_l0_label_popup_view, null);
        ImageView l0Icon = (ImageView) l0PopupView.findViewById(R.id.market_stock_vip_icon);
        TextView immediatelyOpenTv = (TextView) l0PopupView.findViewById(R.id.tv_market_stock_immediately_open);
        mL0LabelPopupWindow = new DropDownPopupWindow(
                l0PopupView,
                ScreenUtils.dpToPx(168.0F),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The empty BitmapDrawable background together with outside-touchable lets a tap outside
        // the window close it.
        mL0LabelPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mL0LabelPopupWindow.setOutsideTouchable(true);
        mL0LabelPopupWindow.setAnimationStyle(R.style.popup_window_anim_style);
        mL0LabelPopupWindow.showAsDropDown(marketStockVipLabelIcon);
        immediatelyOpenTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup first, then opens the market page: index 0 for L2 markets and 1
                // otherwise, using the setCode from the last title rebuild.
                mL0LabelPopupWindow.dismiss();
                if (MarketFormatter.isL2Market(setCode)) {
                    UrlRouter.openLink(getActivity(), UrlConfig.getMarketUrl(0));
                } else {
                    UrlRouter.openLink(getActivity(), UrlConfig.getMarketUrl(1));
                }
            }
        });
    }

    /**
     * Titles are chosen once, from the quote given to the first switchPopupWindow call. There is
     * no branch for market 8, index or foreign quotes, so those fall through to the later tests.
     */
    private void initPopupWindow(StockQuote stockQuote) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.market_stock_handicap_popup_view, null);
        contentView.findViewById(R.id.shader_view).setOnClickListener(this);
        TextView[] popupTitleViews = new TextView[]{
                (TextView) contentView.findViewById(R.id.title_1),
                (TextView) contentView.findViewById(R.id.title_2),
                (TextView) contentView.findViewById(R.id.title_3),
                (TextView) contentView.findViewById(R.id.title_4),
                (TextView) contentView.findViewById(R.id.title_5),
                (TextView) contentView.findViewById(R.id.title_6),
                (TextView) contentView.findViewById(R.id.title_7),
                (TextView) contentView.findViewById(R.id.title_8),
                (TextView) contentView.findViewById(R.id.title_9),
                (TextView) contentView.findViewById(R.id.title_10),
                (TextView) contentView.findViewById(R.id.title_11),
                (TextView) contentView.findViewById(R.id.title_12)
        };

        String[] titles = null;
        if (isFutureTitles(stockQuote.category) || isMetalTitles(stockQuote.category)) {
            titles = getResources().getStringArray(R.array.market_future_handicap_more_titles);
        } else if (isFundTitles(stockQuote.category)) {
            titles = getResources().getStringArray(R.array.market_fund_handicap_more_titles);
        } else if (isHKTitles(stockQuote.market)) {
            titles = getResources().getStringArray(R.array.market_hk_handicap_more_titles);
        } else if (isHSATitles(stockQuote.category, stockQuote.market)) {
            // A-share style quotes use all twelve rows, so title views 9 to 12 are made visible.
            // The other title sets leave those views as the layout declares them.
            titles = getResources().getStringArray(R.array.market_hs_a_handicap_more_titles);
            for (int i = 8; i < popupTitleViews.length; i++) {
                popupTitleViews[i].setVisibility(View.VISIBLE);
            }
        } else {
            titles = getResources().getStringArray(R.array.market_stock_handicap_more_titles);
        }
        // The loop runs over titles.length, so an array with more than twelve entries throws.
        for (int i = 0; i < titles.length; i++) {
            popupTitleViews[i].setText(titles[i]);
        }

        mPopupWindow = new DropDownPopupWindow(
                contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.popup_window_anim_style);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including shader taps, outside touches and onDestroy.
                mMoreIconView.setBackgroundResource(R.drawable.market_stock_expand_arrow);
            }
        });
    }

    private void updatePopupValues(StockQuote stockQuote) {
        // Nothing is written while the popup is hidden. switchPopupWindow calls this right after
        // showing it.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
        } else {
            return;
        }
        // The value views are looked up once and cached. mPopupWindow is never replaced, so the
        // cached views stay tied to its content.
        if (mPopupValueViews == null) {
            View contentView = mPopupWindow.getContentView();
            mPopupValueViews = new TextView[]{
                    (TextView) contentView.findViewById(R.id.value_1),
                    (TextView) contentView.findViewById(R.id.value_2),
                    (TextView) contentView.findViewById(R.id.value_3),
                    (TextView) contentView.findViewById(R.id.value_4),
                    (TextView) contentView.findViewById(R.id.value_5),
                    (TextView) contentView.findViewById(R.id.value_6),
                    (TextView) contentView.findViewById(R.id.value_7),
                    (TextView) contentView.findViewById(R.id.value_8),
                    (TextView) contentView.findViewById(R.id.value_9),
                    (TextView) contentView.findViewById(R.id.value_10),
                    (TextView) contentView.findViewById(R.id.value_11),
                    (TextView) contentView.findViewById(R.id.value_12)
            };
        }
        // Follows initPopupWindow's title order so the values match the rows. The A-share style
        // branch also unhides rows 9 to 12.
        if (isFutureTitles(stockQuote.category)) {
            setFutureMoreValues(stockQuote, true);
        } else if (isMetalTitles(stockQuote.category)) {
            setFutureMoreValues(stockQuote, false);
        } else if (isFundTitles(stockQuote.category)) {
            setFundMoreValues(stockQuote);
        } else if (isHKTitles(stockQuote.market)) {
            setHKOrUSMoreValues(stockQuote);
        } else if (isHSATitles(stockQuote.category, stockQuote.market)) {
            setHSAMoreValues(stockQuote);
            for (int i = 8; i < mPopupValueViews.length; i++) {
                mPopupValueViews[i].setVisibility(View.VISIBLE);
            }
        } else {
            setStockMoreValues(stockQuote);
        }
    }

    /**
     * Fills twelve rows, and rows 8 to 11 keep --. Row 0 shows -- for a zero price on L1 markets
     * and for any price MarketUtils treats as zero. Row 6 is forced to 1 on L1 markets, and row 7
     * shows the trade status text.
     */
    private void setHKOrUSMoreValues(StockQuote stockQuote) {
        for (int i = 0; i < mPopupValueViews.length; i++) {
            String text = "--";
            if (i == 0) {
                text = stockQuote.price == 0 && MarketFormatter.isL1Market(stockQuote.market) ? "--" : (MarketUtils.isZero(stockQuote.price) ? "--" : NumberFormatter.formatPrice(stockQuote.price));
            } else if (i == 1) {
                text = MarketUtils.isZero(stockQuote.pe) ? "--" : MarketFormatter.getPeRatioText(getContext(), stockQuote.pe);
            } else if (i == 2) {
                text = MarketUtils.isZero(stockQuote.floatValue) ? "--" : NumberFormatter.formatNumber(stockQuote.floatValue);
                mPopupValueViews[i].setTextColor(MarketFormatter.getRiseColor(getContext()));
            } else if (i == 3) {
                text = MarketUtils.isZero(stockQuote.marketValue) ? "--" : NumberFormatter.formatNumber(stockQuote.marketValue);
                mPopupValueViews[i].setTextColor(MarketFormatter.getFallColor(getContext()));
            } else if (i == 4) {
                text = MarketUtils.isZero(stockQuote.lotSize) ? "--" : NumberFormatter.formatNumber(stockQuote.lotSize);
            } else if (i == 5) {
                text = MarketUtils.isZero(stockQuote.volumeRatio) ? "--" : NumberFormatter.formatNumber(stockQuote.volumeRatio);
            } else if (i == 6) {
                text = MarketUtils.isZero(stockQuote.extraRatio) ? "--" : NumberFormatter.formatNumber(stockQuote.extraRatio);
                if (MarketFormatter.isL1Market(stockQuote.market)) {
                    text = "1";
                }
            } else if (i == 7) {
                text = MarketFormatter.getTradeStatusText(getContext(), stockQuote.status);
            }
            mPopupValueViews[i].setText(text);
        }
    }

    /**
     * Rows 0 to 7 hold total volume, sequence, average price, trade count, market value, float
     * value, change percent and open. Rows 8 to 11 show --.
     */
    private void setFutureMoreValues(StockQuote stockQuote, boolean isFuture) {
        for (int i = 0; i < mPopupValueViews.length; i++) {
            String text = "--";
            if (i == 0) {
                text = MarketUtils.isZero(stockQuote.volumeTotal) ? "--" : NumberFormatter.formatNumber(stockQuote.volumeTotal);
            } else if (i == 1) {
                text = MarketUtils.isZero(stockQuote.sequence) ? "--" : NumberFormatter.formatNumber(stockQuote.sequence);
            } else if (i == 2) {
                text = MarketUtils.isZero(stockQuote.avgPrice) ? "--" : NumberFormatter.formatNumber(stockQuote.avgPrice);
            } else if (i == 3) {
                text = MarketUtils.isZero(stockQuote.tradeCount) ? "--" : NumberFormatter.formatNumber(stockQuote.tradeCount);
            } else if (i == 4) {
                text = MarketUtils.isZero(stockQuote.marketValue) ? "--" : NumberFormatter.formatNumber(stockQuote.marketValue);
                mPopupValueViews[i].setTextColor(MarketFormatter.getFallColor(getContext()));
            } else if (i == 5) {
                text = MarketUtils.isZero(stockQuote.floatValue) ? "--" : NumberFormatter.formatNumber(stockQuote.floatValue);
                mPopupValueViews[i].setTextColor(MarketFormatter.getRiseColor(getContext()));
            } else if (i == 6) {
                // Change percent is formatted with mPrecise decimals and has no zero check, so a
                // zero prints as a number instead of --.
                text = MarketFormatter.formatValue(stockQuote.changePercent, mPrecise);
                // The base is preClose for futures and preSettlementPrice for metals, the same as in
                // setFutureValues.
                mPopupValueViews[i].setTextColor(MarketFormatter.getChangeColor(getContext(), stockQuote.changePercent, isFuture ? stockQuote.preClose : stockQuote.preSettlementPrice));
            } else if (i == 7) {
                text = MarketUtils.isZero(stockQuote.open) ? "--" : NumberFormatter.formatPrice(stockQuote.open);
            }
            mPopupValueViews[i].setText(text);
        }
    }

    /**
     * Bid, ask, rangeHigh and extraPrice are formatted without a zero check, unlike the rows that
     * fall back to --. Rows 8 to 11 show --.
     */
    private void setFundMoreValues(StockQuote stockQuote) {
        for (int i = 0; i < mPopupValueViews.length; i++) {
            String text = "--";
            if (i == 0) {
                text = MarketFormatter.formatValue(stockQuote.bid, mPrecise);
                mPopupValueViews[i].setTextColor(MarketFormatter.getRiseColor(getContext()));
            } else if (i == 1) {
                text = MarketFormatter.formatValue(stockQuote.ask, mPrecise);
                mPopupValueViews[i].setTextColor(MarketFormatter.getFallColor(getContext()));
            } else if (i == 2) {
                text = MarketUtils.isZero(stockQuote.marketValue) ? "--" : NumberFormatter.formatNumber(stockQuote.marketValue);
                mPopupValueViews[i].setTextColor(MarketFormatter.getFallColor(getContext()));
            } else if (i == 3) {
                text = MarketUtils.isZero(stockQuote.floatValue) ? "--" : NumberFormatter.formatNumber(stockQuote.floatValue);
                mPopupValueViews[i].setTextColor(MarketFormatter.getRiseColor(getContext()));
            } else if (i == 4) {
                text = MarketFormatter.formatValue(stockQuote.rangeHigh, mPrecise);
            } else if (i == 5) {
                text = MarketUtils.isZero(stockQuote.sequence) ? "--" : NumberFormatter.formatNumber(stockQuote.sequence);
            } else if (i == 6) {
                text = MarketFormatter.formatValue(stockQuote.extraPrice, mPrecise);
            } else if (i == 7) {
                text = MarketUtils.isZero(stockQuote.open) ? "--" : NumberFormatter.formatPrice(stockQuote.open);
            }
            mPopupValueViews[i].setText(text);
        }
    }

    /**
     * Uses all twelve rows. Rows 9 to 11 hold reserve values, with -- for zero.
     */
    private void setHSAMoreValues(StockQuote stockQuote) {
        for (int i = 0; i < mPopupValueViews.length; i++) {
            String text = "--";
            if (i == 0) {
                text = MarketFormatter.formatValue(stockQuote.bid, mPrecise);
                mPopupValueViews[i].setTextColor(MarketFormatter.getRiseColor(getContext()));
            } else if (i == 1) {
                text = MarketFormatter.formatValue(stockQuote.ask, mPrecise);
                mPopupValueViews[i].setTextColor(MarketFormatter.getFallColor(getContext()));
            } else if (i == 2) {
                text = MarketUtils.isZero(stockQuote.price) ? "--" : NumberFormatter.formatPrice(stockQuote.price);
            } else if (i == 3) {
                text = MarketUtils.isZero(stockQuote.pe) ? "--" : MarketFormatter.getPeRatioText(getContext(), stockQuote.pe);
            } else if (i == 4) {
                text = MarketUtils.isZero(stockQuote.floatValue) ? "--" : NumberFormatter.formatNumber(stockQuote.floatValue);
                mPopupValueViews[i].setTextColor(MarketFormatter.getRiseColor(getContext()));
            } else if (i == 5) {
                text = MarketUtils.isZero(stockQuote.marketValue) ? "--" : NumberFormatter.formatNumber(stockQuote.marketValue);
                mPopupValueViews[i].setTextColor(MarketFormatter.getFallColor(getContext()));
            } else if (i == 6) {
                text = MarketUtils.isZero(stockQuote.lotSize) ? "--" : NumberFormatter.formatNumber(stockQuote.lotSize);
            } else if (i == 7) {
                text = MarketUtils.isZero(stockQuote.volumeRatio) ? "--" : NumberFormatter.formatNumber(stockQuote.volumeRatio);
            } else if (i == 8) { //第9项由history直接填充到控件
                MarketFormatter.bindBuySellVolume(getContext(), mPopupValueViews[i], null, stockQuote.history);
                // continue skips the setText below, which would otherwise replace the text bound
                // from history with --.
                continue;
            } else if (i == 9) {
                // reserveA is shown with two decimals, while reserveB and reserveC use the plain
                // number format.
                text = MarketUtils.isZero(stockQuote.reserveA) ? "--" : MarketFormatter.formatTwoDecimals(stockQuote.reserveA);
            } else if (i == 10) {
                text = MarketUtils.isZero(stockQuote.reserveB) ? "--" : NumberFormatter.formatNumber(stockQuote.reserveB);
            } else if (i == 11) {
                text = MarketUtils.isZero(stockQuote.reserveC) ? "--" : NumberFormatter.formatNumber(stockQuote.reserveC);
            }
            mPopupValueViews[i].setText(text);
        }
    }

    /**
     * Holds the same first eight rows as setHSAMoreValues, without the history and reserve rows.
     * Rows 8 to 11 show --.
     */
    private void setStockMoreValues(StockQuote stockQuote) {
        for (int i = 0; i < mPopupValueViews.length; i++) {
            String text = "--";
            if (i == 0) {
                text = MarketFormatter.formatValue(stockQuote.bid, mPrecise);
                mPopupValueViews[i].setTextColor(MarketFormatter.getRiseColor(getContext()));
            } else if (i == 1) {
                text = MarketFormatter.formatValue(stockQuote.ask, mPrecise);
                mPopupValueViews[i].setTextColor(MarketFormatter.getFallColor(getContext()));
            } else if (i == 2) {
                text = MarketUtils.isZero(stockQuote.price) ? "--" : NumberFormatter.formatPrice(stockQuote.price);
            } else if (i == 3) {
                text = MarketUtils.isZero(stockQuote.pe) ? "--" : MarketFormatter.getPeRatioText(getContext(), stockQuote.pe);
            } else if (i == 4) {
                text = MarketUtils.isZero(stockQuote.floatValue) ? "--" : NumberFormatter.formatNumber(stockQuote.floatValue);
                mPopupValueViews[i].setTextColor(MarketFormatter.getRiseColor(getContext()));
            } else if (i == 5) {
                text = MarketUtils.isZero(stockQuote.marketValue) ? "--" : NumberFormatter.formatNumber(stockQuote.marketValue);
                mPopupValueViews[i].setTextColor(MarketFormatter.getFallColor(getContext()));
            } else if (i == 6) {
                text = MarketUtils.isZero(stockQuote.lotSize) ? "--" : NumberFormatter.formatNumber(stockQuote.lotSize);
            } else if (i == 7) {
                text = MarketUtils.isZero(stockQuote.volumeRatio) ? "--" : NumberFormatter.formatNumber(stockQuote.volumeRatio);
            }
            mPopupValueViews[i].setText(text);
        }
    }

    private void setTextSize() {
        // Without the fragment attached the sizes are left unchanged.
        if (!isAdded()) {
            return;
        }
        // All six values share one size derived from the current price text. updateBaseValues sets
        // that text before it calls any value setter.
        mBaseValueViews[0].setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize());
        mBaseValueViews[1].setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize());
        mBaseValueViews[2].setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize());
        mBaseValueViews[3].setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize());
        mBaseValueViews[4].setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize());
        mBaseValueViews[5].setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize());
    }

    /**
     * Empty price text gives 14 sp, and more than 7 characters gives 13. For example, 12345.678 (9
     * characters) gives 13, while 12.345 (6 characters) gives 14.
     */
    private float textSize() {
        if (TextUtils.isEmpty(mNowPriceView.getText())) {
            return 14;
        }
        if (mNowPriceView.getText().length() > 7) {
            return 13;
        }
        return 14;
    }

    /**
     * Category 15 selects the foreign titles and values, with ask and bid taken from history.
     */
    private boolean isForeignTitles(int category) {
        return category == 15;
    }

    /**
     * Category 9 selects the fund titles, values and popup rows.
     */
    private boolean isFundTitles(int category) {
        return category == 9;
    }

    /**
     * Category 13 selects the futures layouts, whose values compare against preClose.
     */
    private boolean isFutureTitles(int category) {
        return category == 13;
    }

    /**
     * Category 14 shares the futures titles and popup titles but compares values against
     * preSettlementPrice.
     */
    private boolean isMetalTitles(int category) {
        return category == 14;
    }

    /**
     * Market 8 is tested before every category check in the title and value code, so it overrides
     * them. It also disables the more-info tap.
     */
    private boolean isShjTitles(int market) {
        return market == 8;
    }
}
