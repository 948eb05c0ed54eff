/*
 * Base for trade query screens that filter by a date range. setupView finds the selector views,
 * and showDateSelector(true) fills in default start and end texts and wires up the clicks. After
 * that, the quick buttons or a date picker replace the range. The range is kept twice: as text in
 * two TextViews, and as mStartDate and mEndDate parsed from that text. Every change rewrites both
 * and then calls the onQueryDateScopeChanged hook, which subclasses override to reload. setupView
 * must run before showDateSelector, and mTradeManager is ready from onCreate for subclasses to
 * query with.
 */
package com.zalronor.securities.trade.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.base.util.TradeLog;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.model.CalendarDate;
import com.zalronor.securities.trade.util.DateUtils;
import com.zalronor.securities.trade.util.TradeUtils;
import com.velrodor.hk.money.TradeManager;

import java.util.Calendar;

/**
 * 筛选查询日期的基类
 */
public abstract class UPHKQueryBaseFragment extends UPHKTradeBaseFragment implements DatePickerDialog.OnDateSetListener, View.OnClickListener {

    /**
     * Obtained in onCreate, so subclasses can use it from then on.
     */
    protected TradeManager mTradeManager = null;
    /**
     * 每次查询数据的个数
     */
    public static final int QUERY_DEFAULT_NUMBER = 20;
    /**
     * 标记查询区间日期键
     */
    public static final int HISTORY_SCOPE_START_KEY = 0;
    /**
     * Passed to the picker as its tag; onDateSet compares the tag with HISTORY_SCOPE_START_KEY and
     * treats any other value as the end date.
     */
    public static final int HISTORY_SCOPE_END_KEY = 1;
    /**
     * 日期选择器的Layout
     */
    private LinearLayout mDateLayout;
    /**
     * 开始时间的筛选按钮
     */
    private LinearLayout mStartDateLayout;
    /**
     * 结束时间的筛选按钮
     */
    private LinearLayout mEndDateLayout;
    /**
     * 开始时间的文本
     */
    private TextView mStartDateView;
    /**
     * 结束时间的文本
     */
    private TextView mEndDateView;
    /**
     * 时间筛选按钮：一周
     */
    private TextView mTvOneWeek;
    /**
     * 时间筛选按钮：二周
     */
    private TextView mTvTwoWeek;
    /**
     * 时间筛选按钮：上月
     */
    private TextView mTvLastMonth;
    /**
     * 开始时间收缩和展开标识
     */
    private ImageView mImgStartDate;
    /**
     * 结束时间收缩和展开标识
     */
    private ImageView mImgEndDate;
    /**
     * 开始时间
     */
    private CalendarDate mStartDate;
    /**
     * 结束时间
     */
    private CalendarDate mEndDate;
    /**
     * 默认历史查询范围(天)
     */
    private static final int DEFAULT_HISTORY_SCOPE = 7;
    /**
     * 默认收缩旋转角度
     */
    private static final int ROTATION_COLLAPSE = 0;
    /**
     * 默认展开旋转角度
     */
    private static final int ROTATION_EXPAND = 180;
    /**
     * 标识查询的标签名称
     */
    private static final String TAG = "UPHKQueryBaseFragment";
    /**
     * 标识当前查询是否是历史记录
     */
    private boolean mIsHistroyRecord;
    /**
     * 标识当前查询类型
     */
    protected int mFragmentType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTradeManager = TradeManager.getInstance(getContext());
    }

    /**
     * 初始化日期选择相关控件
     *
     * @param view
     * @param defaultType 参数中没有fragment_type时使用的查询类型
     */
    public void setupView(View view, int defaultType) {
        // With no arguments the type stays 0 and the history flag stays false; defaultType only
        // applies when arguments exist but lack fragment_type.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFragmentType = bundle.getInt("fragment_type", defaultType);
            // Types 1002 and 1003 mark history queries, which change the default end date in
            // initDateScope and the one- and two-week ranges in resetDate. The flag is only ever
            // set here, never cleared.
            if (mFragmentType == 1002 || mFragmentType == 1003) {
                mIsHistroyRecord = true;
            }
        }
        mDateLayout = (LinearLayout) view.findViewById(R.id.date_selector);
        mStartDateLayout = (LinearLayout) view.findViewById(R.id.layout_start_date);
        mEndDateLayout = (LinearLayout) view.findViewById(R.id.layout_end_date);
        // These two texts are looked up inside mDateLayout rather than the whole view, so they
        // must be children of the date_selector layout.
        mStartDateView = (TextView) mDateLayout.findViewById(R.id.text_start_date);
        mEndDateView = (TextView) mDateLayout.findViewById(R.id.text_end_date);
        mTvOneWeek = (TextView) view.findViewById(R.id.tv_oneweek);
        mTvTwoWeek = (TextView) view.findViewById(R.id.tv_twoweek);
        mTvLastMonth = (TextView) view.findViewById(R.id.tv_lastmonth);
        mImgStartDate = (ImageView) view.findViewById(R.id.img_startdate);
        mImgEndDate = (ImageView) view.findViewById(R.id.img_enddate);
    }

    /**
     * 显示日期查询过滤选择器
     *
     * @param show true-显示 false-隐藏
     */
    public void showDateSelector(boolean show) {
        if (mDateLayout != null) {
            if (show) {
                mDateLayout.setVisibility(View.VISIBLE);
                // Each time the selector is shown, the range is reset to the type's default,
                // dropping any earlier picker or quick-button choice, and the hook is not called.
                initDateScope();
            } else {
                mDateLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化日期选择器的开始日期和结束日期
     */
    private void initDateScope() {
        // Unless setupView found both date texts, nothing happens here, no listeners are bound,
        // and the start and end fields stay null.
        if (mStartDateView != null && mEndDateView != null) {
            // Types 1005 and 1006 take identical branches: the end is today and the start is
            // DateUtils.monthsAgo(2).
            if (mFragmentType == 1005) {
                mEndDateView.setText(DateUtils.today());
                mStartDateView.setText(DateUtils.monthsAgo(2));
            } else if (mFragmentType == 1006) {
                mEndDateView.setText(DateUtils.today());
                mStartDateView.setText(DateUtils.monthsAgo(2));
            } else {
                if (mIsHistroyRecord) {
                    // When TradeUtils.isAfterClose() is false, both ends use their earlier
                    // variants: daysAgo(1) for the end and dayBeforeSixMonthsAgo for the start.
                    if (TradeUtils.isAfterClose()) {
                        // 闭市后，结束日期为当天的时间
                        mEndDateView.setText(DateUtils.today());
                        mStartDateView.setText(DateUtils.sixMonthsAgo());
                    } else {
                        // 时间还未到收市时间，查询结束日期为昨天的日期
                        mEndDateView.setText(DateUtils.daysAgo(1));
                        mStartDateView.setText(DateUtils.dayBeforeSixMonthsAgo());
                    }
                } else {
                    // 非历史记录的结束日期为当天
                    mEndDateView.setText(DateUtils.today());
                    mStartDateView.setText(DateUtils.sixMonthsAgo());
                }
            }
            // The fields are parsed back from the displayed text, so every DateUtils text used
            // above must be in a format parseDate reads; getStartDate and getEndDate return these
            // values.
            mStartDate = DateUtils.parseDate(mStartDateView.getText().toString());
            mEndDate = DateUtils.parseDate(mEndDateView.getText().toString());
            // 绑定控件事件
            mStartDateLayout.setOnClickListener(this);
            mEndDateLayout.setOnClickListener(this);
            mTvOneWeek.setOnClickListener(this);
            mTvTwoWeek.setOnClickListener(this);
            mTvLastMonth.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The two date rows open a picker and turn their arrow to the expanded angle; the quick
        // buttons map to resetDate indices 1 to 3. Subclasses that override onClick pass views
        // they don't handle on to this method.
        int id = v.getId();
        if (id == R.id.layout_start_date) {
            showDatePickerDialog(mStartDate, HISTORY_SCOPE_START_KEY);
            mImgStartDate.setRotation(ROTATION_EXPAND);
        } else if (id == R.id.layout_end_date) {
            showDatePickerDialog(mEndDate, HISTORY_SCOPE_END_KEY);
            mImgEndDate.setRotation(ROTATION_EXPAND);
        } else if (v.getId() == R.id.tv_oneweek) {
            resetDate(1);
        } else if (v.getId() == R.id.tv_twoweek) {
            resetDate(2);
        } else if (v.getId() == R.id.tv_lastmonth) {
            resetDate(3);
        }
    }

    private void showDatePickerDialog(CalendarDate date, int which) {
        // The CalendarDate month goes straight into DatePickerDialog, which uses Android's
        // zero-based months, and onDateSet builds a CalendarDate from the picker's month, so that
        // field has to keep the zero-based convention.
        DatePickerDialog picker = new DatePickerDialog(
                getActivity(), this, date.year, date.month, date.day);
        // The tag records which end is being edited, because this one fragment is the listener for
        // both pickers.
        picker.getDatePicker().setTag(which);
        // Cancelling only restores the arrows and button colors; the range stays as it was.
        picker.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resetViewStatus();
            }
        });
        picker.show();
    }

    /**
     * 获取开始时间
     */
    public CalendarDate getStartDate() {
        return mStartDate;
    }

    /**
     * 获取结束时间
     */
    public CalendarDate getEndDate() {
        return mEndDate;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        int tag = (int) datePicker.getTag();
        CalendarDate date = new CalendarDate(year, month, day);
        // Changes go into locals first and reach the fields only after every check passes, so a
        // rejected pick leaves the range unchanged. A new start is checked only against the
        // current end. A new end must lie between the current start and DateUtils.todayDate().
        // Example: with a range from day 5 to day 10 of a month, picking day 12 as the start is
        // refused, while picking day 12 as the end is accepted if today is on or after day 12.
        CalendarDate startDate = mStartDate;
        CalendarDate endDate = mEndDate;
        if (tag == HISTORY_SCOPE_START_KEY) {
            if (date.compareTo(endDate) > 0) {
                showToast(getContext().getResources().getString(R.string.picker_date_bigger_than_today_error_msg2));
                TradeLog.logError(TAG, "Start date should not bigger than end date!");
                return;
            }
            startDate = date;
        } else {
            if (date.compareTo(startDate) < 0) {
                showToast(getContext().getResources().getString(R.string.picker_date_error_msg));
                TradeLog.logError(TAG, "End date should not smaller than start date!");
                return;
            }
            CalendarDate todayDate = DateUtils.todayDate();
            if (date.compareTo(todayDate) > 0) {
                showToast(getContext().getResources().getString(R.string.picker_date_bigger_than_today_error_msg));
                TradeLog.logError(TAG, "End date should not bigger than today!");
                return;
            }

            endDate = date;
        }
        // A successful pick also clears any quick-button highlight. The stored dates are then
        // formatted back into the texts before the hook runs.
        resetViewStatus();
        mStartDate = startDate;
        mEndDate = endDate;
        mStartDateView.setText(DateUtils.formatCalendarDate(mStartDate));
        mEndDateView.setText(DateUtils.formatCalendarDate(mEndDate));
        onQueryDateScopeChanged();
    }

    /**
     * 当查询日期改变后需要被调用
     */
    public void onQueryDateScopeChanged() {

    }

    /**
     * 重置时间选择器
     */
    private void resetDate(int index) {
        // Indices 1 and 2 give 7- and 14-day windows. History queries use day offsets 1 to 7 or 1
        // to 14. Other queries use offsets 0 to 6 or 0 to 13, so both variants cover the same
        // number of offsets. Any other index changes no text but still re-parses the dates and
        // calls the hook.
        if (1 == index) {
            mTvOneWeek.setTextColor(getResources().getColor(R.color.colorAccent));
            mTvTwoWeek.setTextColor(getResources().getColor(R.color.fz_common_gray_01));
            mTvLastMonth.setTextColor(getResources().getColor(R.color.fz_common_gray_01));

            if (mIsHistroyRecord) {
                mEndDateView.setText(DateUtils.daysAgo(1));
                mStartDateView.setText(DateUtils.daysAgo(DEFAULT_HISTORY_SCOPE));
            } else {
                mEndDateView.setText(DateUtils.today());
                mStartDateView.setText(DateUtils.daysAgo(DEFAULT_HISTORY_SCOPE - 1));
            }
        } else if (2 == index) {
            mTvOneWeek.setTextColor(getResources().getColor(R.color.fz_common_gray_01));
            mTvTwoWeek.setTextColor(getResources().getColor(R.color.colorAccent));
            mTvLastMonth.setTextColor(getResources().getColor(R.color.fz_common_gray_01));

            if (mIsHistroyRecord) {
                mEndDateView.setText(DateUtils.daysAgo(1));
                mStartDateView.setText(DateUtils.daysAgo(DEFAULT_HISTORY_SCOPE * 2));
            } else {
                mEndDateView.setText(DateUtils.today());
                mStartDateView.setText(DateUtils.daysAgo(DEFAULT_HISTORY_SCOPE * 2 - 1));
            }
        } else if (3 == index) {
            mTvOneWeek.setTextColor(getResources().getColor(R.color.fz_common_gray_01));
            mTvTwoWeek.setTextColor(getResources().getColor(R.color.fz_common_gray_01));
            mTvLastMonth.setTextColor(getResources().getColor(R.color.colorAccent));

            // 获取上个月的第一天
            Calendar lastMonthDate = Calendar.getInstance();
            lastMonthDate.add(Calendar.MONTH, -1);
            lastMonthDate.set(Calendar.DATE, 1);
            mStartDateView.setText(DateUtils.formatDate(lastMonthDate.getTime()));

            // 获取当前时间，把时间设置成这个月的一号
            Calendar currentMonthDate = Calendar.getInstance();
            currentMonthDate.set(Calendar.DATE, 1);
            // 然后减去一天，得到上个月最后一天的日期
            currentMonthDate.add(Calendar.DATE, -1);
            mEndDateView.setText(DateUtils.formatDate(currentMonthDate.getTime()));
        }
        // All three branches meet here, so the fields and the hook always follow the new texts.
        mStartDate = DateUtils.parseDate(mStartDateView.getText().toString());
        mEndDate = DateUtils.parseDate(mEndDateView.getText().toString());
        onQueryDateScopeChanged();
    }


    /**
     * 恢复成初始状态
     */
    private void resetViewStatus() {
        // Collapses both arrows and grays all three quick buttons; called after a successful pick
        // and when the picker is cancelled.
        mImgStartDate.setRotation(ROTATION_COLLAPSE);
        mImgEndDate.setRotation(ROTATION_COLLAPSE);
        mTvOneWeek.setTextColor(getResources().getColor(R.color.fz_common_gray_01));
        mTvTwoWeek.setTextColor(getResources().getColor(R.color.fz_common_gray_01));
        mTvLastMonth.setTextColor(getResources().getColor(R.color.fz_common_gray_01));
    }
}
