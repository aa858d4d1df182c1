package com.belvefen.product.wisdomstreet.base.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Year and month bounds in the default time zone. A range's max date is its last second
 * (23:59:59, no milliseconds), so both bounds can be used inclusively.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * The current year.
     */
    public static int getSysYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * January 1st of the year, 00:00:00.
     */
    public static Date getYearMinDate(int year) {
        return getMonthMinDate(year, 1);
    }

    /**
     * December 31st of the year, 23:59:59.
     */
    public static Date getYearMaxDate(int year) {
        return getMonthMaxDate(year, 12);
    }

    /**
     * The first day of the month (1-12), 00:00:00.
     */
    public static Date getMonthMinDate(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1, 0, 0, 0);
        return cal.getTime();
    }

    /**
     * The last day of the month (1-12), 23:59:59.
     */
    public static Date getMonthMaxDate(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1, 23, 59, 59);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return cal.getTime();
    }
}
