/*
 * Builds one side of an order-book depth ladder, either the buy side or the sell side, from a
 * quote's history arrays. It binds each level's number, price, volume and an optional trader
 * count. setSpeed stores the level count and then calls setData, which rebuilds mData as one
 * SparseArray per level under the keys BUY_PRICE, BUY_NUMBER and BUY_TRADER. onBindViewHolder
 * reads those keys back, using preClose, which setData saves, for colour and volumeUnit for
 * scaling. Because SPEED starts at 0, setData alone builds no rows until setSpeed has given a
 * level count.
 */
package com.zalronor.securities.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.util.MarketFormatUtils;
import com.tfisec.hksecurities.R;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 行情详情报价页面--买盘卖盘--条目列表
 */
public class MarketRestingOrderListAdapter extends RecyclerView.Adapter<MarketRestingOrderListAdapter.HolderView> {
    // 方向
    private boolean mIsBuy;
    // 档位
    private int SPEED;

    // 买入价
    private static final int BUY_PRICE = 0;
    // 买入量
    private static final int BUY_NUMBER = 1;
    // 买入人
    private static final int BUY_TRADER = 2;


    private Context mContext;

    /**
     * Reference price taken from preClose in setData; getTvColor shows prices above it red, below
     * it green and equal gray.
     */
    private double mClosePrice;
    private StockQuote.History mExtData;
    private StockQuote mMarketData;

    /**
     * One entry per level; a key is left out when its source array is null or shorter than the
     * level index, and onBindViewHolder shows a dash for it.
     */
    private ArrayList<SparseArray> mData;

    /**
     * Defaults to the buy side, and with SPEED at 0 the list stays empty until setSpeed is called.
     */
    public MarketRestingOrderListAdapter(Context context) {
        mContext = context;
        SPEED = 0;
        mData = new ArrayList<>();
        mIsBuy = true;
    }

    public MarketRestingOrderListAdapter(Context context, boolean isBuy) {
        mContext = context;
        SPEED = 0;
        mData = new ArrayList<>();
        mIsBuy = isBuy;
    }

    /**
     * Rows are cleared before the null check, so a null quote or null history leaves an empty list
     * and still refreshes the view; otherwise one row is built for each i from 0 to SPEED - 1.
     */
    public void setData(StockQuote stockQuote) {
        mMarketData = stockQuote;
        if (mData != null) {
            mData.clear();
        }
        if (stockQuote == null || stockQuote.history == null) {
            notifyDataSetChanged();
            return;
        }

        mMarketData = stockQuote;
        // Saved here so the price colour in onBindViewHolder compares against the current quote.
        mClosePrice = mMarketData.preClose;
        mExtData = stockQuote.history;
        if (mExtData != null) {
            if (mIsBuy) {
                for (int i = 0; i < SPEED; i++) {
                    SparseArray sparseArray = new SparseArray();
                    if (mExtData.closeHistory != null && i < mExtData.closeHistory.length) {
                        sparseArray.put(BUY_PRICE, mExtData.closeHistory[i]);
                    }
                    if (mExtData.timeHistory != null && i < mExtData.timeHistory.length) {
                        sparseArray.put(BUY_NUMBER, mExtData.timeHistory[i]);
                    }
                    if (mExtData.dateHistory != null && i < mExtData.dateHistory.length) {
                        sparseArray.put(BUY_TRADER, mExtData.dateHistory[i]);
                    }
                    // A row is added even when every key is missing, so the row count always
                    // equals SPEED when a history is present.
                    mData.add(sparseArray);
                }
            } else {
                // After filling, the sell rows are reversed, so with SPEED 5 the list holds levels
                // 5, 4, 3, 2, 1 and level 1 sits at the bottom next to the buy side.
                for (int i = 0; i < SPEED; i++) {
                    SparseArray sparseArray1 = new SparseArray();
                    if (mExtData.openHistory != null && i < mExtData.openHistory.length) {
                        sparseArray1.put(BUY_PRICE, mExtData.openHistory[i]);
                    }
                    if (mExtData.volumeHistory != null && i < mExtData.volumeHistory.length) {
                        sparseArray1.put(BUY_NUMBER, mExtData.volumeHistory[i]);
                    }
                    if (mExtData.adjustHistory != null && i < mExtData.adjustHistory.length) {
                        sparseArray1.put(BUY_TRADER, mExtData.adjustHistory[i]);
                    }
                    mData.add(sparseArray1);
                }


                // 档位数据倒叙
                Collections.reverse(mData);

            }
        }
        notifyDataSetChanged();
    }

