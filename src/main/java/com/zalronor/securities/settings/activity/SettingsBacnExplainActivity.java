/*
 * Shows a static disclaimer page from its layout, with a titled action bar and a visible back
 * button.
 */
package com.zalronor.securities.settings.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.tfisec.hksecurities.R;

public class SettingsBacnExplainActivity extends UPHKBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_bacn_explain);
        initView();
    }

    private void initView(){
        ((TextView)findViewById(R.id.action_title)).setText(getString(R.string.settings_bacn_disclaimer));
        // The back button is hidden by default and must be shown on each screen.
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
    }
}
