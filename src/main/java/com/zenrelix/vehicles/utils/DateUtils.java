/*
 * Date helpers for the vehicle module: overlap and range checks on periods, same-day comparison,
 * and building an instant on a chosen day and clock time in an end date's month or the month
 * before.
 */
package com.zenrelix.vehicles.utils;

import com.zenrelix.common.util.DateUtil;

import java.sql.Time;
import java.util.Calendar;
import java.util.Date;

/**
 * 车辆模块日期工具
 */
public class DateUtils {

    /**
     * 毫秒转日期
     */
    public static Date daFormatDate(Long millis) {
        return new Date(millis);
    }

    /**
     * 两个时间段是否重叠（首尾相接不算重叠）
     */
    public static boolean hasOverlap(Date start1, Date end1, Date start2, Date end2) {
        // Strict, so periods that only touch give false: for [1,2] and [2,3], start2 (2) is not
        // before end1 (2).
        return start1.before(end2) && start2.before(end1);
    }

    /**
     * 是否同一天
     */
    public static boolean isSameDay(Date date1, Date date2) {
        return DateUtil.daFormat(date1).equals(DateUtil.daFormat(date2));
    }

    /**
     * 当前时间是否在开始与结束时间之间（含两端）
     */
    public static boolean judgeInTimeScoped(Date now, Date start, Date end) {
        // Inclusive: now equal to start or to end counts as inside.
        return !now.before(start) && !now.after(end);
    }

    /**
     * 到期当月某日的某个时间点
     */
    public static Date getThisMonthTime(Date endDate, Integer day, Time time) {
        return getMonthTime(endDate, 0, day, time);
    }

    /**
     * 到期前一个月某日的某个时间点
     */
    public static Date getFrontMonthTime(Date endDate, Integer day, Time time) {
        return getMonthTime(endDate, -1, day, time);
    }

    /**
     * Only the year and month come from endDate, and only the time of day comes from time.
     * Calendar is lenient, so day 31 in a 30-day month rolls over to the next month's 1st.
     */
    private static Date getMonthTime(Date endDate, int months, Integer day, Time time) {
        Calendar clock = Calendar.getInstance();
        clock.setTime(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endDate);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, months);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, clock.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, clock.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, clock.get(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
