/*
 * Shows a two-tab header whose layout is inflated into this view in onFinishInflate. Tapping a tab
 * highlights it through selectTab and passes that tab's current text to the TabListener.
 * setOptionalTitleTabView switches to a flat gray style, which later selectTab calls keep.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.tfisec.hksecurities.R;

public class MarketTwoTitleTabView extends LinearLayout implements View.OnClickListener{

    private TextView leftTab;
    private TextView rightTab;
    private TabListener listener;
    private LinearLayout rootView;

    public MarketTwoTitleTabView(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(TabListener listener) {
        this.listener = listener;
    }

    /**
     * Before inflation the tab views are null, so these text setters do nothing.
     */
    public void setLeftTabText(String text) {
        if (this.leftTab != null)
            this.leftTab.setText(text);
    }

    public void setRightTabText(String text) {
        if (this.rightTab != null)
            this.rightTab.setText(text);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Context context = getContext();
        LayoutInflater.from(context).inflate(R.layout.market_title_tab_view, this, true);
        leftTab = (TextView) findViewById(R.id.left_tab_tv);
        rightTab = (TextView) findViewById(R.id.right_tab_tv);
        rootView = (LinearLayout) findViewById(R.id.market_title_tab_root_view);
        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == leftTab) {
            selectTab(0);
            if (listener != null) {
                // The CharSequence is turned into a String by concatenation before it is passed
                // on.
                listener.clickLeftTab(leftTab.getText() + "");
            }
        }else if (view == rightTab){
            selectTab(1);
            if (listener != null) {
                listener.clickRightTab(rightTab.getText() + "");
            }
        }
    }
    private boolean optionalTitle = false;
    /**
     * Restyles immediately, so inflation must already have happened. The flag also changes how
     * later selectTab calls color and decorate the tabs.
     */
    public void setOptionalTitleTabView(boolean optionalTitle) {
        this.optionalTitle = optionalTitle;
        rootView.setBackgroundColor(Color.TRANSPARENT);
        leftTab.setBackgroundColor(Color.TRANSPARENT);
        rightTab.setTextColor(getContext().getResources().getColor(R.color.fz_common_gray));
        leftTab.setTextSize(18);
        rightTab.setTextSize(18);
    }

    /**
     * Both tabs are first reset to unselected. Position 0 or 1 then gets white text, plus a
     * selector background only in the normal style; any other position leaves both tabs
     * unselected.
     */
    public void selectTab(int position) {
        leftTab.setBackgroundColor(Color.TRANSPARENT);
        rightTab.setBackgroundColor(Color.TRANSPARENT);
        leftTab.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
        rightTab.setTextColor(getContext().getResources().getColor(R.color.colorAccent));

        if (optionalTitle) {
            leftTab.setTextColor(getContext().getResources().getColor(R.color.fz_common_gray));
            rightTab.setTextColor(getContext().getResources().getColor(R.color.fz_common_gray));
        }
        if (position == 0) {
            if (!optionalTitle)
                leftTab.setBackgroundResource(R.drawable.market_title_tab_bg_left_selector);
            leftTab.setTextColor(Color.WHITE);
        }else if (position == 1) {
            if (!optionalTitle)
                rightTab.setBackgroundResource(R.drawable.market_title_tab_bg_right_selector);
            rightTab.setTextColor(Color.WHITE);
        }
    }

    public interface TabListener {
        void clickLeftTab(String value);
        void clickRightTab(String value);
    }
}
