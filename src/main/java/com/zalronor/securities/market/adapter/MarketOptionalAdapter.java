/*
 * Lists the user's watchlist stocks, with an optional footer view appended after the last stock.
 * Each row shows market icon, name, code, price and one value column picked by the value type
 * passed to setData, colored by the sign of the change. swapItems moves a stock, computes an
 * ordering key between its new neighbours through UPUniquePositionJNI and hands the list to
 * MyStockApi; removeOptional drops a row and informs MyStockApi and the click listener. Row taps
 * and long presses go to an OptionalClickListener.
 */
package com.zalronor.securities.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.util.MarketFormatUtils;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.OptionalStock;
import com.zalronor.securities.user.sdk.account.UserInfo;
import com.zalronor.securities.user.sdk.optional.MyStockApi;
import com.zalronor.securities.user.sdk.optional.data.PositionKeyFormatter;
import com.zalronor.securities.user.sdk.optional.jni.UPUniquePositionJNI;
import com.velrodor.base.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class MarketOptionalAdapter extends RecyclerView.Adapter<MarketOptionalAdapter.MyViewHolder> {
    /**
     * Values stored under R.id.click_tag to tell which handler a tap belongs to; this adapter only
     * sets TAG_ITEM_CLICK.
     */
    private static final int TAG_ITEM_CLICK = 0;
    private static final int TAG_VALUE_CLICK = 1;
    private List<OptionalStock> mOptionalList;
    private Context mContext;
    /**
     * Selects the value column: 2 shows total market value, 1 shows change, anything else shows
     * the change rate.
     */
    private int mValueType = 0;
    /**
     * The footer is the only row that gets TAG_TYPE_FOOTER.
     */
    private static final int TAG_TYPE_FOOTER = 3;
    private static final int TAG_TYPE_NORMAL = 4;
    private View mFooterView;
    private OptionalClickListener mOnOptionalClickListener;

    public MarketOptionalAdapter(Context context) {
        this.mContext = context;
        mOptionalList = new ArrayList<>();
    }

    /**
     * Data and value type change together under one full refresh, so rows never show mixed value
     * modes.
     */
    public void setData(List<OptionalStock> data, int valueType) {
        mOptionalList.clear();
        if (data != null) {
            mOptionalList.addAll(data);
        }
        mValueType = valueType;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list that swapItems and removeOptional edit in place.
     */
    public List<OptionalStock> getData() {
        return mOptionalList;
    }

    public void setFooterView(View footerView) {
        if (footerView == null) {
            // Removing the footer: it sat after the last data row.
            if (mFooterView != null) {
                mFooterView = null;
                notifyItemRemoved(mOptionalList.size());
            }
            return;
        }
        mFooterView = footerView;
        // mFooterView is set first so getItemCount already counts the footer: with five stocks it
        // returns 6 and the insertion is reported at 5.
        notifyItemInserted(getItemCount() - 1);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setOnOptionalClickListener(OptionalClickListener listener) {
        mOnOptionalClickListener = listener;
    }

    public interface OptionalClickListener {
        void onItemClick(int position);

        void onItemLongClick(int position, TextView view, ImageView typeView);

        void onValueClick();

        void removeOptional(int position);
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TAG_TYPE_NORMAL;
        }
        // With a footer set, only the last position is the footer; every stock row is normal.
        if (position == getItemCount() - 1) {
            return TAG_TYPE_FOOTER;
        }
        return TAG_TYPE_NORMAL;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder wraps the caller's own view rather than inflating a layout.
        if (mFooterView != null && viewType == TAG_TYPE_FOOTER) {
            return new MyViewHolder(mFooterView);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.market_optional_list_item, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TAG_TYPE_FOOTER) {
            // Footer rows have no stock; their position equals the list size, so mOptionalList.get
            // would be out of range.
            return;
        }
        OptionalStock stock = mOptionalList.get(position);
        if (stock != null) {
            int icon = MarketFormatUtils.getMarketIcon(stock.category, 0);
            holder.typeView.setImageResource(icon);
            bindNameView(holder.nameView, stock.name);
            bindCodeView(holder.codeView, stock.code);
            bindPriceView(holder.priceView, stock);
            bindValueView(holder.valueView, stock);
        }
    }

    @Override
    public int getItemCount() {
        // A footer adds exactly one row after the stocks.
        return mFooterView != null ? mOptionalList.size() + 1 : mOptionalList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView typeView;
        TextView nameView;
        TextView codeView;
        TextView priceView;
        TextView valueView;
        LinearLayout itemView;

        MyViewHolder(View itemView) {
            super(itemView);
            // The footer holder returns before lookups and listeners, so its view fields stay null
            // and taps on it aren't handled here.
            if (itemView == mFooterView) {
                return;
            }
            this.typeView = (ImageView) itemView.findViewById(R.id.stock_type);
            this.nameView = (TextView) itemView.findViewById(R.id.stock_name);
            this.codeView = (TextView) itemView.findViewById(R.id.stock_code);
            this.priceView = (TextView) itemView.findViewById(R.id.stock_price);
            this.valueView = (TextView) itemView.findViewById(R.id.stock_value);

            // Read back in onClick; the (int) cast needs this tag to be present on every row that
            // has this listener.
            itemView.setTag(R.id.click_tag, TAG_ITEM_CLICK);


            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the tag so one listener can serve more than one tap target; any other
            // tag value does nothing.
            if ((int) v.getTag(R.id.click_tag) == TAG_ITEM_CLICK) {
                if (mOnOptionalClickListener != null) {
                    int position = getAdapterPosition();
                    mOnOptionalClickListener.onItemClick(position);
                }
            } else if ((int) v.getTag(R.id.click_tag) == TAG_VALUE_CLICK) {
                if (mOnOptionalClickListener != null) {
                    mOnOptionalClickListener.onValueClick();
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int position = getAdapterPosition();
            if (mOnOptionalClickListener != null) {
                mOnOptionalClickListener.onItemLongClick(position, nameView, typeView);
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }

    public void swapItems(int fromPosition, int toPosition) {
        // Equal positions return early, so no ordering key is computed and nothing is saved for a
        // no-op move.
        if (fromPosition == toPosition) {
            return;
        }
        UserInfo userInfo = new UPHKUserManager(mContext).getUserInfo();
        // The account id is part of the position key; with no user info it is the empty string.
        String accountId = userInfo != null ? userInfo.userId : "";
        // Removing first makes the entries at toPosition-1 and toPosition the exact neighbours the
        // stock will sit between once re-inserted.
        OptionalStock temp = mOptionalList.remove(fromPosition);
        String position = "";
        String correntPostion = PositionKeyFormatter.format(String.valueOf(temp.setCode), String.valueOf(temp.stockId), temp.code, accountId);
        // A four-stock list has three left after removal: toPosition 0 uses extractBefore with
        // stock 0's key, toPosition 3 uses extractAfter with the last key, and toPosition 1 uses
        // extractBetween with the keys of stocks 0 and 1.
        if (toPosition == 0) {//当前为0，下一个存在
            position = UPUniquePositionJNI.extractBefore(mOptionalList.get(0).position, correntPostion);
        } else if (toPosition == mOptionalList.size()) {//当前为末尾，上一个存在
            position = UPUniquePositionJNI.extractAfter(mOptionalList.get(mOptionalList.size() - 1).position, correntPostion);
        } else {
            position = UPUniquePositionJNI.extractBetween(mOptionalList.get(toPosition - 1).position, mOptionalList.get(toPosition).position, correntPostion);
        }
        // The new key is stored on the stock before it goes back into the list.
        temp.position = position;

        mOptionalList.add(toPosition, temp);
        notifyItemMoved(fromPosition, toPosition);

        // The whole reordered list, with the moved stock's new key, is passed on after the view is
        // told of the move.
        MyStockApi.deleteStocks(mContext, mOptionalList);
    }

    public void removeOptional(int pos) {

        // Reads the stock's set code and code while it is still in the list.
        MyStockApi.addGroup(mContext, mOptionalList.get(pos).setCode, mOptionalList.get(pos).code);
        notifyItemRemoved(pos);
        mOptionalList.remove(mOptionalList.get(pos));
        notifyDataSetChanged();
        MyStockApi.deleteStocks(mContext, mOptionalList);
        // Called last with the position the stock had; a listener must already be set through
        // setOnOptionalClickListener.
        mOnOptionalClickListener.removeOptional(pos);
    }


    private void bindNameView(TextView nameTextView, String name) {
        nameTextView.setText(MarketFormatter.valueOrDash(name));
    }

    private void bindCodeView(TextView codeTextView, String code) {
        codeTextView.setText(MarketFormatter.valueOrDash(code));
    }

    private void bindPriceView(TextView priceTextView, OptionalStock stock) {
        // Optional-category stocks use 3 decimals; others use the stock's own precision.
        int decimals = MarketFormatter.isOptionalCategory(stock.category) ? 3 : stock.precise;
        priceTextView.setText(MarketFormatter.formatValue(stock.nowPrice, decimals));

        // Color follows the change sign: zero gray, positive red, negative green.
        if (stock.changeValue == 0) {
            priceTextView.setTextColor(mContext.getResources().getColor(R.color.fz_common_gray));
        } else if (stock.changeValue > 0) {
            priceTextView.setTextColor(mContext.getResources().getColor(R.color.fz_common_red));
        } else {
            priceTextView.setTextColor(mContext.getResources().getColor(R.color.fz_common_green));
        }
    }

    private void bindValueView(TextView priceTextView, OptionalStock stock) {
        int color;
        String text;
        // A zero price gets gray with an empty string, which is then passed through valueOrDash.
        if (stock.nowPrice == 0) {
            color = R.color.fz_common_gray;
            text = "";
        } else {
            // This default of 3 is kept only for optional categories in the change branch; other
            // categories switch to the stock's precision there.
            int decimals = 3;
            // Status 3 is always gray, whatever the sign of the change.
            if (stock.tradeStatus == 3) {
                color = R.color.fz_common_gray;
            } else {
                if (stock.changeValue == 0) {
                    color = R.color.fz_common_gray;
                } else if (stock.changeValue > 0) {
                    color = R.color.fz_common_red;
                } else {
                    color = R.color.fz_common_green;
                }
            }
            // Market value is checked before status 3, so it still shows for those rows.
            // Dividing by 100000000 with 2 decimals turns 345000000 into "3.45".
            if (mValueType == 2) {
                text = NumberFormatUtil.formatDecimal(stock.totalMarketValue / 100000000.0, 2);
            } else if (stock.tradeStatus == 3) {
                text = MarketFormatter.getTradeStatusText(mContext, stock.tradeStatus);
            } else if (mValueType == 1) {
                decimals = MarketFormatter.isOptionalCategory(stock.category) ? decimals : stock.precise;
                text = MarketFormatter.formatValueIfValid(stock.changeValue, decimals, stock.nowPrice);
            } else {
                text = MarketFormatter.formatRatioIfValid(stock.changeRatio, stock.changeValue, stock.nowPrice);
            }
        }
        if (color != 0) {
            priceTextView.setTextColor(mContext.getResources().getColor(color));
        }
        priceTextView.setText(MarketFormatter.valueOrDash(text));
    }
}
