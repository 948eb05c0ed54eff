/*
 * Shows the stock's buy and sell order queues: the best price on each side, its volume, the number
 * of orders, the average size per order and the individual orders. initView binds both sides,
 * creates the QuoteClient, and shows the renew entry and the limit tip only when user info exists.
 * startRefreshData asks the client for the queue under request id 0 and stopRefreshData cancels
 * that same id, so both depend on initView having run first. updateUI receives each successful
 * response and routes each OrderQueue to the buy or sell side by its buySell field.
 */
package com.zalronor.securities.market.stock.fragment;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.view.MarketStockOrderQueueView;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.UserInfo;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteClient;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.model.OrderQueue;

import java.util.List;

/**
 * 行情详情，委托队列Fragment
 */
public class MarketStockOrderQueueFragment extends MarketBaseFragment implements View.OnClickListener {

    private QuoteClient mMonitor;
    private TextView mSellPriceView;
    private TextView mSellVolumeView;
    private TextView mSellNumView;
    private TextView mSellVolumeOfNumView;
    private MarketStockOrderQueueView mSellItemsView;
    private TextView mBuyPriceView;
    private TextView mBuyVolumeView;
    private TextView mBuyNumView;
    private TextView mBuyVolumeOfNumView;
    private MarketStockOrderQueueView mBuyItemsView;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_stock_order_queue_fragement;
    }

    @Override
    public void initView(View view) {
        // Local only; its text is set once from the user's orderQueueLimit.
        TextView tvLimitTip = (TextView) view.findViewById(R.id.market_order_queue_limit_tips);

        mSellPriceView = (TextView) view.findViewById(R.id.market_order_queue_sell_price);
        mSellVolumeView = (TextView) view.findViewById(R.id.market_order_queue_sell_volume);
        mSellNumView = (TextView) view.findViewById(R.id.market_order_queue_sell_num);
        mSellVolumeOfNumView = (TextView) view.findViewById(R.id.market_order_queue_sell_volume_of_num);
        mSellItemsView = (MarketStockOrderQueueView) view.findViewById(R.id.market_oder_queue_sell_items_view);

        mBuyPriceView = (TextView) view.findViewById(R.id.market_order_queue_buy_price);
        mBuyVolumeView = (TextView) view.findViewById(R.id.market_order_queue_buy_volume);
        mBuyNumView = (TextView) view.findViewById(R.id.market_order_queue_buy_num);
        mBuyVolumeOfNumView = (TextView) view.findViewById(R.id.market_order_queue_buy_volume_of_num);
        mBuyItemsView = (MarketStockOrderQueueView) view.findViewById(R.id.market_oder_queue_buy_items_view);

        view.findViewById(R.id.market_order_queue_question_mark).setOnClickListener(this);
        View renewView = view.findViewById(R.id.market_order_queue_renew);
        renewView.setOnClickListener(this);
        // Created here, so startRefreshData does nothing before initView has run.
        mMonitor = new QuoteClient(getContext(), 2000);

        UPHKUserManager userManager = new UPHKUserManager(getContext());
        UserInfo userInfo = userManager.getUserInfo();
        if (userInfo != null) {
            renewView.setVisibility(View.VISIBLE);
            // The limit tip is filled in only for a known user; otherwise it keeps whatever text
            // it already had.
            tvLimitTip.setText(getString(R.string.market_order_queue_limit_tips, userInfo.orderQueueLimit));
        } else {
            renewView.setVisibility(View.GONE);
        }
    }

    @Override
    public void startRefreshData() {
        if (mMonitor == null || mData == null) {
            return;
        }
        // Request id 0 is the one stopRefreshData cancels. Failed responses are ignored, so the
        // last queue shown stays on screen.
        mMonitor.requestStockOrderQueue(0, new QueryParams(mData.market, mData.code), new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse quoteResponse) {
                if (quoteResponse.isSuccessful()) {
                    updateUI(quoteResponse.getOrderQueueList());
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {
        // Relies on mMonitor having been created in initView.
        mMonitor.cancel(0);
    }

    @Override
    public void onClick(View v) {
        // The renew view can only be tapped while it is visible, which initView allows only when
        // user info exists.
        if (v.getId() == R.id.market_order_queue_renew) {
            UrlRouter.openLink(getContext(), "https://pay.example/unifiedpay/PAYMENT_PRODUCT_ID?t=0");
        } else if (v.getId() == R.id.market_order_queue_question_mark) {
            UrlRouter.openLink(getContext(), "https://cdn.example/L2_server/v5/list_sd.html?nav=wtdl");
        }
    }

    private void updateUI(List<OrderQueue> data) {
        // getContext() is null once the fragment is detached, and the colours and strings below
        // need it.
        if (data == null || getContext() == null) {
            return;
        }
        for (OrderQueue item : data) {
            int priceColor;
            // A price above preClose takes the buy colour; an equal or lower price takes the sell
            // colour.
            if (item.price > mData.preClose) {
                priceColor = ContextCompat.getColor(getContext(), R.color.market_order_queue_buy_text_color);
            } else {
                priceColor = ContextCompat.getColor(getContext(), R.color.market_order_queue_sell_text_color);
            }
            double volumeOfNum = 0.0;
            // Average volume per order, guarded so that zero orders shows 0.0; for example, volume
            // 5000 over 4 orders gives 1250.0 after one-decimal formatting.
            if (item.orderNum != 0L) {
                volumeOfNum = 1.0 * item.volume / item.orderNum;
            }
            String volumeOfNumStr = NumberFormatUtil.formatDecimal(volumeOfNum, 1);
            String priceStr = MarketFormatter.formatValue(item.price, mData.precision);
            String volumeStr = NumberFormatUtil.formatWithUnit(item.volume);
            // The colour span covers the first volumeStr.length() characters, so it lands on the
            // number only if the string resource starts with it.
            SpannableStringBuilder volumeSpan = new SpannableStringBuilder(getString(R.string.market_order_queue_volume, volumeStr));
            volumeSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.market_order_queue_volume_text_color)),
                    0,
                    volumeStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A value of 1 fills the buy side and 2 the sell side; any other value is skipped, and
            // a later item for the same side overwrites an earlier one.
            if (item.buySell == 1) {
                mBuyPriceView.setTextColor(priceColor);
                mBuyPriceView.setText(priceStr);
                mBuyVolumeView.setText(volumeSpan);
                mBuyNumView.setText(getString(R.string.market_order_queue_num, item.orderNum));
                mBuyVolumeOfNumView.setText(getString(R.string.market_order_queue_volume_of_num, volumeOfNumStr));
                mBuyItemsView.setQueue(item.buySell, item.orders);
            } else if (item.buySell == 2) {
                mSellPriceView.setTextColor(priceColor);
                mSellPriceView.setText(priceStr);
                mSellVolumeView.setText(volumeSpan);
                mSellNumView.setText(getString(R.string.market_order_queue_num, item.orderNum));
                mSellVolumeOfNumView.setText(getString(R.string.market_order_queue_volume_of_num, volumeOfNumStr));
                mSellItemsView.setQueue(item.buySell, item.orders);
            }
        }
    }
}
