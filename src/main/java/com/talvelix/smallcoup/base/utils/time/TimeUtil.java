/*
 * Formats dates for display using Locale.CHINA patterns, and parses text back to epoch
 * milliseconds. getSmartDate chooses a relative label from the gap to now, then compares calendar
 * days, and then falls back to absolute formats.
 */
package com.talvelix.smallcoup.base.utils.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtil {

    /**
     * A new SimpleDateFormat is created on each call, so no formatter instance is shared between
     * threads.
     */
    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Local midnight of the date's day in the default time zone, as epoch milliseconds.
     */
    private static long dayStart(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * 刚刚、N分钟前、今天/昨天/明天 HH:mm、MM-dd HH:mm、yyyy-MM-dd
     */
    public static String getSmartDate(Date date) {
        if (date == null) {
            return "";
        }
        Date now = new Date();
        long diff = now.getTime() - date.getTime();
        // Both relative labels require diff >= 0, so future dates skip them; e.g. 5 min 30 s ago
        // gives 330000 / 60000 = 5, shown as "5分钟前".
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        // Rounding absorbs 23- or 25-hour days at daylight-saving changes; e.g. now 10:00, date
        // 23:30 the evening before: diff is 10.5 h, the day starts differ by -24 h, so days = -1
        // and the result is "昨天 23:30".
        long days = Math.round((dayStart(date) - dayStart(now)) / (24 * 60 * 60 * 1000.0));
        if (days == 0) {
            return "今天 " + format("HH:mm", date);
        } else if (days == -1) {
            return "昨天 " + format("HH:mm", date);
        } else if (days == 1) {
            return "明天 " + format("HH:mm", date);
        } else if (format("yyyy", date).equals(format("yyyy", now))) {
            return format("MM-dd HH:mm", date);
        }
        return format("yyyy-MM-dd", date);
    }

    public static String getYYMMDDdate(Date date) {
        return format("yyyy-MM-dd", date);
    }

    public static String getHHmmss(Date date) {
        return format("HH:mm:ss", date);
    }

    /**
     * 与日历标题一致，如 2021.9
     */
    public static String getYYMM(Date date) {
        return format("yyyy.M", date);
    }

    /**
     * 按pattern解析为毫秒，无法解析返回0
     */
    public static long getStringToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
