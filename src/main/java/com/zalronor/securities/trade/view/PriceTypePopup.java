/*
 * Offers a drop-down choice of order price type. The popup is created on the first show and reused
 * afterwards. Each option's click maps its view to a type code from 1 to 4, reports that code to
 * the listener and dismisses the popup. Before opening, show resets which options are visible and
 * which one is highlighted; if the popup is already open, show closes it instead.
 */
package com.zalronor.securities.trade.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalronor.securities.base.util.KeyboardUtils;
import com.tfisec.hksecurities.R;
import com.velrodor.base.ui.widget.DropDownPopupWindow;

/**
 * 委托价格类型选择浮窗
 */
public class PriceTypePopup {
    public interface PriceTypeListener {
        /**
         * Codes as mapped in the click handler: 1 specified, 2 follow market, 3 follow buy1, 4
         * follow sell1.
         */
        void onPriceTypeChanged(int type);
    }

    private Context context;
    private DropDownPopupWindow popupWindow;
    private PriceTypeListener listener;
    private boolean checked = false;

    public PriceTypePopup(Context context, PriceTypeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * type selects the highlighted option, and isBuy decides whether the last two options are
     * visible.
     */
    public void show(View view, int type, boolean isBuy) {
        // context must be an Activity for this cast.
        KeyboardUtils.hideKeyboard((Activity) context);
        // Built once; later calls reuse the same views and listeners.
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.up_hk_layout_price_type_pop, null);

            popupWindow = new DropDownPopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);

            TextView[] views = new TextView[] {
                    contentView.findViewById(R.id.text_price_type_specified),
                    contentView.findViewById(R.id.text_price_type_follow_market),
                    contentView.findViewById(R.id.text_price_type_follow_buy1),
                    contentView.findViewById(R.id.text_price_type_follow_sell1),
            };
            for (TextView textView : views) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts at 1, which also matches the specified-price view.
                        int type = 1;
                        int id = v.getId();
                        if (id == R.id.text_price_type_specified) {
                            type = 1;
                        } else if (id == R.id.text_price_type_follow_market) {
                            type = 2;
                        } else if (id == R.id.text_price_type_follow_buy1) {
                            type = 3;
                        } else if (id == R.id.text_price_type_follow_sell1) {
                            type = 4;
                        }
                        if (listener != null) {
                            listener.onPriceTypeChanged(type);
                        }
                        popupWindow.dismiss();
                    }
                });
            }
            // A touch outside the popup dismisses it and consumes the event.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (popupWindow != null && popupWindow.isShowing() && event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        popupWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                // Nothing runs on dismiss; this popup never changes the window's alpha.
                public void onDismiss() {
                }
            });
        }

        // Both the follow-buy1 and follow-sell1 options are visible only when isBuy is true, and
        // both are gone otherwise. This is reapplied on every call because the views are reused.
        popupWindow.getContentView().findViewById(R.id.text_price_type_follow_buy1).setVisibility(isBuy ? View.VISIBLE : View.GONE);
        popupWindow.getContentView().findViewById(R.id.text_price_type_follow_sell1).setVisibility(isBuy ? View.VISIBLE : View.GONE);

        // Highlight is refreshed before the open/close decision, so it reflects type even when
        // this call closes the popup.
        updateTypeHighlight(type);
        // Calling show while the popup is open closes it.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Same offset formula as the quantity popup. Example: 1080 − 300 − 30 = 750 px right
            // of the anchor's left edge, and 5 px down.
            int xoff = context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimensionPixelOffset(R.dimen.account_overview_market_pop_width) - context.getResources().getDimensionPixelOffset(R.dimen.common_side_padding);
            popupWindow.showAsDropDown(view, xoff, 5);
        }
    }

    private void updateTypeHighlight(int type) {
        // Does nothing before the first show has created the popup.
        if (popupWindow != null) {
            TextView  followMktType = (TextView) popupWindow.getContentView().findViewById(R.id.text_price_type_follow_market);
            // Exactly one option gets the highlight colour for a type from 1 to 4, and the others
            // get colour int 0, which is transparent. Any other type leaves all four options
            // unhighlighted.
            followMktType.setBackgroundColor(type == 2 ? 0xFF263F61 : 0x0);

            TextView specifiedType = (TextView) popupWindow.getContentView().findViewById(R.id.text_price_type_specified);
            specifiedType.setBackgroundColor(type == 1 ? 0xFF263F61 : 0x0);

            TextView followBid1Type = (TextView) popupWindow.getContentView().findViewById(R.id.text_price_type_follow_buy1);
            followBid1Type.setBackgroundColor(type == 3 ? 0xFF263F61 : 0x0);

            TextView followAsk1Type = (TextView) popupWindow.getContentView().findViewById(R.id.text_price_type_follow_sell1);
            followAsk1Type.setBackgroundColor(type == 4 ? 0xFF263F61 : 0x0);
        }
    }
}