    /**
     * SPEED must be set before setData runs, because setData's loops read it as their bound.
     */
    public void setSpeed(int speed, StockQuote stockQuote) {
        SPEED = speed;
        setData(stockQuote);
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public ArrayList<SparseArray> getData() {
        return mData;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderView(LayoutInflater.from(parent.getContext()).inflate(R.layout.market_resting_order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HolderView holder, int position) {
        // Positions without a built row return here without binding.
        if (mData == null || mData.isEmpty() || mData.size() <= position || mData.get(position) == null) {
            return;
        }
        SparseArray sparseArray = mData.get(position);
        if (mIsBuy) {
            // 根据档位设置档位的Item文字背景、字体透明度
            holder.buySpeed.setBackgroundResource(R.drawable.market_handicap_bug_speed_bg);
            // On the buy side position 0 is level 1 at full opacity, and deeper levels are dimmed
            // to 0.3.
            holder.buySpeed.setText(String.valueOf(position + 1));
            if (position > 0) {
                holder.buySpeed.setAlpha(0.3f);
            } else {
                holder.buySpeed.setAlpha(1);
            }

        } else {
            holder.buySpeed.setBackgroundResource(R.drawable.market_handicap_sell_speed_bg);
            // On the sell side the label counts down: with 5 rows, position 0 shows 5 and position
            // 4 shows 1, and only that last row is fully opaque.
            holder.buySpeed.setText(String.valueOf(mData.size() - position));
            if (position == mData.size() - 1) {
                holder.buySpeed.setAlpha(1.0f);
            } else {
                holder.buySpeed.setAlpha(0.3f);
            }
        }

        if (sparseArray.get(BUY_PRICE) != null) {
            // The stored element is unboxed as a Double, matching what setData put under this key.
            double buyPrice = (double) sparseArray.get(BUY_PRICE);
            // A zero price is treated like a missing one: a gray dash instead of a coloured
            // number.
            if (buyPrice == 0) {
                holder.buyPrice.setText("-");
                holder.buyPrice.setTextColor(mContext.getResources().getColor(R.color.fz_common_gray));
            } else {
                holder.buyPrice.setText(NumberFormatUtil.format(buyPrice, 3, false));
                holder.buyPrice.setTextColor(getTvColor(buyPrice, mClosePrice));
            }

        } else {
            holder.buyPrice.setText("-");
            holder.buyPrice.setTextColor(mContext.getResources().getColor(R.color.fz_common_gray));
        }

        // A missing volume counts as 0 and is shown as a dash below.
        long buyNum = 0;
        if (sparseArray.get(BUY_NUMBER) != null) {
            buyNum = (long) sparseArray.get(BUY_NUMBER);
        }
        if (buyNum == 0) {
            holder.buyNumber.setText("-");
        } else {
            // Volume is divided by volumeUnit, falling back to 1 when the unit is 0 to avoid
            // dividing by zero; for example 12000 with a unit of 100 becomes 120 before
            // formatting.
            holder.buyNumber.setText(MarketFormatUtils.formatVolume(buyNum / (mMarketData.volumeUnit != 0? mMarketData.volumeUnit : 1)));
        }

        // 追加档位人数
        if (mMarketData != null && MarketFormatUtils.hasTraderCount(mMarketData.market)
                && sparseArray.get(BUY_TRADER) != null) {
            // The trader count is appended to the volume text only for markets that hasTraderCount
            // accepts.
            int buyTrader = (int) sparseArray.get(BUY_TRADER);
            holder.buyNumber.setText(holder.buyNumber.getText() + complementSpace(buyTrader));
        }

    }

    @Override
    public int getItemCount() {
        // The count follows the rows actually built, which is SPEED when a history is present.
        return (mData == null) ? 0 : mData.size();
    }

    private int getTvColor(double curPrice, double yesPrice) {
        if (curPrice > yesPrice) {
            return mContext.getResources().getColor(R.color.fz_common_red);
        } else if (curPrice < yesPrice) {
            return mContext.getResources().getColor(R.color.fz_common_green);
        } else {
            return mContext.getResources().getColor(R.color.fz_common_gray);
        }
    }


    /**
     * Pads the count with backspace characters, fewer as it gains digits: six for one digit, four
     * for two, two for three and none for four or more. For example, 25 gives "\b\b\b\b(25)" and 0
     * gives the six backspaces followed by "(-)".
     */
    private String complementSpace(int count) {
        if (count < 10) {
            return count == 0 ? "\b\b\b\b\b\b(-)" : "\b\b\b\b\b\b(" + count + ")";
        } else if (10 <= count && count < 100) {
            return "\b\b\b\b(" + count + ")";
        } else if (count < 1000 && count >= 100) {
            return "\b\b(" + count + ")";
        }
        return "(" + count + ")";
    }


    class HolderView extends RecyclerView.ViewHolder {
        TextView buySpeed,
                buyPrice,
                buyNumber;

        public HolderView(View itemView) {
            super(itemView);
            buySpeed = itemView.findViewById(R.id.buy_speed_tv);
            buyPrice = itemView.findViewById(R.id.buy_price_tv);
            buyNumber = itemView.findViewById(R.id.buy_number_tv);
        }

    }
}
