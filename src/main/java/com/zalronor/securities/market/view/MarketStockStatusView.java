/*
 * Shows an icon with market and status text, inflating its own layout into itself once XML
 * inflation finishes.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;

public class MarketStockStatusView extends RelativeLayout {
    private ImageView iconView;
    private TextView marketView;
    private TextView statusView;

    public MarketStockStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // attachToRoot true places the inflated views inside this RelativeLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.market_stock_status_view, this, true);
        iconView = (ImageView) findViewById(R.id.icon_iv);
        marketView = (TextView) findViewById(R.id.market_tv);
        statusView = (TextView) findViewById(R.id.status_tv);
    }

    /**
     * Each setter does nothing until onFinishInflate has found the child views, so earlier calls
     * are dropped rather than stored.
     */
    public void setIconResource(int resId) {
        if (iconView != null) {
            iconView.setImageResource(resId);
        }
    }

    public void setMarketText(String text) {
        if (marketView != null) {
            marketView.setText(text);
        }
    }

    public void setStatusText(String text) {
        if (statusView != null) {
            statusView.setText(text);
        }
    }
}
