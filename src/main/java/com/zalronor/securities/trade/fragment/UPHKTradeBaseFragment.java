/*
 * Base for the trade fragments. It sets mCurrentMarketType before the view is built, from the
 * "market_type" argument or else from a hosting UPHKTradeBaseActivity. Visibility-hint changes map
 * to the onTabFragmentResume and onTabFragmentPause hooks. It also provides do-nothing hooks for
 * subclasses, a reload flag shared across all instances, the host's loading dialog and an image
 * toast.
 */
package com.zalronor.securities.trade.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.base.fragment.UPHKBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.activity.UPHKTradeBaseActivity;

/**
 * Fragment基类
 *
 */
public abstract class UPHKTradeBaseFragment extends UPHKBaseFragment {

    public static final String TAG = "UPHKTradeBaseFragment";

    /**
     * 标识交易类型的字段
     */
    protected String mCurrentMarketType = "";
    /**
     * 标识是否需要刷新页面
     */
    private static boolean sNeedReload;

    /**
     * 页面加载完成后的回调
     */
    public OnLoadSuccessedListener mOnLoadSuccessedListener;

    /**
     * Set before super.onCreateView so subclasses see the market type while building views; a
     * "market_type" key holding null leaves the field null rather than "".
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (null != args && args.containsKey("market_type")) {
            mCurrentMarketType = args.getString("market_type");
        } else {
            if (null != getActivity() && getActivity() instanceof UPHKTradeBaseActivity) {
                UPHKTradeBaseActivity baseActivity = (UPHKTradeBaseActivity) getActivity();
                mCurrentMarketType = baseActivity.getMarketType();
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Every hint change calls one of the two hooks, true for resume and false for pause.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onTabFragmentResume();
        } else {
            onTabFragmentPause();
        }
    }

    /**
     * 当前页面可见的时候会调用的方法
     */
    public void onTabFragmentResume() {
        TradeLog.logDebug(TAG, "onTabFragmentResume");
    }

    /**
     * 当前页面不可见的时候会调用的方法
     */
    public void onTabFragmentPause() {
        TradeLog.logDebug(TAG, "onTabFragmentPause");
    }


    public void onPageScrollStateChanged(int state) {
        TradeLog.logDebug(TAG, "onPageScrollStateChanged");
    }

    /**
     * Does nothing here beyond logging.
     */
    public void onLoginStateChange(int state) {
        TradeLog.logDebug(TAG, "onLoginStateChange");
    }

    /**
     * 重新加载数据
     */
    public void reloadData() {
        TradeLog.logDebug(TAG, "reloadData");
    }

    /**
     * widgetType is used as a drawable resource id for the image background; the toast is short
     * and centered and needs an attached fragment for getContext().
     */
    public void showToastWithImage(int widgetType, String message) {
        Context context = getContext();
        Toast toast = new Toast(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View toastLayout = inflater.inflate(R.layout.up_hk_layout_toast_image, null);
        ImageView tipImage = (ImageView) toastLayout.findViewById(R.id.toast_image);

        // 根据对应的类型显示不同的效果
        tipImage.setBackgroundResource(widgetType);
        TextView tipText = (TextView) toastLayout.findViewById(R.id.toast_text);
        tipText.setText(message);

        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastLayout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * sNeedReload is static, so the value is shared by every instance of every subclass; setting
     * it on one fragment changes what all of them read.
     */
    public boolean needReload() {
        return sNeedReload;
    }

    public void setNeedReload(boolean needReload) {
        sNeedReload = needReload;
    }

    /**
     * Shows the hosting activity's loading dialog while a request runs.
     */
    public void startLoading() {
        if (getActivity() instanceof UPHKBaseActivity) {
            ((UPHKBaseActivity) getActivity()).startLoading();
        }
    }

    /**
     * Does nothing when the fragment has no activity or the host is not a UPHKBaseActivity, since
     * instanceof is false for null.
     */
    public void stopLoading() {
        if (getActivity() instanceof UPHKBaseActivity) {
            ((UPHKBaseActivity) getActivity()).stopLoading();
        }
    }

    public void setOnLoadSuccessedListener(OnLoadSuccessedListener listener) {
        mOnLoadSuccessedListener = listener;
    }

    /**
     * 加载完成回调
     */
    public interface OnLoadSuccessedListener {
        /**
         * 加载完成回调
         */
        void onLoadSuccessed(UPHKTradeBaseFragment fragment);
    }
}
