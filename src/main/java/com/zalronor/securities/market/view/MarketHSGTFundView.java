/*
 * Shows a fund quota panel: the remaining amount, the difference between inflow and remaining
 * labelled as inflow or outflow in red or green, and the remaining share as a percentage with a
 * progress bar. setData normalizes the three strings, stores them and redraws through
 * refreshViews. It must be called after onFinishInflate has looked up the child views.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.util.MarketFormatter;
import com.velrodor.base.util.NumberFormatUtil;

/**
 * 沪深资金
 */
public class MarketHSGTFundView extends LinearLayout {

    private TextView titleView;
    private TextView remainAmountView;
    private TextView remainUnitView;
    private ProgressBar progressBar;

    private TextView inflowTitleView;
    private TextView inflowValueView;
    private TextView inflowUnitView;
    private TextView remainView;

    private String title;
    private String remainAmount;
    private String inflowAmount;

    public MarketHSGTFundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        LayoutInflater.from(getContext()).inflate(R.layout.market_hsgt_index_view, this, true);
        progressBar = (ProgressBar) findViewById(R.id.hsgt_remain_progress);
        titleView = (TextView) findViewById(R.id.hsgt_title);
        remainAmountView = (TextView) findViewById(R.id.hsgt_remain_amount_tv);
        remainUnitView = (TextView) findViewById(R.id.hsgt_remain_unit_tv);

        inflowTitleView = (TextView) findViewById(R.id.inflow_title_tv);
        inflowValueView = (TextView) findViewById(R.id.inflow_value_tv);
        inflowUnitView = (TextView) findViewById(R.id.inflow_unit_tv);
        remainView = (TextView) findViewById(R.id.hsgt_remain_tv);
    }

    public void setData(String title, String inflowAmount, String remainAmount) {
        // An empty inflow becomes "0". For the remaining amount, "--" is also mapped to "0", but
        // for inflow it is not, so "--" there fails to parse below.
        String inflow = TextUtils.isEmpty(inflowAmount) ? "0" : inflowAmount;
        String remain = TextUtils.isEmpty(remainAmount) || TextUtils.equals(remainAmount, "--") ? "0" : remainAmount;
        this.title = title;
        this.remainAmount = remain;
        this.inflowAmount = inflow;
        refreshViews();
    }

    private void refreshViews() {
        titleView.setText(title);
        String unit = getContext().getString(R.string.million);
        double remainAmountD = 0.0;
        double inflowAmountD = 0.0;
        // For example, remain "abc" skips both parses, so both values are 0 and the panel shows
        // "--" and a zero net flow.
        try {
            remainAmountD = Double.valueOf(remainAmount).doubleValue();
            inflowAmountD = Double.valueOf(inflowAmount).doubleValue();
        } catch (Exception e) {
            // unparsable amounts keep what was read so far, the rest stays 0
        }
        // A zero remaining amount shows "--" with no unit rather than a formatted 0.
        if (remainAmountD == 0.0) {
            remainAmountView.setText("--");
            remainUnitView.setText("");
        } else {
            remainAmountView.setText(NumberFormatUtil.formatNumber(remainAmountD, 2, true));
            remainUnitView.setText(unit);
        }
        // The shown flow is inflow minus remaining. Inflow 300 with remain 100 gives 200 under the
        // inflow title in red. Inflow 100 with remain 300 passes -200 under the outflow title in
        // green.
        if (inflowAmountD - remainAmountD > 0) {
            inflowTitleView.setText(getContext().getString(R.string.market_inflow));
            inflowValueView.setTextColor(MarketFormatter.getRedColor(getContext()));
            inflowValueView.setText(MarketFormatter.formatValue(inflowAmountD - remainAmountD, 2));
            inflowUnitView.setTextColor(MarketFormatter.getRedColor(getContext()));
            inflowUnitView.setText(unit);
        } else if (inflowAmountD - remainAmountD == 0) {
            inflowTitleView.setText(getContext().getString(R.string.market_inflow));
            // The equal case leaves the text colors from the previous call in place.
            inflowValueView.setText("0");
            inflowUnitView.setText("");
        }else {
            inflowTitleView.setText(getContext().getString(R.string.market_outflow));
            inflowValueView.setTextColor(MarketFormatter.getGreenColor(getContext()));
            inflowValueView.setText(MarketFormatter.formatValue(inflowAmountD - remainAmountD, 2));
            inflowUnitView.setTextColor(MarketFormatter.getGreenColor(getContext()));
            inflowUnitView.setText(unit);
        }
        // Algebraically this is just the inflow, so the percentage below is remain divided by
        // inflow.
        double sumAmountD = remainAmountD + (inflowAmountD - remainAmountD);
        if (sumAmountD == 0.0) {
            remainView.setText("--");
            // A zero total shows "--" and a full bar.
            progressBar.setProgress(100);
        } else {
            // For example, remain 100 with inflow 400 gives 25%. Remain 300 with inflow 100 gives
            // 300%.
            double percent = (remainAmountD / sumAmountD) * 100;
            remainView.setText(getResources().getString(R.string.market_remain) + MarketFormatter.formatValue(percent, 2) + "%");
            // The int cast truncates, so 33.33% sets progress 33.
            progressBar.setProgress((int) percent);
        }
    }
}
