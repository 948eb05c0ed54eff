package com.zalronor.securities.trade.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.trade.TradeResources;

public class UPHKLoadHtmlActivity extends UPHKTradeBaseActivity {

    public static final String CONTENT="content";
    public static final String NAME="name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TradeResources.layout.up_hk_activity_load_html);

        findViewById(TradeResources.id.action_back).setVisibility(View.VISIBLE);
        String name = getIntent().getStringExtra(NAME);
        String content = getIntent().getStringExtra(CONTENT);

        String string = getResources().getString(TradeResources.string.subscribe_ipo_statement);

        if(content.isEmpty()){
           content = "--";
        }

        if(name.isEmpty()){
            name = "--";
        }

        TextView title = (TextView)findViewById(TradeResources.id.action_title);
        title.setText(name.replace(string, "").replace("《","").replace("》",""));
        findViewById(TradeResources.id.base_action_bar_layout).setBackgroundColor(getResources().getColor(TradeResources.color.background_color));
        TextView tvContent = (TextView) findViewById(TradeResources.id.content_tv) ;
        tvContent.setText(Html.fromHtml(content));
    }

}
