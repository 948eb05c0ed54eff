/*
 * Shows a titled list of login log records chosen by the "type" extra. The list starts with an
 * empty adapter. After 200 ms a posted task sets the title and reads LoginLogRepository when type
 * is 0, and installs the records only if there are any. The back button finishes the screen.
 */
package com.velrodor.upadv.secret;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.tfisec.hksecurities.R;

import java.util.ArrayList;
import java.util.List;

public class UPLoginLogActivity extends Activity implements View.OnClickListener {

    private ListView listView;
    private LoginLogAdapter adapter;
    private int type;
    private TextView titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.up_secret_login_log_activity);

        Intent intent = getIntent();
        // A missing extra defaults to 0, the phone account log; the same value is passed to the
        // adapter as its mode.
        type = intent.getIntExtra("type", 0);

        titleView = (TextView) findViewById(R.id.up_title_tv);
        View backView = findViewById(R.id.up_back_iv);
        backView.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listview);
        // An empty list gives the ListView a valid adapter before any records are loaded.
        adapter = new LoginLogAdapter(this, new ArrayList<LoginLogRecord>(), type);
        listView.setAdapter(adapter);

        // Created in onCreate, the Handler posts to the main thread, so run can update the title
        // and adapter directly.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<LoginLogRecord> entries = null;
                if (type == 0){
                    titleView.setText("手机账号登录日志");
                    entries = LoginLogRepository.getEntries();
                }
                // Null or empty entries leave the empty list in place; for types other than 0 the
                // title keeps the layout's text.
                if (entries != null && !entries.isEmpty()) {
                    adapter.setItems(entries);
                    adapter.notifyDataSetChanged();
                }
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_back_iv) {
            finish();
        }
    }
}
