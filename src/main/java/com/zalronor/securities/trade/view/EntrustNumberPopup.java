/*
 * Shows a drop-down picker for order quantity, with a buy/sell toggle and five quantity choices.
 * The popup is created on the first show and reused afterwards. selectedType is shared by show,
 * the toggle clicks and updateTypeColors. Tapping buy or sell only changes the highlight and
 * leaves the popup open, while tapping a quantity reports (selectedType, number) to the listener
 * and dismisses the popup. The activity background is dimmed while the popup is open and restored
 * on dismiss.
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
import com.zalronor.securities.base.util.WindowAlphaHelper;
import com.tfisec.hksecurities.R;
import com.velrodor.base.ui.widget.DropDownPopupWindow;

public class EntrustNumberPopup {
    public interface EntrustNumberListener {
        /**
         * type is 0 for buy and 1 for sell; number is 1 to 5, as mapped in the click handler.
         */
        void onUPHKEntrustNumberSelectorChanged(int type, int number);
    }

    private Context context;
    private DropDownPopupWindow popupWindow;
    private EntrustNumberListener listener;
    /**
     * Current side. show sets it on every call, and the buy/sell taps change it while the popup is
     * open.
     */
    private int selectedType = 0;

    public EntrustNumberPopup(Context context, EntrustNumberListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show(View parent, int type) {
        // context must be an Activity; this cast and the dimming calls depend on it.
        KeyboardUtils.hideKeyboard((Activity) context);
        selectedType = type;

        // Built once, so later calls reuse the same views and listeners.
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.up_hk_layout_entrust_number_pop, null);
            popupWindow = new DropDownPopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);

            TextView[] views = new TextView[] {
                    contentView.findViewById(R.id.text_number_type_buy),
                    contentView.findViewById(R.id.text_number_type_sell),
                    contentView.findViewById(R.id.text_number_all),
                    contentView.findViewById(R.id.text_number_1_2),
                    contentView.findViewById(R.id.text_number_1_3),
                    contentView.findViewById(R.id.text_number_1_4),
                    contentView.findViewById(R.id.text_number_1_5)
            };
            for (TextView view : views) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts at 1, which is also the value for text_number_all.
                        int number = 1;
                        int id = v.getId();
                        // The toggle branch returns early, so it neither notifies the listener nor
                        // dismisses the popup.
                        if (id == R.id.text_number_type_buy || id == R.id.text_number_type_sell) {
                            // 0 买入, 1 卖出
                            if (id == R.id.text_number_type_buy) {
                                selectedType = 0;
                            } else {
                                selectedType = 1;
                            }
                            updateTypeColors(selectedType);
                            return;
                        } else {
                            // Mapping: all gives 1, and each 1_N view gives N (1_2 gives 2 through
                            // 1_5 gives 5).
                            if (id == R.id.text_number_all) {
                                number = 1;
                            } else if (id == R.id.text_number_1_2) {
                                number = 2;
                            } else if (id == R.id.text_number_1_3) {
                                number = 3;
                            } else if (id == R.id.text_number_1_4) {
                                number = 4;
                            } else if (id == R.id.text_number_1_5) {
                                number = 5;
                            }

                            if (listener != null) {
                                listener.onUPHKEntrustNumberSelectorChanged(selectedType, number);
                            }

                            popupWindow.dismiss();
                        }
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
                public void onDismiss() {
                    // Every dismissal, whether from a quantity tap, an outside touch or a second
                    // show, restores full opacity.
                    WindowAlphaHelper.setBackgroundAlpha(1.0f, (Activity) context);
                }
            });
        }

        // Refreshed on every call because type can differ between calls while the views are
        // reused.
        updateTypeColors(selectedType);
        // Calling show while the popup is open closes it instead, after updating selectedType and
        // the colours.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        } else{
            // x offset = screen width − popup width dimen − side padding. Example: 1080 − 300 − 30
            // = 750 px right of the parent's left edge, and 5 px down.
            int roffset = context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimensionPixelOffset(R.dimen.account_overview_market_pop_width) - context.getResources().getDimensionPixelOffset(R.dimen.common_side_padding);
            popupWindow.showAsDropDown(parent, roffset, 5);
            // Dims the activity to 40% opacity; the dismiss listener sets it back to 1.0.
            WindowAlphaHelper.setBackgroundAlpha(0.4f, (Activity) context );
        }
    }

    private void updateTypeColors(int type) {
        // Does nothing before the first show has created the popup.
        if (popupWindow != null) {
            TextView  buyTypeCover = (TextView) popupWindow.getContentView().findViewById(R.id.text_number_type_buy);
            // The active side gets its own colour (red-dark for buy, blue for sell); the other
            // side is white.
            buyTypeCover.setTextColor(type == 0 ? context.getResources().getColor(R.color.fz_common_line_red_dark) : context.getResources().getColor(R.color.fz_common_white));
            TextView sellTypeCover = (TextView) popupWindow.getContentView().findViewById(R.id.text_number_type_sell);
            sellTypeCover.setTextColor(type == 1 ? context.getResources().getColor(R.color.fz_common_blue) : context.getResources().getColor(R.color.fz_common_white));
        }
    }
}
