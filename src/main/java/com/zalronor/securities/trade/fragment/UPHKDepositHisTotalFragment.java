/*
 * Shows remittance and application totals for HKD, RMB and dollar rows, with an arrow that expands
 * or collapses the dollar and RMB rows. setData reads both total maps from a MoneyHistory,
 * defaults any missing currency to zero and writes formatted amounts into six text views. It then
 * picks which currency rows are visible from the money type and which of the two amounts show from
 * the display mode. initView must run before onClick or setData, since both use the views it looks
 * up.
 */
package com.zalronor.securities.trade.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.base.fragment.UPHKBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.util.CommonUtils;
import com.velrodor.hk.trade.money.model.MoneyHistory;

import java.util.Map;

public class UPHKDepositHisTotalFragment extends UPHKBaseFragment implements View.OnClickListener{

    private LinearLayout mHkdLayout;
    private LinearLayout mDollarLayout;
    private LinearLayout mRmbLayout;

    private TextView mHkdRemitTv;
    private TextView mHkdApplyTv;
    private TextView mDollarRemitTv;
    private TextView mDollarApplyTv;
    private TextView mRmbRemitTv;
    private TextView mRmbApplyTv;

    private ImageView mExpandIv;

    /**
     * True while the dollar and RMB rows are expanded; the top arrow image marks the collapsed
     * state and the bottom arrow the expanded one.
     */
    private boolean isExpand = false;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hk_fragment_deposit_his_total;
    }

    @Override
    public void initView(View rootView) {
        mHkdLayout = (LinearLayout)rootView.findViewById(R.id.hkd_layout);
        mDollarLayout =  (LinearLayout)rootView.findViewById(R.id.dollar_layout);
        mRmbLayout = (LinearLayout)rootView.findViewById(R.id.rmb_layout);

        mHkdRemitTv = (TextView)rootView.findViewById(R.id.hkd_remit);
        mHkdApplyTv = (TextView)rootView.findViewById(R.id.hkd_apply);

        mDollarRemitTv = (TextView)rootView.findViewById(R.id.dollar_remit);
        mDollarApplyTv = (TextView)rootView.findViewById(R.id.dollar_apply);

        mRmbRemitTv = (TextView)rootView.findViewById(R.id.rmb_remit);
        mRmbApplyTv = (TextView)rootView.findViewById(R.id.rmb_apply);

        mExpandIv = (ImageView)rootView.findViewById(R.id.expand_arrow);
        mExpandIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Toggles the expanded state; the arrow is only visible in all-currencies mode (see
        // setData).
        if(view == mExpandIv) {
            if(isExpand) {
                isExpand = false;
                mDollarLayout.setVisibility(View.GONE);
                mRmbLayout.setVisibility(View.GONE);
                mExpandIv.setImageResource(R.drawable.up_hk_deposit_top_arrow);
            } else {
                isExpand = true;
                mDollarLayout.setVisibility(View.VISIBLE);
                mRmbLayout.setVisibility(View.VISIBLE);
                mExpandIv.setImageResource(R.drawable.up_hk_deposit_bottom_arrow);
            }
        }
    }

    public void setData(MoneyHistory entity, int displayMode, byte moneyType) {
        double hkdRemit = 0;
        double dollarRemit = 0;
        double rmbRemit = 0;
        double hkdApply = 0;
        double dollarApply = 0;
        double rmbApply = 0;

        // 币种：'0' 港币，'1' 人民币，'2' 美元，-1 全部
        Map<Short, Double> remitMap = entity.mTotalRemit;
        Map<Short, Double> applyMap = entity.mTotalApply;
        // Keys 48, 49 and 50 feed the HKD, RMB and dollar totals; an empty map or a missing key
        // leaves that total at 0, so the row shows a zero amount.
        if (!remitMap.isEmpty()) {
            if (remitMap.containsKey((short) 48)) {
                hkdRemit = remitMap.get((short) 48);
            }

            if (remitMap.containsKey((short) 49)) {
                rmbRemit = remitMap.get((short) 49);
            }

            if (remitMap.containsKey((short) 50)) {
                dollarRemit = remitMap.get((short) 50);
            }
        }

        if(!applyMap.isEmpty()) {
            if(applyMap.containsKey((short) 48)) {
                hkdApply = applyMap.get((short) 48);
            }

            if(applyMap.containsKey((short) 49)) {
                rmbApply = applyMap.get((short) 49);
            }

            if(applyMap.containsKey((short) 50)) {
                dollarApply = applyMap.get((short) 50);
            }
        }

        // getString and getContext need the fragment to be attached, so the texts are only written
        // while it is added; the visibility changes below run either way.
        if(isAdded()) {
            mHkdRemitTv.setText(getString(R.string.deposit_total_remit,
                    CommonUtils.formatAmount(hkdRemit, getContext()))+getString(R.string.money_type_hkd_name));
            mRmbRemitTv.setText(getString(R.string.deposit_total_remit,
                    CommonUtils.formatAmount(rmbRemit, getContext()))+getString(R.string.money_type_rmb_name));
            mDollarRemitTv.setText(getString(R.string.deposit_total_remit,
                    CommonUtils.formatAmount(dollarRemit, getContext()))+getString(R.string.money_type_dollar_name));

            mHkdApplyTv.setText(getString(R.string.deposit_total_apply,
                    CommonUtils.formatAmount(hkdApply, getContext()))+getString(R.string.money_type_hkd_name));
            mRmbApplyTv.setText(getString(R.string.deposit_total_apply,
                    CommonUtils.formatAmount(rmbApply, getContext()))+getString(R.string.money_type_rmb_name));
            mDollarApplyTv.setText(getString(R.string.deposit_total_apply,
                    CommonUtils.formatAmount(dollarApply, getContext()))+getString(R.string.money_type_dollar_name));
        }

        // Mode -1 resets to collapsed, showing the HKD row and the arrow that reveals the others.
        // Codes 48, 50 and 49 each show just their own row and hide the arrow. Any other value
        // leaves visibility as it was.
        if(moneyType == -1) {
            isExpand = false;
            mExpandIv.setImageResource(R.drawable.up_hk_deposit_top_arrow);
            mExpandIv.setVisibility(View.VISIBLE);
            mHkdLayout.setVisibility(View.VISIBLE);
            mDollarLayout.setVisibility(View.GONE);
            mRmbLayout.setVisibility(View.GONE);
        } else if(moneyType == 48) {
            mExpandIv.setVisibility(View.GONE);
            mHkdLayout.setVisibility(View.VISIBLE);
            mDollarLayout.setVisibility(View.GONE);
            mRmbLayout.setVisibility(View.GONE);
        } else if(moneyType == 50){
            mExpandIv.setVisibility(View.GONE);
            mHkdLayout.setVisibility(View.GONE);
            mDollarLayout.setVisibility(View.VISIBLE);
            mRmbLayout.setVisibility(View.GONE);
        } else if(moneyType == 49){
            mExpandIv.setVisibility(View.GONE);
            mHkdLayout.setVisibility(View.GONE);
            mDollarLayout.setVisibility(View.GONE);
            mRmbLayout.setVisibility(View.VISIBLE);
        }

        // 0：汇款与申请都显示，1：只显示汇款，2：只显示申请
        if(displayMode == 0) {
            mHkdRemitTv.setVisibility(View.VISIBLE);
            mHkdApplyTv.setVisibility(View.VISIBLE);

            mRmbRemitTv.setVisibility(View.VISIBLE);
            mRmbApplyTv.setVisibility(View.VISIBLE);

            mDollarRemitTv.setVisibility(View.VISIBLE);
            mDollarApplyTv.setVisibility(View.VISIBLE);
        } else if(displayMode == 1) {
            mHkdRemitTv.setVisibility(View.VISIBLE);
            mHkdApplyTv.setVisibility(View.INVISIBLE);

            mRmbRemitTv.setVisibility(View.VISIBLE);
            mRmbApplyTv.setVisibility(View.INVISIBLE);

            mDollarRemitTv.setVisibility(View.VISIBLE);
            mDollarApplyTv.setVisibility(View.INVISIBLE);
        } else if(displayMode == 2) {
            mHkdRemitTv.setVisibility(View.INVISIBLE);
            mHkdApplyTv.setVisibility(View.VISIBLE);

            mRmbRemitTv.setVisibility(View.INVISIBLE);
            mRmbApplyTv.setVisibility(View.VISIBLE);

            mDollarRemitTv.setVisibility(View.INVISIBLE);
            mDollarApplyTv.setVisibility(View.VISIBLE);
        }
    }
}
