/*
 * Shows a subscription cost breakdown in a popup as wide as the display, placed directly above an
 * anchor view. build inflates the layout, creates the popup, dims the activity and hides the value
 * rows. setData then reveals and fills those rows, and setFinancingVisible switches the financing
 * section and sets the flag that setData reads. show measures the content so that the popup's
 * bottom edge meets the anchor's top edge.
 */
package com.zalronor.securities.trade.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalronor.securities.base.util.WindowAlphaHelper;
import com.tfisec.hksecurities.R;
import com.velrodor.base.util.NumberFormatter;
import com.velrodor.base.ui.widget.DropDownPopupWindow;

/**
 * 申购查询的弹出框
 *
 */
public class IpoCostPopup {
    private DropDownPopupWindow popupWindow;
    private Activity activity;
    private Display display;
    private TextView numberText;
    private TextView rmbText;
    private TextView ratioText;
    private TextView feeText;
    private TextView amountText;
    private View contentView;

    /**
     * 融资比例相关
     */
    private boolean financingEnabled;
    /**
     * Financing section: it is hidden when setFinancingVisible gets true and shown when it gets
     * false.
     */
    private LinearLayout financingLayout;
    public IpoCostPopup(Activity activity) {
        this.activity = activity;
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before setData, setFinancingVisible and show, which all use the views and popup
     * created here.
     */
    public IpoCostPopup build() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.up_hk_dialog_subscribe_ipo_cost, null);
        numberText = contentView.findViewById(R.id.tvSubscribeIpoNumber);
        rmbText = contentView.findViewById(R.id.tvSubscribeIpoRMB);
        ratioText = contentView.findViewById(R.id.tvSubscribeIpoRatio);
        feeText = contentView.findViewById(R.id.tvSubscribeIpoFee);
        amountText = contentView.findViewById(R.id.tvSubscribeIpoAmountRMB);
        financingLayout = contentView.findViewById(R.id.llFinancingRatio);

        // 创建一个PopuWidow对象
        popupWindow = new DropDownPopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing() && event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        // The dimming starts when build runs, not when show runs; only the dismiss listener
        // restores it.
        WindowAlphaHelper.setBackgroundAlpha(0.5f, activity);
        popupWindow.setAnimationStyle(R.style.popup_window_anim_style);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                WindowAlphaHelper.setBackgroundAlpha(1.0f, activity);
            }
        });

        // Every value row stays hidden until setData is called.
        numberText.setVisibility(View.GONE);
        rmbText.setVisibility(View.GONE);
        feeText.setVisibility(View.GONE);
        amountText.setVisibility(View.GONE);
        ratioText.setVisibility(View.GONE);
        return this;
    }

    public IpoCostPopup setData(String number, String rmb, String fee, String amount, double ratio) {
        numberText.setVisibility(View.VISIBLE);
        rmbText.setVisibility(View.VISIBLE);
        feeText.setVisibility(View.VISIBLE);
        amountText.setVisibility(View.VISIBLE);
        // 融资则4，否则5
        if (!financingEnabled) {
            ratioText.setVisibility(View.VISIBLE);
        }

        // ratio is a fraction, so 0.9 becomes "90" with no decimals.
        String stRatio = NumberFormatter.format(ratio * 100, 0);
        // When amount is non-empty, rmb must parse as a double or a NumberFormatException is
        // thrown. Example: rmb "10000" and ratio 0.9 give 9000.0; an empty amount gives 0.
        double ratioAmount = !amount.isEmpty() ? Double.parseDouble(rmb) * ratio : 0;
        numberText.setText(activity.getString(R.string.dialog_trade_title_amount_value, number));
        rmbText.setText(rmb + activity.getString(R.string.hk_money));
        feeText.setText(fee + activity.getString(R.string.hk_money));
        amountText.setText(amount + activity.getString(R.string.hk_money));
        // Continuing the example, the row reads "9000.00", then the currency text, then "(90%)".
        ratioText.setText(NumberFormatter.format(ratioAmount, 2)  + activity.getString(R.string.hk_money) + "(" + stRatio + "%)");
        return this;
    }

    public IpoCostPopup setFinancingVisible(boolean visible) {
        // true sets the flag and hides the financing layout; false clears the flag and shows it.
        financingEnabled = visible;
        if (visible) {
            financingLayout.setVisibility(View.GONE);
        } else {
            financingLayout.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public void show(View view) {
        // measure(0, 0) passes UNSPECIFIED specs, so the content's natural height is known before
        // the popup is shown.
        contentView.measure(0, 0);
        int height = contentView.getMeasuredHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        popupWindow.setWidth(display.getWidth());
        // y = anchor top − content height. Example: an anchor at 1500 with a 400 px tall popup
        // puts the popup's top at 1100, so it ends exactly at the anchor.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - height);
        popupWindow.update();
    }
}
