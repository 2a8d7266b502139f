/*
 * Unit-tests ParkingSearch without launching the app, under Robolectric. It covers validation
 * messages per mode, the end-before-start comparison, stay length in days and hours, the radius in
 * degrees, and the Today/Tomorrow labels of formatTime. The window helper fixes both calendars to
 * whole minutes, so hour differences compare exactly.
 */
package com.veldevio.android.gms.meterbeaters.meterbeaters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParkingSearchTest {
    private final ParkingSearch search = new ParkingSearch();

    private void window(int startYear, int startMonth, int startDay, int startHour, int startMinute,
            int endYear, int endMonth, int endDay, int endHour, int endMinute) {
        search.startTime.set(startYear, startMonth, startDay, startHour, startMinute, 0);
        search.endTime.set(endYear, endMonth, endDay, endHour, endMinute, 0);
        // Calendar.set with six fields leaves whatever millisecond the calendar already held, so
        // it is cleared here. Without this the two times could differ by up to 999 ms, and the
        // hour results below would miss their 1e-9 tolerance.
        search.startTime.set(Calendar.MILLISECOND, 0);
        search.endTime.set(Calendar.MILLISECOND, 0);
    }

    @Test
    public void validateNamesTheFirstProblem() {
        // Mode 2 needs a zone. A missing zone gives one message and a six-character zone another.
        // Three characters pass and clear the message to empty.
        search.mode = 2;
        assertFalse(search.validate());
        assertEquals("No Residential Zone Set", search.getMessage());
        search.permitZone = "123456";
        assertFalse(search.validate());
        assertEquals("No zones supported of greater than 5 characters", search.getMessage());
        search.permitZone = "143";
        assertTrue(search.validate());
        assertEquals("", search.getMessage());

        search.mode = 0;
        // Months are zero-based Calendar months, so this runs from Jan 1 to Jan 9 at 10:00, which
        // is eight days and over the limit. The Jan 8 window is exactly seven days and passes, so
        // seven itself is allowed.
        window(2027, 0, 1, 10, 0, 2027, 0, 9, 10, 0);
        assertFalse(search.validate());
        assertEquals("Chicago ordinance 9-80-110 does not allow for parking more than 7 days", search.getMessage());
        window(2027, 0, 1, 10, 0, 2027, 0, 8, 10, 0);
        assertTrue(search.validate());
    }

    @Test
    public void endBeforeStartComparesFieldByField() {
        window(2027, 5, 1, 10, 30, 2027, 5, 1, 10, 30);
        assertFalse(search.isEndBeforeStart());
        window(2027, 5, 1, 10, 30, 2027, 5, 1, 10, 29);
        assertTrue(search.isEndBeforeStart());
        // An earlier year wins even though month, day, hour and minute are all later: Dec 31 2026
        // 23:59 is still before Jun 1 2027 10:30.
        window(2027, 5, 1, 10, 30, 2026, 11, 31, 23, 59);
        assertTrue(search.isEndBeforeStart());
        // Crossing a year boundary: Dec 31 23:00 to Jan 1 01:00 of the next year is not before,
        // even though every smaller field is lower.
        window(2027, 11, 31, 23, 0, 2028, 0, 1, 1, 0);
        assertFalse(search.isEndBeforeStart());
        // Day 2 09:00 to day 1 11:00: the later hour does not outweigh the earlier day.
        window(2027, 5, 2, 9, 0, 2027, 5, 1, 11, 0);
        assertTrue(search.isEndBeforeStart());
    }

    @Test
    public void stayDaysCountCalendarDaysAndHoursAreExact() {
        // From 23:00 on Jun 1 to 01:00 on Jun 2 is only two hours, but it crosses midnight. The
        // day count is therefore 1, while the hours are exactly 2.0.
        window(2027, 5, 1, 23, 0, 2027, 5, 2, 1, 0);
        assertEquals(1, search.getStayDays());
        assertEquals(2.0, search.getStayHours(), 1e-9);
        // An end one hour before the start gives -1.0 hours; the result is not clamped to zero.
        window(2027, 5, 1, 23, 0, 2027, 5, 1, 22, 0);
        assertEquals(-1.0, search.getStayHours(), 1e-9);
        // The radius does not depend on the time fields, so this is the value of a fresh
        // ParkingSearch whatever the window.
        assertEquals(0.4 / 69.0, search.getRadiusDegrees(), 1e-12);
    }

    @Test
    public void formatTimeSaysTodayAndTomorrow() {
        Calendar time = Calendar.getInstance();
        assertEquals("Today: " + new SimpleDateFormat("h:mm a").format(time.getTime()), search.formatTime(time));
        time.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals("Tomorrow: " + new SimpleDateFormat("h:mm a").format(time.getTime()), search.formatTime(time));
        time.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(new SimpleDateFormat("EEE, MMM dd hh:mm a").format(time.getTime()), search.formatTime(time));
    }
}
