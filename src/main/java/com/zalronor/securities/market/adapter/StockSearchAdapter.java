/*
 * Shows stock search results as list rows, highlighting part of the code or name and offering an
 * add or remove button on each row. setItems replaces the backing list and triggers a redraw.
 * getView inflates or reuses a row, caching its views in a SearchViewHolder stored as the row's
 * tag, then fills the text, category label and market icon from the StockQuote. The holder's
 * button reads the bound quote from its own tag when clicked and calls MyStockApi, so bindStock
 * must run before a click does anything.
 */
package com.zalronor.securities.market.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.util.MarketFormatUtils;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.user.sdk.optional.MyStockApi;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票搜索结果的Adapter
 */
public class StockSearchAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Adapter-owned copy filled by setItems, so later changes to the caller's list do not reach
     * the rows until setItems is called again.
     */
    private final List<StockQuote> stocks;
    /**
     * Accent colour resolved once in the constructor and reused for every highlight span.
     */
    private final int highlightColor;

    public StockSearchAdapter(Context context) {
        this.context = context;
        this.highlightColor = context.getResources().getColor(R.color.colorAccent);
        this.stocks = new ArrayList<>();
    }

    /**
     * Clears before adding, so null or an empty list leaves the adapter empty;
     * notifyDataSetChanged makes the attached list rebuild its rows.
     */
    public void setItems(List<StockQuote> stocks) {
        this.stocks.clear();
        if (stocks != null) {
            this.stocks.addAll(stocks);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stocks.size();
    }

    @Override
    public Object getItem(int i) {
        return getStockAt(i);
    }

    /**
     * Returns null for positions at or beyond the count instead of throwing, which getView handles
     * with its null check.
     */
    public StockQuote getStockAt(int position) {
        if (position < getCount()) {
            return stocks.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SearchViewHolder holder;
        // Inflates a row only when there is no recycled view; a recycled view already carries its
        // holder as its tag, which avoids repeating findViewById.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.market_search_result_item, viewGroup, false);
            holder = new SearchViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (SearchViewHolder) view.getTag();
        }
        StockQuote stock = getStockAt(i);
        if (stock != null) {
            // With trade info present, tradeType 0 highlights characters of the code and any other
            // value highlights characters of the name. The span runs from tradeNo through lotNo,
            // e.g. tradeNo 1 and lotNo 3 colour characters 1 to 3, because setSpan's end index 4
            // is exclusive. Both indices must lie within the chosen string or setSpan throws.
            if (stock.trade != null) {
                if (stock.trade.tradeType == 0) {
                    SpannableString codeSpanString = new SpannableString(stock.code);
                    codeSpanString.setSpan(new ForegroundColorSpan(highlightColor), stock.trade.tradeNo, stock.trade.lotNo + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.codeView.setText(codeSpanString);
                    holder.nameView.setText(stock.name);
                } else {
                    holder.codeView.setText(stock.code);
                    SpannableString nameSpanString = new SpannableString(stock.name);
                    // The exclusive flag here, unlike the inclusive one on the code span, only
                    // changes how the span grows when text is inserted at its edges, not which
                    // characters are coloured now.
                    nameSpanString.setSpan(new ForegroundColorSpan(highlightColor), stock.trade.tradeNo, stock.trade.lotNo + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.nameView.setText(nameSpanString);
                }
            } else {
                // Both views are set in every branch so a recycled row never keeps the previous
                // stock's text; plain strings also drop any earlier highlight span.
                holder.nameView.setText(stock.name);
                holder.codeView.setText(stock.code);
            }
            holder.categoryView.setText(MarketFormatter.getCategoryName(context, stock.category, stock.subCategory));
            holder.typeIcon.setImageResource(MarketFormatUtils.getMarketIcon(stock.category, stock.subCategory));
            // Refreshes the button icon and tag for this stock; without it a recycled row's button
            // would act on the stock it showed before.
            holder.bindStock(stock);
        }
        return view;
    }

    private class SearchViewHolder implements View.OnClickListener {
        final ImageView typeIcon;
        final TextView nameView;
        final TextView codeView;
        final TextView categoryView;
        final ImageView addButton;

        SearchViewHolder(View root) {
            typeIcon = (ImageView) root.findViewById(R.id.stock_type);
            nameView = (TextView) root.findViewById(R.id.name);
            codeView = (TextView) root.findViewById(R.id.code);
            categoryView = (TextView) root.findViewById(R.id.tvCategory);
            addButton = (ImageView) root.findViewById(R.id.add);
            // One listener per holder; the stock it acts on comes from the button's tag, which
            // bindStock replaces on each bind.
            addButton.setOnClickListener(this);
        }

        /**
         * Shows the remove icon when MyStockApi reports the market and code as existing, otherwise
         * the add icon; the check runs on every bind, so icons follow changes made elsewhere.
         */
        void bindStock(StockQuote stock) {
            if (MyStockApi.isGroupExisting(context, stock.market, stock.code)) {
                addButton.setImageResource(R.drawable.market_search_remove_icon);
            } else {
                addButton.setImageResource(R.drawable.market_search_add_icon);
            }
            addButton.setTag(stock);
        }

        @Override
        public void onClick(View view) {
            // The tag stays null until bindStock has run on this row.
            StockQuote stock = (StockQuote) view.getTag();
            if (stock != null) {
                // Repeats the existence check at click time instead of relying on the icon, then
                // calls addGroup when it exists and addStock with name and category when it does
                // not.
                if (MyStockApi.isGroupExisting(context, stock.market, stock.code)) {
                    MyStockApi.addGroup(context, stock.market, stock.code);
                } else {
                    MyStockApi.addStock(context, stock.market, stock.code, stock.name, stock.category);
                }
            }
        }
    }
}
