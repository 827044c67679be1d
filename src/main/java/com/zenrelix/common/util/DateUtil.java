/*
 * Formats, parses and shifts dates with a fixed date-time pattern and a fixed date pattern. Each
 * call builds a new SimpleDateFormat, and formatting and parsing use the JVM's default time zone.
 */
package com.zenrelix.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    public static String getNow() {
        return new SimpleDateFormat(DATE_TIME).format(new Date());
    }

    public static Date getNowDate() {
        return new Date();
    }

    /**
     * Text that does not match yyyy-MM-dd HH:mm:ss raises IllegalArgumentException, with the parse
     * error kept as its cause.
     */
    public static Date stringToDate(String str) {
        try {
            return new SimpleDateFormat(DATE_TIME).parse(str);
        } catch (ParseException e) {
            throw new IllegalArgumentException("不是有效的日期时间: " + str, e);
        }
    }

    public static String daFormat(Date date) {
        return new SimpleDateFormat(DATE).format(date);
    }

    public static String daFormatYmd(Long millis) {
        return daFormat(new Date(millis));
    }

    /**
     * Subtracts whole calendar days and rolls back across month and year ends as needed. A
     * negative days value moves the date forward.
     */
    public static Date getFrontDay(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTime();
    }

    /**
     * True when the current time lies between start and end, with both ends included.
     */
    public static boolean isEffectiveDate(Date start, Date end) {
        Date now = getNowDate();
        return !now.before(start) && !now.after(end);
    }
}
