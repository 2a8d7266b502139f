/*
 * Checks how a yearly rule turns a month, a day, a weekday alignment and a time of day into
 * instants strictly after or before a given one, including month-end counting, leap days, the
 * three offset modes and reading the rule back from its binary form.
 */
package app.zone.rule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

public class RecurrenceRuleTest {
    private static final int HOUR = 3600000;

    /**
     * Months are one-based and every hour is in UTC.
     */
    private static long utc(int year, int month, int day, int hour) {
        return new DateTime(year, month, day, hour, 0, DateTimeZone.UTC).getMillis();
    }

    @Test
    public void fixedDayNextAndPreviousAreStrictlyAfterAndBefore() {
        RecurrenceRule rule = new RecurrenceRule('u', 3, 15, 0, false, 2 * HOUR);
        assertEquals(utc(2026, 3, 15, 2), rule.nextOccurrence(utc(2026, 1, 1, 0), 0, 0));
        // Both directions are strict: asking from exactly an occurrence skips it and moves a whole
        // year.
        assertEquals(utc(2027, 3, 15, 2), rule.nextOccurrence(utc(2026, 3, 15, 2), 0, 0));
        assertEquals(utc(2025, 3, 15, 2), rule.previousOccurrence(utc(2026, 1, 1, 0), 0, 0));
        assertEquals(utc(2025, 3, 15, 2), rule.previousOccurrence(utc(2026, 3, 15, 2), 0, 0));
    }

    @Test
    public void negativeDaysCountBackFromTheMonthEnd() {
        // Day -1 is the month's last day and -2 the one before it, so a leap February ends on the
        // 29th and April's -2 is the 29th.
        assertEquals(utc(2028, 2, 29, 0), new RecurrenceRule('u', 2, -1, 0, false, 0).nextOccurrence(utc(2028, 1, 1, 0), 0, 0));
        assertEquals(utc(2026, 4, 29, 0), new RecurrenceRule('u', 4, -2, 0, false, 0).nextOccurrence(utc(2026, 1, 1, 0), 0, 0));
    }

    @Test
    public void weekdayIsAlignedForwardOrBack() {
        // Weekday 7 with true moves forward to the first Sunday on or after the 8th; when the 8th
        // is itself a Sunday it stays.
        RecurrenceRule secondSundayOfMarch = new RecurrenceRule('u', 3, 8, 7, true, 2 * HOUR);
        assertEquals(utc(2026, 3, 8, 2), secondSundayOfMarch.nextOccurrence(utc(2026, 1, 1, 0), 0, 0));
        // In the next year the 8th is a Monday, so the rule moves ahead six days to the 14th.
        assertEquals(utc(2027, 3, 14, 2), secondSundayOfMarch.nextOccurrence(utc(2026, 3, 8, 2), 0, 0));
        RecurrenceRule lastSundayOfOctober = new RecurrenceRule('u', 10, -1, 7, false, HOUR);
        // With false the alignment goes backward: the 31st of October falls on a Saturday, so the
        // last Sunday is six days earlier, the 25th.
        assertEquals(utc(2026, 10, 25, 1), lastSundayOfOctober.nextOccurrence(utc(2026, 1, 1, 0), 0, 0));
        assertEquals(utc(2025, 10, 26, 1), lastSundayOfOctober.previousOccurrence(utc(2026, 1, 1, 0), 0, 0));
    }

    @Test
    public void feb29MovesToTheNearestLeapYear() {
        RecurrenceRule leapDay = new RecurrenceRule('u', 2, 29, 0, false, 0);
        assertEquals(utc(2028, 2, 29, 0), leapDay.nextOccurrence(utc(2026, 6, 1, 0), 0, 0));
        assertEquals(utc(2024, 2, 29, 0), leapDay.previousOccurrence(utc(2026, 6, 1, 0), 0, 0));
    }

    @Test(expected = IllegalArgumentException.class)
    public void anImpossibleDayOtherThanFeb29Fails() {
        // Any other day past the month's end, here April 31st, ends in IllegalArgumentException.
        new RecurrenceRule('u', 4, 31, 0, false, 0).nextOccurrence(utc(2026, 1, 1, 0), 0, 0);
    }

    @Test
    public void modesShiftByStandardAndSavingOffsets() {
        // With standard offset -6 h and saving +1 h, mode u ignores both (00:00 UTC), s removes
        // the standard offset (06:00 UTC), and w removes both, -5 h in all (05:00 UTC).
        long from = utc(2026, 1, 1, 0);
        assertEquals(utc(2026, 3, 15, 0), new RecurrenceRule('u', 3, 15, 0, false, 0).nextOccurrence(from, -6 * HOUR, HOUR));
        assertEquals(utc(2026, 3, 15, 6), new RecurrenceRule('s', 3, 15, 0, false, 0).nextOccurrence(from, -6 * HOUR, HOUR));
        assertEquals(utc(2026, 3, 15, 5), new RecurrenceRule('w', 3, 15, 0, false, 0).nextOccurrence(from, -6 * HOUR, HOUR));
    }

    @Test(expected = IllegalArgumentException.class)
    public void anUnknownModeIsRefused() {
        new RecurrenceRule('x', 3, 15, 0, false, 0);
    }

    @Test
    public void aRuleReadFromDataEqualsTheSameRule() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The layout read expects: mode, month, day and weekday as single bytes, then the
        // alignment flag, then the time of day in millis as a long.
        out.writeByte('w');
        out.writeByte(10);
        out.writeByte(-1);
        out.writeByte(7);
        out.writeBoolean(false);
        out.writeLong(2 * HOUR);
        RecurrenceRule read = RecurrenceRule.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals(new RecurrenceRule('w', 10, -1, 7, false, 2 * HOUR), read);
        // Equality covers every field: changing only the alignment flag or only the mode makes the
        // rules differ.
        assertNotEquals(new RecurrenceRule('w', 10, -1, 7, true, 2 * HOUR), read);
        assertNotEquals(new RecurrenceRule('s', 10, -1, 7, false, 2 * HOUR), read);
    }
}
