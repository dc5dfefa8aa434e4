/*
 * Formats and parses dates with SimpleDateFormat. When the caller passes no pattern, it falls back
 * to a full timestamp with zone offset, or to hours and minutes for the hour methods. Null dates
 * or strings return null instead of throwing, and parse failures are printed and return null. A
 * new formatter is built on every call, so no formatter instance is shared between calls.
 */
package com.ralvora.icpr.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateHelper {
    
    
    private static String TAG = DateHelper.class.getSimpleName();
    /**
     * Default pattern for formatDate and parseDate; the trailing Z makes parsing expect a numeric
     * zone offset such as +0100.
     */
    private static String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss Z";
    private static String HOUR_PATTERN = "HH:mm";
    
    public static String formatDate(Date date) {
        return formatDate(date, null);
    }
    
    public static String formatDate(Date date, String datePattern) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = getDateFormat(datePattern);
        return format.format(date);
    }
    
    public static Date parseDate(String date) {
        return parseDate(date, null);
    }
    
    public static Date parseDate(String date, String datePattern) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = getDateFormat(datePattern);
        try {
            return format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    private static SimpleDateFormat getDateFormat(String datePattern) {
        if (datePattern == null) {
            datePattern = DATE_PATTERN;
        }
        return new SimpleDateFormat(datePattern);
    }
    
    /**
     * Same fallback as getDateFormat, but defaulting to HOUR_PATTERN so formatHour gives only
     * hours and minutes.
     */
    private static SimpleDateFormat getHourFormat(String datePattern) {
        if (datePattern == null) {
            datePattern = HOUR_PATTERN;
        }
        return new SimpleDateFormat(datePattern);
    }
    
    public static String formatHour(Date date) {
        return formatHour(date, null);
    }
    
    public static String formatHour(Date date, String datePattern) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = getHourFormat(datePattern);
        return format.format(date);
    }
    
    /**
     * Returns milliseconds from date1 to date2, negative when date2 is earlier; unlike the hours
     * variant, it has no null check.
     */
    public static long getDifferenceBetween(Date date1, Date date2) {
        return date2.getTime() - date1.getTime();
    }
    
    public static float getHoursDifferenceBetween(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return 0;
        }
        // Divides milliseconds by 3,600,000, so 5,400,000 ms gives 1.5 hours; null inputs return 0
        // above.
        return (float) getDifferenceBetween(date1, date2) / (1000.0f * 60 * 60);
    }
}
