/*
 * Shows native UI for the H5 page: an option picker, a date picker and a short toast. onAction
 * parses the request and routes pick to showPicker, datePick to showDatePicker and showToast to
 * showToast. The two pickers answer later through fireEvent on the caller's callback id: ret 0
 * plus the chosen value on selection, or ret -1 on cancel. The toast sends no reply and reuses one
 * Toast across calls. showPicker casts context to Activity, so that path needs an Activity
 * context.
 */
package com.velrodor.sdk.hybrid.app;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.Toast;

import com.velrodor.sdk.hybrid.HybridPlugin;
import com.velrodor.sdk.hybrid.widget.PickerView;
import com.velrodor.sdk.hybrid.widget.pickview.OnItemSelectedListener;
import com.velrodor.sdk.hybrid.widget.pickview.OnPickCancelListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WidgetPlugin extends HybridPlugin {

    public WidgetPlugin() {
        super("Widget");
    }

    /**
     * Reused across calls, so a new message replaces the text of the toast already showing instead
     * of stacking another.
     */
    private Toast toast;

    /**
     * Earliest selectable date when the caller gives no startDate. It is parsed with dateFormat in
     * the default time zone, so it means local midnight of that day.
     */
    public String defaultStartDate = "2015-12-01";

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    @Override
    public void onInit() {
        super.onInit();
    }

    @Override
    public boolean onAction(String funcName, String action, JSONObject args) throws JSONException {
        Log.d("Widget", "callbackId : " + funcName + " action: " + action);
        Log.d("Widget", "args : " + args.toString());

        if (TextUtils.equals(action, "pick")) {

            String options = null;
            if (args.has("options")) {
                // options must be a JSON string holding an array, and each element is itself a
                // string that is parsed as an object with label and value.
                options = args.getString("options");
            }
            if (!TextUtils.isEmpty(options)) {
                JSONArray arr = new JSONArray(options);
                if (arr.length() > 0) {
                    List<String> labels = new ArrayList<>(arr.length());
                    List<String> values = new ArrayList<>(arr.length());

                    for (int i = 0; i < arr.length(); i++) {
                        String option = arr.getString(i);
                        JSONObject obj = new JSONObject(option);
                        // Entries missing label or value are skipped from both lists together,
                        // which keeps labels and values index-aligned for the selection callback.
                        if (obj.has("label") && obj.has("value")) {
                            labels.add(obj.getString("label"));
                            values.add(obj.getString("value"));
                        }
                    }
                    showPicker(funcName, labels, values);
                }
            }
            // Returns true even when nothing is shown, so a missing or empty options list gets no
            // reply at all.
            return true;
        }

        if (TextUtils.equals(action, "datePick")) {
            showDatePicker(funcName, args);
            return true;
        }

        if (TextUtils.equals(action, "showToast")) {
            if (args.has("content")) {
                String content;
                content = args.getString("content");
                if (!TextUtils.isEmpty(content)) {
                    showToast(content);
                }
            }
            return true;
        }

        return false;
    }

    /**
     * 作用:显示日期选择
     *
     * @param callbackId
     * @param obj        {
     *                   defaultDate: number,  // 可选，默认选中的时间戳，默认为当前日期
     *                   startDate: number, // 可选，默认为2015-12-01
     *                   endDate: number    // 可选，默认为当前日期
     *                   }
     */
    private void showDatePicker(final String callbackId, JSONObject obj) throws JSONException {
        long startDate = 0L;
        long defaultDate;
        long endDate;

        final Date now = new Date();
        if (obj.has("startDate")) {
            // All three bounds are epoch milliseconds. If the default string fails to parse,
            // startDate stays 0, the epoch itself.
            startDate = obj.getLong("startDate");
        } else {
            try {
                Date defDate = dateFormat.parse(defaultStartDate);
                startDate = defDate.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (obj.has("defaultDate")) {
            defaultDate = obj.getLong("defaultDate");
        } else {
            defaultDate = now.getTime();
        }

        if (obj.has("endDate")) {
            endDate = obj.getLong("endDate");
        } else {
            endDate = now.getTime();
        }

        Calendar calendar = Calendar.getInstance();
        // Only the year, month and day of defaultDate seed the dialog; its time of day is dropped.
        calendar.setTime(new Date(defaultDate));

        final DatePickerDialog dlg = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                try {
                    Calendar ca = Calendar.getInstance();
                    // set keeps the time-of-day fields from getInstance, so the value reported is
                    // the picked day at the current clock time, not midnight. Month is zero-based
                    // in both DatePicker and Calendar, so it passes straight through.
                    ca.set(year, month, dayOfMonth);
                    Log.e("dateChoice", ca.getTime().getTime() + "");

                    JSONObject object = new JSONObject();
                    object.put("ret", 0);
                    object.put("value", ca.getTime().getTime());
                    fireEvent(callbackId, object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = dlg.getDatePicker();
        // The bounds are applied to the picker after the dialog is built, using the caller's
        // values or the defaults above.
        datePicker.setMinDate(startDate);
        datePicker.setMaxDate(endDate);

        // Runs when the dialog is cancelled instead of a date being set, and replies ret -1 on the
        // same callback id.
        dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("ret", -1);
                    fireEvent(callbackId, object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        dlg.show();
    }

    /**
     * 作用: 显示picker选择器
     *
     * @param callbackId
     * @param labels     列表显示的文字
     * @param values     选中返回的值
     */
    private void showPicker(final String callbackId, List<String> labels, final List<String> values) {
        PickerView pickView = new PickerView(context);
        pickView.setItems(labels);
        pickView.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int position) {
                // A position outside values sends no reply.
                if (position<0 || position>= values.size()){
                    return;
                }

                try {
                    JSONObject object = new JSONObject();
                    object.put("ret", 0);
                    object.put("value", values.get(position));
                    fireEvent(callbackId, object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        pickView.setOnPickCancelListener(new OnPickCancelListener() {
            @Override
            public void onCancel() {
                try {
                    JSONObject object = new JSONObject();
                    object.put("ret", -1);
                    fireEvent(callbackId, object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The picker is shown over the activity's decor view; a context that is not an Activity
        // makes this cast throw ClassCastException.
        pickView.show(((Activity) context).getWindow().getDecorView());
    }

    /**
     * 作用: 显示Toast
     *
     * @param content
     */
    public void showToast(final String content) {
        // Empty content is ignored here as well, so direct callers of this public method get the
        // same rule as onAction.
        if (TextUtils.isEmpty(content))
            return;
        if (toast != null) {
            toast.setText(content);
        } else {
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
