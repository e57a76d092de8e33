/*
 * Pins the string formats of DateTimeUtils with fixed inputs, including which inputs give null.
 */
package com.mivedex.android.controller.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import org.junit.Test;

/** The date rules the call, ToT and report screens rest on (server date strings in, picker strings out). */
public class DateTimeUtilsTest {

    @Test
    public void serverDateTimeIsReadWithoutItsOffset() {
        // The +01:00 offset is dropped, so 12:09 stays 12:09 in both output formats; a date with
        // no time gives null.
        Date d = DateTimeUtils.parseDateTime("2014-01-09T12:09:21+01:00");
        assertEquals("09-01-2014 12:09", DateTimeUtils.getDateTime(d));
        assertEquals("2014-01-09 12:09", DateTimeUtils.getDateTime1(d));
        assertEquals("09-01-2014", DateTimeUtils.getDate("2014-01-09 12:09:21"));
        assertNull(DateTimeUtils.parseDateTime("09-01-2014"));
    }

    @Test
    public void pickerDatesAreDayMonthYearAtMidnightGmt() {
        // The input is day-month-year: 09-01-2014 is 9 January, read at hour 0 in GMT; slashes
        // give null.
        Date d = DateTimeUtils.getDateYMD("09-01-2014");
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        c.setTime(d);
        assertEquals(0, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(9, c.get(Calendar.DAY_OF_MONTH));
        assertNull(DateTimeUtils.getDateYMD("2014/01/09"));
    }

    @Test
    public void timesAreNormalisedAndHoursAdded() {
        // Single digits are padded: 9:5 becomes 09:05.
        assertEquals("09:05", DateTimeUtils.getTime1("9:5"));
        Date d = DateTimeUtils.parseDateTime("2014-01-09 23:30:00");
        // Adding 2 hours to 23:30 on 9 January rolls over to 01:30 on 10 January.
        assertEquals("10-01-2014 01:30", DateTimeUtils.getDateTime(DateTimeUtils.addHoursToDate(d, 2)));
        assertEquals("2014-01-10", DateTimeUtils.getDateOnly(DateTimeUtils.addHoursToDate(d, 2)));
    }
}
