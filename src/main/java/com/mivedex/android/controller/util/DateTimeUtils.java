/*
 * Converts between Date values and the string shapes the app uses: a full timestamp with a zone
 * designator (DATE_FORMAT), day-first and year-first date and date-time patterns, and 24-hour
 * times. Each method builds its own SimpleDateFormat, so no formatter state is shared between
 * calls. Most parsers catch any exception, print it and return null. parseServerDate and the
 * String overloads of getDate and getDateTime return "" instead. Several string helpers first go
 * through parseDateTime or parseTime and then reformat. Unless a method sets a zone, parsing and
 * formatting use the device's default time zone.
 */
package com.mivedex.android.controller.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtils {
    /**
     * Full timestamp pattern used by the zone-aware parsers and by getFullDate. Parsing with it
     * needs a zone designator after the seconds, because SimpleDateFormat fails when the text ends
     * before a pattern field.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZZZZZ";
    public static final String DATE_FORMAT2 = "dd-MM-yyyy";
    public static final String DATE_FORMAT3 = "yyyy-MM-dd";
    public static final String DATE_FORMAT4 = "yyyy/MM/dd";
    public static final String DATE_FORMAT5 = "dd-MM-yyyy HH:mm";
    public static final String DATE_FORMAT51 = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT6 = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT7 = "HH:mm";
    public static final String DATE_FORMAT71 = "HH:mm";
    public static final String DATE_FORMAT8 = "ZZZZZ";
    public static final String DATE_FORMAT9 = "dd/MM/yyyy";
    public static final String DEFAULT_YEAR = "0001";
    public static final long MS_IN_MIN = 60 * 1000;
    /**
     * 60,000 ms per minute times 60 times 24 gives 86,400,000. The arithmetic is long because
     * MS_IN_MIN is long.
     */
    public static final long MS_IN_DAY = MS_IN_MIN * 60 * 24;

    /**
     * Parses a date time value of the form yyyy-MM-dd'T'HH:mm:ss (eg: <code>2014-01-09T12:09:21+01:00</code>).
     * The 'T' separator is replaced by a space and any time zone suffix is ignored.
     *
     * @param value The date time string
     * @return The corresponding {@link Date}, or null if it cannot be parsed
     */
    public static Date parseDateTime(String value) {
        try {
            // The quoted form is replaced first, then every uppercase T, so the separator becomes
            // a space that DATE_FORMAT6 can read.
            value = value.replace("'T'", " ").replace("T", " ");
            // DateFormat.parse(String) stops after the seconds and ignores leftover text, which is
            // why an offset suffix has no effect. The fields are read in the default zone.
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT6, Locale.ENGLISH);
            String dataStr = sdf.format(sdf.parse(value));
            return sdf.parse(dataStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Unlike parseDateTime, the zone designator is part of the pattern and counts toward the
     * instant. Null or non-matching text gives null.
     */
    public static Date parseDateTimeIgnoreTimezone(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        try {
            return sdf.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The result is shown as dd-MM-yyyy HH:mm in the default zone. A failed parse yields an empty
     * string rather than null.
     */
    public static String parseServerDate(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        try {
            Date date = sdf.parse(dateStr);
            SimpleDateFormat prettySdf = new SimpleDateFormat(DATE_FORMAT5, Locale.US);
            return prettySdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Formats the current moment with the zone-only pattern, giving the device's present offset,
     * which can change across daylight-saving transitions.
     */
    public static String getTimeZoneString() {
        return new SimpleDateFormat(DATE_FORMAT8, Locale.US).format(new Date());
    }

    /**
     * Only yyyy-MM-dd is read, so the result is midnight in the default zone and any trailing time
     * part is ignored.
     */
    public static Date parseDate(String date) {
        try {
            SimpleDateFormat dateFormatServer = new SimpleDateFormat(DATE_FORMAT3, Locale.ENGLISH);
            return dateFormatServer.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Converts a date/time value to the complete format.
     * The format will be : yyyy-MM-dd'T'HH:mm:ssZZZZZZ (eg: 2014-01-09T11:09:21+01:00)
     *
     * @param date The date to format
     * @return The formatted date as a string
     */
    public static String getFullDate(Date date) {
        SimpleDateFormat dateFormatServer = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        return dateFormatServer.format(date);
    }

    /**
     * Converts a date value to a date-only string.
     * The format will be : yyyy-MM-dd (eg: 2014-01-09)
     *
     * @param date The date to format
     * @return The formatted date
     */
    public static String getDate(Date date) {
        SimpleDateFormat dateFormatServer = new SimpleDateFormat(DATE_FORMAT3, Locale.US);
        return dateFormatServer.format(date);
    }

    /**
     * Uses a 24-hour clock, so a quarter past ten at night prints as 22:15.
     */
    public static String getTimeString(Date date) {
        SimpleDateFormat dateFormatServer = new SimpleDateFormat(DATE_FORMAT7, Locale.US);
        return dateFormatServer.format(date);
    }

    /**
     * Converts a date value to a date-only string.
     * The format will be : yyyy-MM-dd (eg: 2014-01-09)
     *
     * @param date The date to format
     * @return The formatted date
     */
    public static String getDateOnly(Date date) {
        SimpleDateFormat dateFormatServer = new SimpleDateFormat(DATE_FORMAT3, Locale.US);
        return dateFormatServer.format(date);
    }

    /**
     * Converts a date value to a date-only string.
     * The format will be : dd-MM-yyyy
     *
     * @param date The date to format
     * @return The formatted date
     */
    public static String getDateOnlyComp(Date date) {
        SimpleDateFormat dateFormatServer = new SimpleDateFormat(DATE_FORMAT2, Locale.US);
        return dateFormatServer.format(date);
    }

    /**
     * Calendar.add carries overflow into the date, so adding 3 hours to 23:00 gives 02:00 the next
     * day. A negative count subtracts.
     */
    public static Date addHoursToDate(Date date, int hour) {
        Calendar e = Calendar.getInstance();
        e.setTime(date);
        e.add(Calendar.HOUR_OF_DAY, hour);
        return e.getTime();
    }

    /**
     * When parseDateTime returns null, "" is returned, as getDateTime(String) does.
     */
    public static String getDate(String date) {
        SimpleDateFormat dateFormatServer = new SimpleDateFormat(DATE_FORMAT2, Locale.US);
        // Input in the ISO style is read by parseDateTime and printed day-first.
        Date parsed = parseDateTime(date);
        return parsed == null ? "" : dateFormatServer.format(parsed);
    }

    /**
     * Only the hour and minute are set, so the other fields keep their epoch defaults and the Date
     * falls on the epoch day in the default zone.
     */
    public static Date parseTime(String value) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT7, Locale.ENGLISH);
            return sdf.parse(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Normalises a time string through parseTime. Lenient parsing turns 9:5 into 09:05 and 25:00
     * into 01:00.
     */
    public static String getTime1(String time) {
        SimpleDateFormat dateFormatServer = new SimpleDateFormat(DATE_FORMAT7, Locale.US);
        return dateFormatServer.format(parseTime(time));
    }

    public static String getDateYMD(Date date) {
        SimpleDateFormat dateFormatServer = new SimpleDateFormat(DATE_FORMAT2, Locale.US);
        return dateFormatServer.format(date);
    }

    /**
     * Parses dd-MM-yyyy as midnight GMT. Lenient parsing rolls a day of 32 in January over to the
     * 1st of February, and the GMT round trip keeps that midnight.
     */
    public static Date getDateYMD(String date) {
        try {
            SimpleDateFormat dateFormatServer = new SimpleDateFormat(DATE_FORMAT2, Locale.ENGLISH);
            dateFormatServer.setTimeZone(TimeZone.getTimeZone("GMT"));
            String dataStr = dateFormatServer.format(dateFormatServer.parse(date));
            return dateFormatServer.parse(dataStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The calendar's instant is printed in the default zone; a zone set on the Calendar itself is
     * not applied.
     */
    public static String getDateStringYMD(Calendar calendar) {
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT2, Locale.US);
        return formatter.format(calendar.getTime());
    }


    /**
     * Converts a date/time value to a date and time string.
     * The format will be : dd-MM-yyyy HH:mm (eg: 09-01-2014 22:20)
     *
     * @param date The date to format
     * @return The formatted date as a string
     */
    public static String getDateTime(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT5, Locale.US);
        return formatter.format(date);
    }

    public static String getDateTime1(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT51, Locale.US);
        return formatter.format(date);
    }

    public static String getDateTime2(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT7, Locale.US);
        return formatter.format(date);
    }

    /**
     * Same flow as getDate(String) but keeps hours and minutes. Unparseable text gives an empty
     * string.
     */
    public static String getDateTime(String date) {
        SimpleDateFormat dateFormatServer = new SimpleDateFormat(DATE_FORMAT5, Locale.US);
        Date parsed = parseDateTime(date);
        return parsed == null ? "" : dateFormatServer.format(parsed);
    }

    /**
     * The language code only selects the Locale, and dd-MM contains no names. A null language
     * makes the Locale constructor throw, and the catch turns that into null.
     */
    public static String getDayMonth(Date date, String language) {
        try {
            Locale currentLocale = new Locale(language);
            SimpleDateFormat format = new SimpleDateFormat("dd-MM", currentLocale);
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getDayMonthYear(Date date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT2, Locale.ENGLISH);
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * When parseDateTime fails it returns null, formatting that null throws, and the catch returns
     * null.
     */
    public static String getDayMonthYear(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT2, Locale.ENGLISH);
            return format.format(parseDateTime(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Date parseDateTimeZone(String value) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdf.parse(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Reads the timestamp with UTC as the parser's zone, then prints the same instant with
     * DATE_FORMAT in the default zone. For example, 11:09:21+0000 on a device at +01:00 comes out
     * as 12:09:21 followed by the device offset.
     */
    public static String getDateTime1(String dateStr) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = sdf.parse(dateStr);
            sdf.setTimeZone(TimeZone.getDefault());
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String getTime(String dateStr) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = sdf.parse(dateStr);
            sdf.setTimeZone(TimeZone.getDefault());
            // The pattern ends with a space, so results look like "12:09 " in the default zone.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm ", Locale.ENGLISH);
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getTime(Date date) {
        try {
            // Also appends the trailing space. A null date throws inside the try, and the method
            // returns null.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm ", Locale.ENGLISH);
            return format.format(new Date(date.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static float getTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // getOffset includes daylight saving at this moment. Dividing the milliseconds by 1000 and
        // then 3600 gives hours, so +05:30 yields 19,800,000 / 3,600,000 = 5.5.
        float gmtOffset = (tz.getOffset(new Date().getTime())) / (float) 1000 / (float) 3600;
        return gmtOffset;
    }

    /**
     * The same offset in milliseconds, for example 3,600,000 for +01:00.
     */
    public static int getTimeZoneMs() {
        TimeZone tz = TimeZone.getDefault();
        int gmtOffset = tz.getOffset(new Date().getTime());
        return gmtOffset;
    }

    /**
     * Subtracts the birth year from the current year, then takes one off while this year's
     * birthday is still ahead. Both MONTH values are zero-based, so comparing them directly works.
     * A null date gives 0.
     */
    public static int getAge(Date date) {
        if (date == null)
            return 0;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - cal.get(Calendar.YEAR);

        if (today.get(Calendar.MONTH) < cal.get(Calendar.MONTH)) {
            age--;
        } else if (today.get(Calendar.MONTH) == cal.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < cal.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }

    /**
     * Expects a one-based month and a four-digit year. Date.getMonth is zero-based, hence the +1,
     * and getYear counts from 1900. Born on day 15 of month 6 and checked on day 14 of month 6,
     * the year difference is reduced by one.
     */
    public static int getAge(int year, int month, int day) {
        Date now = new Date();
        int mon = now.getMonth() + 1;
        int age = 1900 + now.getYear() - year;
        if (month > mon || (month == mon && day > now.getDate())) {
            age--;
        }
        return age;
    }
}
