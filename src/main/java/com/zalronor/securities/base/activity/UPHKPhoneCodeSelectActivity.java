/*
 * Shows a full-screen list of supported countries, each row with its phone area code, and returns
 * the chosen code to the caller. Two string arrays from resources are read by index in parallel:
 * the adapter shows the country name and the code at the same position. A tap puts the code at
 * that position into the result Intent under KEY_PHONE_AREA_CODE, sets RESULT_OK and finishes. The
 * two arrays must be in matching order, and the code array must be at least as long as the country
 * array, because the row count comes from the country array.
 */
package com.zalronor.securities.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tfisec.hksecurities.R;

public class UPHKPhoneCodeSelectActivity extends UPHKBaseActivity {
    public static final String KEY_PHONE_AREA_CODE = "phone_area_code";
    private ListView mCountryList;

    private String[] mCountries;
    private String[] mCountryPhoneCodes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requested before setContentView, because the framework requires window features to be
        // set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.up_hk_activity_phone_code_select);

        initView();
    }

    private void initView() {
        setupActionBar();

        // Both arrays are loaded before the adapter is set, because the adapter reads them from
        // its first getCount onward.
        mCountries = getResources().getStringArray(R.array.support_country);
        mCountryPhoneCodes = getResources().getStringArray(R.array.area_phone_code);

        mCountryList = (ListView) findViewById(R.id.country_list);

        mCountryList.setAdapter(new PhoneCodeAdapter(this));
        mCountryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes the code array directly, so tapping position 3 returns
                // the fourth code.
                String phoneCode = mCountryPhoneCodes[position];

                Intent intent = new Intent();
                intent.putExtra(KEY_PHONE_AREA_CODE, phoneCode);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Shows the back view and sets the title inside the activity's own layout. Both ids must exist
     * in up_hk_activity_phone_code_select.
     */
    private void setupActionBar() {
        View backView = findViewById(R.id.action_back);
        backView.setVisibility(View.VISIBLE);

        String title = getString(R.string.select_country_area);
        TextView titleView = (TextView) findViewById(R.id.action_title);
        titleView.setText(title);
    }

    /**
     * Adapter over the outer activity's two arrays; the row count and item come from the country
     * array, and the item id is the position itself.
     */
    class PhoneCodeAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public  PhoneCodeAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mCountries.length;
        }

        @Override
        public Object getItem(int position) {
            return mCountries[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.up_hk_layout_list_item_phone_code_select, null);
            TextView titleView = (TextView) view.findViewById(R.id.list_item_title);
            TextView detailView = (TextView) view.findViewById(R.id.list_item_detail);
            titleView.setText(mCountries[position]);
            detailView.setText(mCountryPhoneCodes[position]);
            return view;
        }
    }
}
