/*
 * Acts as a row header that shows and hides a caller-supplied content view when tapped, and
 * forwards clicks on its "more" icon and ad text to a listener. setExpandData supplies the content
 * view, an opaque tag and the listener, and until it is called, taps on the row do nothing. Each
 * callback carries that tag back, and child clicks also carry the clicked view's id, which
 * listeners can match against MORE_ICON_ID and AD_VIEW_ID.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;

/**
 * 在股票列表中可展开的首列
 */
public class MarketExpandableTitleView extends RelativeLayout implements View.OnClickListener {

    private View expandIcon;
    private TextView titleView;
    private View moreIcon;
    private TextView adView;

    private Object tag;
    private View contentView;
    private ExpandListener listener;

    public static final int MORE_ICON_ID = R.id.more_icon;
    public static final int AD_VIEW_ID = R.id.ad_view;

    public MarketExpandableTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        LayoutInflater.from(getContext()).inflate(R.layout.market_expand_title_view, this, true);
        expandIcon = findViewById(R.id.expand_icon);
        titleView = (TextView) findViewById(R.id.expand_title);
        moreIcon = findViewById(R.id.more_icon);
        adView = (TextView) findViewById(R.id.ad_view);

        // The row and both child views share one handler, and onClick tells them apart by
        // comparing the clicked view with this.
        setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        adView.setOnClickListener(this);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setMoreIconVisibility(int visibility) {
        moreIcon.setVisibility(visibility);
    }

    public void setExpandData(View contentView, Object tag, ExpandListener listener) {
        this.contentView = contentView;
        this.tag = tag;
        this.listener = listener;
    }

    public boolean isExpanded() {
        // False when no content view has been supplied yet.
        return contentView != null && contentView.getVisibility() == VISIBLE;
    }

    public void setAdText(String text) {
        adView.setText(text);
        // Null or empty text hides the ad view as GONE, so it takes no room in the layout.
        adView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == this) {
            if (contentView != null) {
                // Any state other than VISIBLE counts as collapsed, so an INVISIBLE content view
                // becomes VISIBLE on tap, and a visible one becomes GONE.
                boolean isExpand = contentView.getVisibility() != VISIBLE;
                contentView.setVisibility(isExpand ? VISIBLE : GONE);
                // The icon is swapped to match the new state before the listener is told.
                expandIcon.setBackgroundResource(isExpand ? R.drawable.market_icon_expand : R.drawable.market_icon_collapse);
                if (listener != null) {
                    listener.onExpand(tag, isExpand);
                }
            }
        } else if (listener != null) {
            // Clicks on the more icon or the ad view pass that view's id. Without a listener they
            // are ignored.
            listener.onClick(tag, v.getId());
        }
    }

    public interface ExpandListener {

        void onExpand(Object tag, boolean expand);

        void onClick(Object tag, int id);

    }

}
