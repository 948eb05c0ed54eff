/*
 * Shows one screen for three texts. With an int "type" extra of 1 or 2, it sets the user agreement
 * or privacy statement as both the content and the title. Without the extra, only the title
 * changes to the general disclaimer, and the content stays as the layout defines it.
 */
package com.zalronor.securities.settings.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.tfisec.hksecurities.R;

public class SettingsDisclaimerActivity extends UPHKBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_disclaimer);
        initView();
    }

    private void initView(){
        TextView titleView = ((TextView)findViewById(R.id.action_title));

        if(getIntent().hasExtra("type")){
            String content = "";
            // Used only when the extra exists. A non-int extra returns the default -1 and reaches
            // the default branch.
            int type = getIntent().getIntExtra("type",-1);
            switch (type){
                case 1:
                    content = getString(R.string.settings_user_agreement);
                    titleView.setText(getString(R.string.settings_about_user_agreement));
                    break;
                case 2:
                    content = getString(R.string.settings_privacy_statement);
                    titleView.setText(getString(R.string.settings_about_user_privacy_statement));
                    break;
                // Any other type leaves the title unchanged and puts an empty string into the
                // content view.
                default:
                    break;
            }
            ((TextView)findViewById(R.id.tv_disclaimer_content)).setText(content);
        }else{
            titleView.setText(getString(R.string.settings_disclaimer));
        }
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
    }
}
