/*
 * Shows a two-tab switch built from a left and a right RadioButton inside a UPNestRadioGroup, each
 * with a text view filled with the same label and a red-dot tip image. selectTab sets the checked
 * states, makes the selected tab's text white and the other red, and hides the selected side's
 * dot. A group checked-id change is turned into position 0 or 1, re-applied through selectTab, and
 * passed to the OnSwitchListener.
 */
package com.velrodor.upadv.base.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;

public class UPSwitchBtn extends RelativeLayout {

    private UPNestRadioGroup radioGroup;
    private RadioButton leftRadio;
    private RadioButton rightRadio;
    private ImageView leftTips;
    private ImageView rightTips;
    private TextView leftPlaceholder;
    private TextView rightPlaceholder;
    private OnSwitchListener switchListener;

	public UPSwitchBtn(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

    public UPSwitchBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.up_live_switch_btn, this);
        initViews(view);
    }


    public interface OnSwitchListener {
        void onSwitch(int position);
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        switchListener = listener;
    }

	public void setLeftRadioButtonText(CharSequence text) {
        leftRadio.setText(text);
        // Each placeholder text view always receives the same text as its radio button.
        leftPlaceholder.setText(text);
    }

    public void setRightRadioButtonText(CharSequence text) {
        rightRadio.setText(text);
        rightPlaceholder.setText(text);
    }

    /**
     * 左边红点显示
     */
    public void setLeftTipsVisible(boolean visible) {
        leftTips.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 右边红点显示
     */
    public void setRightTipsVisible(boolean visible) {
        rightTips.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 选择默认的界面
     */
    public void selectTab(int position) {
        // Position 0 selects the left tab; every other value selects the right one. Only the dot
        // on the selected side is hidden; the other dot keeps its visibility.
        if (position == 0) {
            leftRadio.setChecked(true);
            rightRadio.setChecked(false);
            leftRadio.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
            rightRadio.setTextColor(ContextCompat.getColor(getContext(), R.color.up_common_red_color));
            setLeftTipsVisible(false);
        } else {
            rightRadio.setChecked(true);
            leftRadio.setChecked(false);
            leftRadio.setTextColor(ContextCompat.getColor(getContext(), R.color.up_common_red_color));
            rightRadio.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
            setRightTipsVisible(false);
        }
    }

    private void initViews(View view) {
        radioGroup = (UPNestRadioGroup) view.findViewById(R.id.up_live_rg);
        leftRadio = (RadioButton) view.findViewById(R.id.up_live_rb1);
        rightRadio = (RadioButton) view.findViewById(R.id.up_live_rb2);
        leftPlaceholder = (TextView) view.findViewById(R.id.up_place_holder1);
        rightPlaceholder = (TextView) view.findViewById(R.id.up_place_holder2);
        leftTips = (ImageView) view.findViewById(R.id.up_new_message_tips1);
        rightTips = (ImageView) view.findViewById(R.id.up_new_message_tips2);
        // The first tab is selected before the group listener is registered, so this initial
        // selection does not reach onSwitch.
        selectTab(0);

        radioGroup.setOnCheckedChangeListener(new UPNestRadioGroup.OnCheckedIdChangeListener() {
            @Override
            public void onCheckedIdChanged(UPNestRadioGroup group, int checkedId) {
                int position = 0;
                // Any checked id other than the left radio's, including -1, maps to position 1.
                if(checkedId == leftRadio.getId()){
                    position = 0;
                }else {
                    position = 1;
                }
                // selectTab re-applies checked states and colours after the group has changed
                // selection, and only then is the switch listener told the new position.
                selectTab(position);
                if (switchListener != null) {
                    switchListener.onSwitch(position);
                }
            }
        });
    }

}
