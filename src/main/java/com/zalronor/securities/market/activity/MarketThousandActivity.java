/*
 * Shows the full buy and sell order depth for one stock, which the launching intent passes under
 * the "data" extra. The screen finishes at once if that extra is missing. Depth is requested in
 * onStart under request id 0 and cancelled under the same id in onStop, so results arrive only
 * while the screen is started. Each successful response goes to LevelAdapter.setQuote, which pairs
 * buy and sell entries by index into OrderLevel rows. OrderRow then fills each side of a row, or
 * hides a side that has no entry at that depth.
 */
package com.zalronor.securities.market.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.util.MarketFormatter;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteClient;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.sdk.quote.model.PriceOrder;

import java.util.ArrayList;

/**
 * 千档盘口界面
 *
 */
public class MarketThousandActivity extends UPHKBaseActivity implements View.OnClickListener {
    /**
     * Created in initView; its request id 0 ties the request in onStart to the cancel in onStop.
     */
    private QuoteClient mMonitor;

    /**
     * The stock being shown. bindSide also reads it for price precision and the previous close, so
     * it must be set before any row is bound.
     */
    private StockQuote mData;
    private ListView mListView;

    private LevelAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is assigned inside the condition. Calling finish() in onCreate makes Android
        // skip onStart and onStop, so the unset views and client are never touched.
        if (getIntent() == null || ((mData = getIntent().getParcelableExtra("data")) == null)) {
            finish();
            return;
        }
        setContentView(R.layout.market_thousand_activity);
        initView();
    }

    private void initView() {
        mMonitor = new QuoteClient(this, 2000);
        mListView = (ListView) findViewById(R.id.stock_list);
        findViewById(R.id.back_btn).setOnClickListener(this);
        mAdapter = new LevelAdapter(this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new request is made on every start, so coming back to the screen resumes updates. A
        // failed response is ignored and the rows already shown stay as they are.
        mMonitor.requestStockPriceOrder(0, new QueryParams(mData.market, mData.code), new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                if (response.isSuccess()) {
                    mAdapter.setQuote(response.getPriceOrder());
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels by the same id 0 used in onStart; the two ids must stay in step or results keep
        // arriving after the screen is stopped.
        mMonitor.cancel(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        }
    }

    /**
     * Returns the activity itself, for the color lookups that OrderRow makes through
     * MarketFormatter.
     */
    private Context getContext() {
        return this;
    }

    /**
     * Holds one OrderLevel per depth level and binds each through a reused OrderRow.
     */
    private class LevelAdapter extends BaseAdapter {
        final Context context;
        final ArrayList<OrderLevel> levels = new ArrayList<>();

        LevelAdapter(Context context) {
            this.context = context;
        }

        /**
         * Rebuilds all rows from one snapshot. With 3 buy and 5 sell entries, count is 5, and
         * levels 4 and 5 get a null buy side. A null snapshot leaves the list empty. A non-null
         * snapshot must have non-null buyOrders and sellOrders arrays.
         */
        void setQuote(PriceOrder data) {
            levels.clear();
            if (data != null) {
                int count = Math.max(data.buyOrders.length, data.sellOrders.length);
                for (int i = 0; i < count; i++) {
                    // Levels are numbered from 1, and that number is shown in the row label.
                    OrderLevel orderLevel = new OrderLevel(i + 1);
                    if (i < data.buyOrders.length) {
                        orderLevel.buy = data.buyOrders[i];
                    }
                    if (i < data.sellOrders.length) {
                        orderLevel.sell = data.sellOrders[i];
                    }
                    levels.add(orderLevel);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return levels.size();
        }

        @Override
        public boolean isEnabled(int position) {
            // Every row is disabled, so rows can't be selected or clicked.
            return false;
        }

        public OrderLevel getLevel(int position) {
            return levels.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getLevel(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            OrderRow holder;
            // Inflates and tags a holder only for a new view; a recycled view reuses the holder
            // stored in its tag.
            if (convertView == null) {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.market_thousand_list_item, parent, false);
                holder = new OrderRow(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (OrderRow) view.getTag();
            }
            OrderLevel level = getLevel(position);
            holder.bind(level);
            return view;
        }
    }

    /**
     * One depth level. buy or sell stays null when that side has fewer entries than the other.
     */
    private class OrderLevel {
        final int level;
        PriceOrder.PriceOrderItem buy;
        PriceOrder.PriceOrderItem sell;

        OrderLevel(int level) {
            this.level = level;
        }
    }

    private class OrderRow {
        /**
         * Fixed index order: 0 label, 1 price, 2 volume, 3 big volume. bindSide writes by these
         * indexes.
         */
        final TextView[] buyViews;
        final TextView[] sellViews;
        /**
         * Both sizes are read once per holder and switched between in bindSide.
         */
        final int normalTextSize = getResources().getDimensionPixelSize(R.dimen.market_thousand_text_size);
        final int smallTextSize = getResources().getDimensionPixelSize(R.dimen.market_thousand_small_text_size);

        OrderRow(View view) {
            buyViews = new TextView[] {
                    (TextView) view.findViewById(R.id.buy_order),
                    (TextView) view.findViewById(R.id.buy_price),
                    (TextView) view.findViewById(R.id.buy_vol),
                    (TextView) view.findViewById(R.id.buy_big)
            };
            sellViews = new TextView[] {
                    (TextView) view.findViewById(R.id.sell_order),
                    (TextView) view.findViewById(R.id.sell_price),
                    (TextView) view.findViewById(R.id.sell_vol),
                    (TextView) view.findViewById(R.id.sell_big)
            };
        }

        /**
         * Sets the visibility of each side on every bind, because a recycled row may have hidden a
         * side for an earlier level.
         */
        void bind(OrderLevel level) {
            if (level == null) {
                return;
            }

            if (level.buy == null) {
                setSideVisible(true, false);
            } else {
                setSideVisible(true, true);
                bindSide(true, level.level, level.buy);
            }
            if (level.sell == null) {
                setSideVisible(false, false);
            } else {
                setSideVisible(false, true);
                bindSide(false, level.level, level.sell);
            }
        }

        private void setSideVisible(boolean buy, boolean visible) {
            View[] views = buy ? buyViews : sellViews;
            // INVISIBLE rather than GONE keeps the empty side's space, so the other side stays in
            // its column.
            int visibility = visible ? View.VISIBLE : View.INVISIBLE;
            for (View view : views) {
                view.setVisibility(visibility);
            }
        }

        private void bindSide(boolean buy, int level, PriceOrder.PriceOrderItem value) {
            TextView[] views = buy ? buyViews : sellViews;
            // The 1-based level number fills the buy or sell label string.
            views[0].setText(getResources().getString(buy ?
                    R.string.market_stock_thousand_buy_order :
                    R.string.market_stock_thousand_sell_order, level));
            views[1].setText(NumberFormatUtil.formatPrice(value.price, mData.precision));
            // The volume is divided by 100 before formatting. A result longer than five
            // characters, such as "123456", uses the small size; otherwise the normal size is set
            // again to undo a size left by a recycled row.
            String volText = NumberFormatUtil.formatVolume(value.volume / 100);
            if (volText.length() > 5) {
                views[2].setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
            } else {
                views[2].setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
            }
            views[2].setText(volText);

            // The big volume follows the same divide-by-100 and length rule as the volume column.
            String bigVolText = NumberFormatUtil.formatVolume(value.bigVolume / 100);
            if (bigVolText.length() > 5) {
                views[3].setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
            } else {
                views[3].setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
            }
            views[3].setText(bigVolText);

            // The price color comes from comparing the price with the stock's previous close.
            views[1].setTextColor(MarketFormatter.getChangeColor(getContext(), value.price, mData.preClose));
            // A zero big volume is gray. Otherwise it is red on the buy side and green on the sell
            // side.
            if (value.bigVolume == 0) {
                views[3].setTextColor(MarketFormatter.getGrayColor(getContext()));
            } else {
                views[3].setTextColor(buy ?
                        MarketFormatter.getRedColor(getContext()) :
                        MarketFormatter.getGreenColor(getContext()));
            }
        }
    }
}
