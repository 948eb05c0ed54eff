/*
 * Shows a dialog for choosing a start and end date, filled from the arguments, from three preset
 * ranges, or from a system date picker. Each path writes text into the two date fields and then
 * parses that text into mStartDate and mEndDate, which confirm checks and the picker opens on. Two
 * text watchers react to every change in the fields: one enables confirm only when both are
 * filled, and the other sets the input frame's look. Confirm only closes once the end date is no
 * earlier than the start and no later than today, and then passes the field texts to the target
 * fragment's onActivityResult.
 */
package com.zalronor.securities.trade.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.model.CalendarDate;
import com.zalronor.securities.trade.util.DateUtils;

import java.util.Calendar;

/**
 * Date-range picker dialog. Two text watchers keep the confirm button and the input frame's look
 * in step with the two date fields. Confirm only closes once the end date is no earlier than the
 * start and no later than today, and then passes the range to the target fragment's
 * onActivityResult.
 */
public class UPHKDateQueryFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener,
        TextWatcher, View.OnClickListener {

    /**
     * Tag values placed on the picker's DatePicker in showDatePickerDialog and read back in
     * onDateSet to tell which field a chosen date belongs to; onDateSet treats any value other
     * than the start key as the end.
     */
    public static final int HISTORY_SCOPE_START_KEY = 0;

    public static final int HISTORY_SCOPE_END_KEY = 1;

    /** 默认的回溯范围 7天 */
    private static final int DEFAULT_HISTORY_SCOPE = 7;

    protected int mFragmentType;

    private View mRootView;

    private TextView mStartDateView;

    private TextView mEndDateView;

    private Button btn_close;

    private Button btn_confirm;

    private View tv_oneweek;

    private View tv_twoweek;

    private View tv_lastmonth;

    /**
     * Parsed form of the start field's text, refreshed by initDateScope, resetDate and onDateSet,
     * and compared with mEndDate on confirm.
     */
    private CalendarDate mStartDate;

    private CalendarDate mEndDate;

    /**
     * 是否是历史交割单
     */
    private boolean mIsHistroyRecord;


    private LinearLayout mLlDateInput;

    /**
     * Second watcher on both fields, driving only the input frame's look. While both fields are
     * empty it uses the plain background; otherwise it uses the focus background and resets both
     * texts to the normal colour, which clears colours left by setErrorState as soon as either
     * field changes.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(mStartDateView.getText()) && TextUtils.isEmpty(mEndDateView.getText())) {
                mLlDateInput.setBackgroundResource(R.drawable.up_hk_bg_dialog_edittext);
            } else {
                mLlDateInput.setBackgroundResource(R.drawable.up_hk_bg_dialog_edittext_foucs);
                mStartDateView.setTextColor(0xffe1e7eb);
                mEndDateView.setTextColor(0xffe1e7eb);
            }
        }
    };

    /**
     * initView reads these bundle keys back; the date strings must be in a form
     * DateUtils.parseDate accepts, since initDateScope parses them.
     */
    public static UPHKDateQueryFragment newInstance(String startDate, String endDate, boolean isHistroyRecord) {
        UPHKDateQueryFragment fragment = new UPHKDateQueryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("startDate", startDate);
        bundle.putString("endDate", endDate);
        bundle.putBoolean("isHistroyRecord", isHistroyRecord);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls, and on a later call it is first detached from
        // its old parent, because an Android view can belong to only one parent at a time.
        if (mRootView == null) {
            mRootView =
                    inflater.inflate(R.layout.up_hk_layout_query_date_dialog, container, false);

            initView(mRootView);

        } else {
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return mRootView;
    }

    private void initView(View rootView) {
        mStartDateView = (TextView) rootView.findViewById(R.id.et_date_start);
        mEndDateView = (TextView) rootView.findViewById(R.id.et_date_end);
        tv_oneweek = rootView.findViewById(R.id.tv_oneweek);
        tv_twoweek = rootView.findViewById(R.id.tv_twoweek);
        tv_lastmonth = rootView.findViewById(R.id.tv_lastmonth);
        btn_close = (Button) rootView.findViewById(R.id.btn_close);
        btn_confirm = (Button) rootView.findViewById(R.id.btn_confirm);
        mLlDateInput = (LinearLayout) rootView.findViewById(R.id.ll_date_input);

        String startDate = getArguments().getString("startDate");
        String endDate = getArguments().getString("endDate");
        mIsHistroyRecord =  getArguments().getBoolean("isHistroyRecord");

        // Both watchers are attached before setText, so the initial argument values already run
        // them: confirm starts enabled only if both strings are non-empty, and the frame takes the
        // focus look if either one is.
        mStartDateView.addTextChangedListener(this);
        mEndDateView.addTextChangedListener(this);

        mStartDateView.addTextChangedListener(mTextWatcher);
        mEndDateView.addTextChangedListener(mTextWatcher);
        mStartDateView.setText(startDate);
        mEndDateView.setText(endDate);

        mStartDateView.setOnClickListener(this);
        mEndDateView.setOnClickListener(this);
        btn_close.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        tv_oneweek.setOnClickListener(this);
        tv_twoweek.setOnClickListener(this);
        tv_lastmonth.setOnClickListener(this);
        rootView.findViewById(R.id.space).setOnClickListener(this);

        // Must run after the setText calls above, since it parses the fields' text into mStartDate
        // and mEndDate, which confirm and the picker both read.
        initDateScope();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            // Either failed check shows a toast and the error colours and leaves the dialog open;
            // only start <= end <= today reaches dismiss, and an equal start and end pass.
            if (mEndDate.compareTo(mStartDate) < 0) {
                showToast(getContext().getResources().getString(R.string.picker_date_error_msg));
                setErrorState();
            }
            else {
                CalendarDate date = DateUtils.todayDate();
                if (mEndDate.compareTo(date) > 0) {
                    showToast(getContext().getResources().getString(R
                            .string.picker_date_bigger_than_today_error_msg));
                    setErrorState();
                    return;
                }
                // The accepted range goes back to the target fragment under the keys newInstance
                // takes.
                if (getTargetFragment() != null) {
                    // The raw field texts are returned, not the parsed CalendarDate objects.
                    Intent data = new Intent();
                    data.putExtra("startDate", mStartDateView.getText().toString());
                    data.putExtra("endDate", mEndDateView.getText().toString());
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
                }
                dismiss();
            }
        } else if (v.getId() == R.id.btn_close || v.getId() == R.id.space) {
            dismiss();
        } else if (v.getId() == R.id.tv_oneweek) {
            // Each preset rewrites both fields and re-parses them; see resetDate for the 1, 2 and
            // 3 codes.
            resetDate(1);
        } else if (v.getId() == R.id.tv_twoweek) {
            resetDate(2);
        } else if (v.getId() == R.id.tv_lastmonth) {
            resetDate(3);
        } else if (v.getId() == R.id.et_date_start) {
            // The picker opens on the currently parsed date. The frame's focus look is set here
            // because opening the picker does not change any text, so the watcher would not fire.
            showDatePickerDialog(mStartDate, HISTORY_SCOPE_START_KEY);
            mLlDateInput.setBackgroundResource(R.drawable.up_hk_bg_dialog_edittext_foucs);
            mStartDateView.setTextColor(0xffe1e7eb);
            mEndDateView.setTextColor(0xffe1e7eb);
        } else if (v.getId() == R.id.et_date_end) {
            showDatePickerDialog(mEndDate, HISTORY_SCOPE_END_KEY);
            mLlDateInput.setBackgroundResource(R.drawable.up_hk_bg_dialog_edittext_foucs);
            mStartDateView.setTextColor(0xffe1e7eb);
            mEndDateView.setTextColor(0xffe1e7eb);
        }
    }

    private void showDatePickerDialog(CalendarDate date, int historyScopeKey) {

            Context context = getActivity();
            // CalendarDate.month is passed to the picker as is, and onDateSet stores the picker's
            // month as is, so CalendarDate.month must follow the picker's month numbering both
            // ways.
            DatePickerDialog pickerDlg = new DatePickerDialog(context, this, date.year, date.month, date.day);
            pickerDlg.getDatePicker().setTag(historyScopeKey);

            pickerDlg.show();
    }


    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // Reads the key that showDatePickerDialog placed on this picker.
        int historyScopeKey = (int) view.getTag();

        CalendarDate date = new CalendarDate(year, monthOfYear, dayOfMonth);
        if (historyScopeKey == HISTORY_SCOPE_START_KEY) {
            mStartDate = date;
            // setText also runs both watchers, updating the confirm button and the frame.
            mStartDateView.setText(DateUtils.formatCalendarDate(mStartDate));
        } else {
            mEndDate = date;
            mEndDateView.setText(DateUtils.formatCalendarDate(mEndDate));

        }
    }


    /**
     * Skips the toast when the fragment has no activity or the activity is finishing.
     */
    public void showToast(String msg) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }


    private void initDateScope() {
        if (mStartDateView == null ||  mEndDateView == null){
            return;
        }

        mStartDate = DateUtils.parseDate(mStartDateView.getText().toString());
        mEndDate = DateUtils.parseDate(mEndDateView.getText().toString());
    }


    /**
     * Codes: 1 is one week, 2 is two weeks, 3 is the previous calendar month; any other value
     * changes no text and only re-parses the fields.
     */
    private void resetDate(int historyScope) {

        //历史交割单的结束日期为昨天，所以起始日期多减一天
        if (historyScope == 1) {
            // The history branch moves both ends back one day: end 1 day ago and start 7 days ago,
            // against today and 6 days ago in the other branch. Either way the range spans seven
            // days counting both ends, and code 2 spans fourteen in the same way.
            if (mIsHistroyRecord){
                mEndDateView.setText(DateUtils.daysAgo(1));
                mStartDateView.setText(DateUtils.daysAgo(DEFAULT_HISTORY_SCOPE));
            } else {
                mEndDateView.setText(DateUtils.today());
                mStartDateView.setText(DateUtils.daysAgo(DEFAULT_HISTORY_SCOPE-1));
            }
        } else if (historyScope == 2) {
            if (mIsHistroyRecord){
                mEndDateView.setText(DateUtils.daysAgo(1));
                mStartDateView.setText(DateUtils.daysAgo(14));
            } else {
                mEndDateView.setText(DateUtils.today());
                mStartDateView.setText(DateUtils.daysAgo(13));
            }
        } else if (historyScope == 3) {
            // Start: go back one month, then move to day 1. End: move to day 1 of the current
            // month, then step back one day, which gives the last day of the previous month
            // whatever its length (28 to 31). Calendar rolls the year over, so in January both
            // ends fall in the prior December.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -1);
            calendar.set(Calendar.DATE, 1);
            mStartDateView.setText(DateUtils.formatDate(calendar.getTime()));
            Calendar calendar2 = Calendar.getInstance();
            calendar2.set(Calendar.DATE, 1);
            calendar2.add(Calendar.DATE, -1);
            mEndDateView.setText(DateUtils.formatDate(calendar2.getTime()));
        }

        // setText alone does not update the parsed dates, so both are re-parsed here for confirm
        // and the picker.
        mStartDate = DateUtils.parseDate(mStartDateView.getText().toString());
        mEndDate = DateUtils.parseDate(mEndDateView.getText().toString());
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Both fields register this listener, so an edit to either one re-checks both; confirm stays
     * disabled while either is empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(mStartDateView.getText()) || TextUtils.isEmpty(mEndDateView.getText())) {
            btn_confirm.setEnabled(false);
        } else {
            btn_confirm.setEnabled(true);
        }
    }

    /**
     * Error look, undone by mTextWatcher on the next text change or by tapping either date field.
     */
    private void setErrorState() {
        mLlDateInput.setBackgroundResource(R.drawable.up_hk_bg_dialog_edittext_error);
        mStartDateView.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
        mEndDateView.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
    }
}
