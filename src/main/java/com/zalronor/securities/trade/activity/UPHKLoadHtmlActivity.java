/*
 * Displays the HTML text from the "content" extra under a title taken from the "name" extra;
 * either value is replaced by "--" when empty.
 */
package com.zalronor.securities.trade.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.tfisec.hksecurities.R;

public class UPHKLoadHtmlActivity extends UPHKTradeBaseActivity {

    public static final String CONTENT="content";
    public static final String NAME="name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_load_html);

        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        String name = getIntent().getStringExtra(NAME);
        String content = getIntent().getStringExtra(CONTENT);

        String string = getResources().getString(R.string.subscribe_ipo_statement);

        if(content.isEmpty()){
           content = "--";
        }

        if(name.isEmpty()){
            name = "--";
        }

        TextView title = (TextView)findViewById(R.id.action_title);
        // Every occurrence of the subscribe_ipo_statement string and of the 《 and 》 brackets is
        // removed from the name, e.g. 《X》 becomes X.
        title.setText(name.replace(string, "").replace("《","").replace("》",""));
        findViewById(R.id.base_action_bar_layout).setBackgroundColor(getResources().getColor(R.color.background_color));
        TextView tvContent = (TextView) findViewById(R.id.content_tv) ;
        // Html.fromHtml turns the markup into styled text that the TextView can show.
        tvContent.setText(Html.fromHtml(content));
    }

}
