/*
 * Produces and parses "yyyy-MM-dd" strings in the default locale and time zone, converts between
 * Calendar and CalendarDate, and renders integer or compact string dates for display. Each method
 * creates its own SimpleDateFormat and Calendar, so calls share no state. CalendarDate carries
 * Calendar's zero-based month, and parseDate, todayDate and formatCalendarDate all keep that
 * convention.
 */
package com.zalronor.securities.trade.util;

import android.text.TextUtils;

import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.trade.model.CalendarDate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    // ========== 基础日期获取 ==========
    public static String today() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date());
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String daysAgo(int days) {
        // 获取当前日期
        String startTime = today();
        // 往前推days天
        try {
            // Parsing today's string back sets the time to midnight before stepping back; a
            // negative count moves forward, and any failure returns today.
            SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dfs.parse(startTime));
            calendar.add(Calendar.DAY_OF_MONTH,-days);
            Date endDate = calendar.getTime();
            return dfs.format(endDate);
        } catch (Exception ignore) {}
        return startTime;
    }

    public static String monthsAgo(int months) {
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Calendar.add clamps the day to the target month, so going back from the 31st into a
        // 30-day month lands on the 30th.
        calendar.add(Calendar.MONTH, -months);
        Date endDate = calendar.getTime();
        return dfs.format(endDate);// 查询起始日
    }

    public static String sixMonthsAgo() {
        return monthsAgo(6);
    }

    public static String dayBeforeSixMonthsAgo() {
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Months are subtracted first and then one day, so a clamped month-end result is followed
        // by the day before it.
        calendar.add(Calendar.MONTH, -6);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date endDate = calendar.getTime();
        return dfs.format(endDate);// 查询起始日
    }

    public static CalendarDate parseDate(String date) {// 字符串(yyyy-MM-dd)转成CalendarDate
        Calendar blodate = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // A null or malformed string is logged and the calendar keeps the current time, so the
            // result is today; lenient parsing rolls "2016-13-01" into January 2017.
            blodate.setTime(format.parse(date));
        } catch (Exception e) {
            TradeLog.logError("DateUtils", e.getLocalizedMessage());
        }
        // "2016-05-20" yields (2016, 4, 20).
        return new CalendarDate(blodate.get(Calendar.YEAR),blodate.get(Calendar.MONTH),blodate.get(Calendar.DAY_OF_MONTH));
    }

    public static CalendarDate todayDate(){// 当前时间转换成CalendarDate
        final Calendar blodate = Calendar.getInstance();
        return new CalendarDate(blodate.get(Calendar.YEAR),blodate.get(Calendar.MONTH),blodate.get(Calendar.DAY_OF_MONTH));
    }

    public static String formatCalendarDate(CalendarDate date) {
        Calendar calendar = Calendar.getInstance();
        // set keeps the current time of day and expects the zero-based month.
        calendar.set(date.year, date.month, date.day);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * 转化时间，将20160520这种格式按分隔符转化，如 2016/05/20
     * @param date 形如20160520的日期
     * @param separator 分隔符
     * @return 格式化后的日期
     */
    public static String joinDate(int date, String separator) {
        // Digits come off from the right: 20160520 gives day 20, month 5 and year 2016, and each
        // part below 10 gains one leading zero.
        int day = date % 100;
        date = date / 100;
        int month = date % 100;
        date = date / 100;
        int year = date;
        String yearStr = year >= 10 ? String.valueOf(year) : "0" + year;
        String monthStr = month >= 10 ? String.valueOf(month) : "0" + month;
        String dayStr = day >= 10 ? String.valueOf(day) : "0" + day;
        return yearStr + separator + monthStr + separator + dayStr;
    }

    /**
     * 转化时间格式，将20160520这种格式转化成 16-05-20，如果和当前年份一致，则省略年份，只显示05-20
     */
    public static String formatShortDate(int date, String separator) {
        int day = date % 100;
        date = date / 100;
        int month = date % 100;
        date = date / 100;
        int year = date;
        String monthStr = month >= 10 ? String.valueOf(month) : "0" + month;
        String dayStr = day >= 10 ? String.valueOf(day) : "0" + day;
        // Compared with the current year from todayDate; 20160520 with "-" prints "05-20" in that
        // same year and "16-05-20" otherwise, and the year 2005 shortens to "05".
        boolean isIncludeYear = year != todayDate().year;
        String shortYearStr = (year % 100) >= 10 ? String.valueOf((year % 100)) : "0" + (year % 100);
        return (isIncludeYear ? shortYearStr + separator : "") + monthStr + separator + dayStr;
    }

    public static String formatSlashDate(String date){
        if(!TextUtils.isEmpty(date)){
            // Only the length is checked: 8 characters become "yyyy/MM/dd", 14 become "yyyy/MM/dd
            // HH:mm" with the seconds dropped, other lengths pass through, and null or empty
            // becomes "--".
            if(date.length()==8){
                date = date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, 8);
            }else if(date.length()==14){
                date = date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, 8) + " "
                        + date.substring(8, 10) + ":" + date.substring(10, 12);
            }
        }
        if(TextUtils.isEmpty(date)){
            date = "--";
        }
        return date;
    }
}
