/*
 * Shows a dropdown editor, half the screen wide, for one row of the optional-stock list, placed so
 * its bottom edge sits at the anchor TextView's top. The popup's height is measured before it is
 * shown, because the position needs it. Each of its three buttons dismisses it: one forwards the
 * click to the caller's listener, one moves the row to position 0 and scrolls the list there, and
 * one only closes it. Every dismissal, whatever causes it, restores the activity window's alpha to
 * 1.
 */
package com.zalronor.securities.market.util;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalronor.securities.base.util.ToastHelper;
import com.zalronor.securities.base.util.WindowAlphaHelper;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.adapter.MarketOptionalAdapter;
import com.zalronor.securities.user.sdk.AppResources;
import com.zalronor.securities.user.sdk.account.OptionalStock;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.base.ui.widget.DropDownPopupWindow;

import java.util.List;

public class OptionalPopup {

    /**
     * 显示
     *
     * @param activity           activity
     * @param position           当前pop在第几个item
     * @param showPop            anchor引用view下拉
     * @param showMarginStart    距离左侧的距离
     * @param optionalAdapter    Adapter
     * @param stockList          股票列表
     * @param pullToRefreshRecyclerView 自选股列表
     * @param listener           增加自选
     */
    public static void show(final Activity activity, final int position, TextView showPop, ImageView showMarginStart, final MarketOptionalAdapter optionalAdapter, final UPPullToRefreshRecyclerView pullToRefreshRecyclerView, List<OptionalStock> stockList, final View.OnClickListener listener) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.market_optional_pop_editor_layout, null);
        // measure(0, 0) passes unspecified size specs, giving the content's natural height, which
        // is read below as popHeight before the popup exists.
        contentView.measure(0, 0);
        LinearLayout addOptional = (LinearLayout) contentView.findViewById(R.id.pop_add_optional);
        LinearLayout isTopOptional = (LinearLayout) contentView.findViewById(R.id.isTop);
        LinearLayout hidePopEdit = (LinearLayout) contentView.findViewById(R.id.edit_layout);
        int popHeight = contentView.getMeasuredHeight();
        final DropDownPopupWindow popup = new DropDownPopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        // Consumes ACTION_OUTSIDE touches while the popup is showing and dismisses it; every other
        // touch returns false and is handled normally.
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popup != null && popup.isShowing()) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        popup.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // This method sets no lower alpha itself; it only restores 1, whichever button or
                // outside touch closed the popup.
                WindowAlphaHelper.setBackgroundAlpha(1f, activity);
            }
        });
        popup.setWidth(activity.getWindowManager().getDefaultDisplay().getWidth() / 2);
        int[] location = new int[2];
        showPop.getLocationOnScreen(location);
        // x is the width of showMarginStart, used as the offset from the left. y is the anchor's
        // screen top minus popHeight, so an anchor at y = 800 and a 240-pixel popup put the popup
        // at y = 560.
        int anchorHeight = location[1];
        popup.showAtLocation(showPop, Gravity.NO_GRAVITY, showMarginStart.getWidth(), anchorHeight - popHeight);
        popup.update();
        addOptional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first, while the popup is still showing, and the
                // popup closes afterwards.
                listener.onClick(v);
                popup.dismiss();
            }
        });
        isTopOptional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the adapter to swap this position with 0, shows a success toast and
                // dismisses, and only then scrolls the refreshable list to position 0.
                optionalAdapter.swapItems(position, 0);
                new ToastHelper(activity, android.widget.Toast.LENGTH_SHORT).setStatus(AppResources.DrawableResources.up_hk_icon_success, activity.getString(AppResources.StringResources.optional_top)).show();
                popup.dismiss();
                pullToRefreshRecyclerView.getRefreshableView().scrollToPosition(0);
            }
        });
        hidePopEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
    }
}
