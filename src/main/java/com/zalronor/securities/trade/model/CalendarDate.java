/*
 * Holds a year, month and day, orders two dates field by field, and packs a date into one integer
 * key.
 */
package com.zalronor.securities.trade.model;

public class CalendarDate {
    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int year;

    public int month;

    public int day;

    public int compareTo(CalendarDate c) {
        if (year > c.year) {
            return 1;
        } else if (year < c.year) {
            return -1;
        }
        if (month > c.month) {
            return 1;
        } else if (month < c.month) {
            return -1;
        }
        if (day > c.day) {
            return 1;
        } else if (day < c.day) {
            return -1;
        }
        return 0;
    }

    /**
     * Adds one to month, so month is taken as zero-based; year 1, month 2, day 3 gives 10000 + 300
     * + 3 = 10303.
     */
    public int toDateKey() {
        return year * 10000 + (month + 1) * 100 + day;
    }
}
