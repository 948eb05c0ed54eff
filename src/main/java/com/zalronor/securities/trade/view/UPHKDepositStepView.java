/*
 * Shows a three-step indicator, inflated from a layout, in which one step is drawn as current.
 * setStep picks that step: it gets its highlighted image and white text, and the other two get
 * their plain image and gray text. Values other than 1, 2 or 3 leave every icon and color as it
 * was. Until setStep is first called, the views look as the layout defines them.
 */
package com.zalronor.securities.trade.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;

public class UPHKDepositStepView extends LinearLayout{

    private ImageView stepOneIcon;
    private ImageView stepTwoIcon;
    private ImageView stepThreeIcon;
    private TextView stepOneText;
    private TextView stepTwoText;
    private TextView stepThreeText;

    /**
     * Only the constructor with an AttributeSet exists, so this view is created from XML or with a
     * null attribute set.
     */
    public UPHKDepositStepView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attributeSet) {
        // Inflates into this LinearLayout as its root, so the six lookups below find the step
        // icons and labels among its children. The attribute set is not read.
        LayoutInflater.from(context).inflate(R.layout.up_hk_layout_deposit_step, this);

        stepOneIcon = (ImageView) findViewById(R.id.img_step_one);
        stepTwoIcon = (ImageView) findViewById(R.id.img_step_two);
        stepThreeIcon = (ImageView) findViewById(R.id.img_step_three);

        stepOneText = (TextView) findViewById(R.id.tv_step_one);
        stepTwoText = (TextView) findViewById(R.id.tv_step_two);
        stepThreeText = (TextView) findViewById(R.id.tv_step_three);
    }

    /**
     * Each branch sets all six views, so one call fully replaces the previous state. Example:
     * setStep(2) after setStep(1) turns step one gray with its plain image and step two white with
     * its chosen image.
     */
    public void setStep(int step) {
        if(step == 1) {
            stepOneIcon.setImageResource(R.drawable.up_hk_img_step_one_choosed);
            stepTwoIcon.setImageResource(R.drawable.up_hk_img_step_two_unchooce);
            stepThreeIcon.setImageResource(R.drawable.up_hk_img_step_three_unchooce);

            stepOneText.setTextColor(getContext().getResources().getColor(R.color.fz_common_white));
            stepTwoText.setTextColor(getContext().getResources().getColor(R.color.fz_common_gray_02));
            stepThreeText.setTextColor(getContext().getResources().getColor(R.color.fz_common_gray_02));
        }else if(step == 2) {
            stepOneIcon.setImageResource(R.drawable.up_hk_img_step_one_unchooce);
            stepTwoIcon.setImageResource(R.drawable.up_hk_img_step_two_choosed);
            stepThreeIcon.setImageResource(R.drawable.up_hk_img_step_three_unchooce);

            stepOneText.setTextColor(getContext().getResources().getColor(R.color.fz_common_gray_02));
            stepTwoText.setTextColor(getContext().getResources().getColor(R.color.fz_common_white));
            stepThreeText.setTextColor(getContext().getResources().getColor(R.color.fz_common_gray_02));
        }else if(step == 3) {
            stepOneIcon.setImageResource(R.drawable.up_hk_img_step_one_unchooce);
            stepTwoIcon.setImageResource(R.drawable.up_hk_img_step_two_unchooce);
            stepThreeIcon.setImageResource(R.drawable.up_hk_img_step_three_choosed);

            stepOneText.setTextColor(getContext().getResources().getColor(R.color.fz_common_gray_02));
            stepTwoText.setTextColor(getContext().getResources().getColor(R.color.fz_common_gray_02));
            stepThreeText.setTextColor(getContext().getResources().getColor(R.color.fz_common_white));
        }
    }
}
