/*
 * Shows the function-introduction page from its layout, sets its title and shows the back button.
 * SettingsAboutActivity opens it from its introduction row.
 */
package com.zalronor.securities.settings.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.tfisec.hksecurities.R;

public class SettingsIntroductionActivity extends UPHKBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_settings_introduction);
        initView();
    }

    private void initView(){
        ((TextView)findViewById(R.id.action_title)).setText(getString(R.string.settings_function_introduction));
        // The back button is hidden by default and must be shown here to allow leaving by the
        // title bar.
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
    }
}
