package app.zone.rule;

import java.io.DataInput;
import java.io.IOException;

import org.joda.time.Chronology;
import org.joda.time.chrono.ISOChronology;

/**
 * Object defining a yearly recurrence rule.
 */
final class RecurrenceRule {
    /**
     * Only 'u', 'w' and 's' pass the constructor. 'w' shifts times by standard plus saving offset,
     * 's' by standard offset only, and 'u' by nothing.
     */
    final char mode;

    final int month;

    /**
     * A negative value counts back from the month end, so -1 is the last day and -2 the day
     * before.
     */
    final int dayOfMonth;

    /**
     * Zero means no weekday alignment, so the date is used exactly as resolved.
     */
    final int dayOfWeek;

    /**
     * True moves alignment forward to the next matching weekday, false moves it back to the
     * previous one.
     */
    final boolean forward;

    final int timeOfDay;

    RecurrenceRule(char mode, int month, int dayOfMonth, int dayOfWeek, boolean forward, int timeOfDay) {
        // Rejecting other modes here means the offset selection below never sees an unexpected
        // char.
        if (mode != 'u' && mode != 'w' && mode != 's') {
            throw new IllegalArgumentException("Unknown mode: " + mode);
        }

        this.mode = mode;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
        this.dayOfWeek = dayOfWeek;
        this.forward = forward;
        this.timeOfDay = timeOfDay;
    }

    /**
     * Adjusts a non-existent Feb. 29 for the next-occurrence calculation.
     * 
     * @param chronology
     *            the Chronology in use for the call
     * @param day
     *            the day when Feb. 29 was defined but does not exist
     * @return adjusted time
     */
    private long adjustForLeapDay(Chronology chronology, long day) {
        // Only a Feb. 29 rule swallows the exception. Any other rule with an impossible day
        // rethrows it.
        long checkedDay;

        try {
            checkedDay = resolveDay(chronology, day);
        } catch (IllegalArgumentException iae) {
            if (month != 2 || dayOfMonth != 29) {
                throw iae;
            }

            // Moves forward a year at a time and stops at the first leap year reached.
            while (!chronology.year().isLeap(day)) {
                day = chronology.year().add(day, 1);
            }

            checkedDay = resolveDay(chronology, day);
        }
        return checkedDay;
    }

    /**
     * Static method to read in the recurrence rule data from the data file.
     * 
     * @param in
     *            a DataInput instance
     * @return the parsed event data
     * @throws IOException
     *             input/output error
     */
    static RecurrenceRule read(DataInput in) throws IOException {
        // Fields are read in declaration order, so the file layout must match. dayOfMonth uses a
        // signed byte so that negative end-of-month values survive. The millis value is narrowed
        // to int.
        return new RecurrenceRule((char) in.readUnsignedByte(), in.readUnsignedByte(), in.readByte(),
                in.readUnsignedByte(), in.readBoolean(), (int) RuleDataReader.readMillis(in));
    }

    /**
     * Adjusts a non-existent Feb. 29 for the previous-occurrence calculation.
     * 
     * @param chronology
     *            the Chronology in use for the call
     * @param day
     *            the day when Feb. 29 was defined but does not exist
     * @return adjusted time
     */
    private long adjustBackLeapDay(Chronology chronology, long day) {
        long checkedDay;

        try {
            checkedDay = resolveDay(chronology, day);
        } catch (IllegalArgumentException iae) {
            if (month != 2 || dayOfMonth != 29) {
                throw iae;
            }

            // Mirror of the forward search, but it walks back to the nearest earlier leap year.
            while (!chronology.year().isLeap(day)) {
                day = chronology.year().add(day, -1);
            }

            checkedDay = resolveDay(chronology, day);
        }
        return checkedDay;
    }

    /**
     * Resolves a reference to a particular day-of-month. A negative day-of-month counts back from the end of the
     * month, so -1 is the last day of the month.
     * 
     * @param chronology
     *            the Chronology in use for the call
     * @param time
     *            the time for which to resolve the day
     * @return resolved day
     */
    private long resolveDay(Chronology chronology, long time) {
        // Worked case for -1: go to day 1, add a month, then add -1 days, which lands on the last
        // day of the original month.
        if (dayOfMonth >= 0) {
            return chronology.dayOfMonth().set(time, dayOfMonth);
        }

        long day = chronology.dayOfMonth().set(time, 1);
        day = chronology.monthOfYear().add(day, 1);
        return chronology.dayOfMonth().add(day, dayOfMonth);
    }

    /**
     * Aligns the day of the week to match the one specified for this time.
     * 
     * @param chronology
     *            the Chronology in use for the call
     * @param time
     *            the time for which to align the day of the week
     * @return aligned time
     */
    private long alignDayOfWeek(Chronology chronology, long time) {
        int dow = chronology.dayOfWeek().get(time);

        // Forward turns a negative difference into +1..+6 and backward turns a positive one into
        // -6..-1. Target 1 from current 5 gives -4 days, which becomes +3 when forward.
        int adjust = dayOfWeek - dow;
        if (adjust != 0) {
            if (forward) {
                if (adjust < 0) {
                    adjust += 7;
                }
            } else {
                if (adjust > 0) {
                    adjust -= 7;
                }
            }

            time = chronology.dayOfWeek().add(time, adjust);
        }

        return time;
    }

    /**
     * Searches for the next recurrence after the specified time.
     * 
     * @param previous
     *            the time to search from
     * @param standardOffset
     *            the offset applied in 's' mode, and together with saveMillis in 'w' mode
     * @param saveMillis
     *            the extra offset applied in 'w' mode
     * @return next recurrence time
     */
    public long nextOccurrence(long previous, int standardOffset, int saveMillis) {
        // The search runs in the rule's own frame. The same offset is subtracted on return, so
        // callers get back the frame they passed in. For example, 's' with 3600000 shifts one
        // hour.
        int offset;
        if (mode == 'w') {
            offset = standardOffset + saveMillis;
        } else if (mode == 's') {
            offset = standardOffset;
        } else {
            offset = 0;
        }
        previous += offset;

        Chronology chronology = ISOChronology.getInstanceUTC();

        // The year comes from previous. The day of month is resolved after the time of day is
        // applied.
        long candidate = chronology.monthOfYear().set(previous, month);
        candidate = chronology.millisOfDay().set(candidate, 0);
        candidate = chronology.millisOfDay().add(candidate, timeOfDay);
        candidate = adjustForLeapDay(chronology, candidate);

        // The candidate must be strictly after previous. An equal time counts as already passed,
        // so it moves to next year.
        if (dayOfWeek == 0) {
            if (candidate <= previous) {
                candidate = chronology.year().add(candidate, 1);
                candidate = adjustForLeapDay(chronology, candidate);
            }
        } else {
            candidate = alignDayOfWeek(chronology, candidate);
            if (candidate <= previous) {
                // After alignment the date may sit in another month, so the month is set again
                // before re-resolving the day and aligning in the new year.
                candidate = chronology.year().add(candidate, 1);
                candidate = chronology.monthOfYear().set(candidate, month);
                candidate = adjustForLeapDay(chronology, candidate);
                candidate = alignDayOfWeek(chronology, candidate);
            }
        }

        return candidate - offset;
    }

    /**
     * Searches for the previous recurrence before the specified time.
     * 
     * @param previous
     *            the time to search from
     * @param standardOffset
     *            the offset applied in 's' mode, and together with saveMillis in 'w' mode
     * @param saveMillis
     *            the extra offset applied in 'w' mode
     * @return previous recurrence time
     */
    public long previousOccurrence(long previous, int standardOffset, int saveMillis) {
        int offset;
        if (mode == 'w') {
            offset = standardOffset + saveMillis;
        } else if (mode == 's') {
            offset = standardOffset;
        } else {
            offset = 0;
        }
        previous += offset;

        Chronology chronology = ISOChronology.getInstanceUTC();

        long candidate = chronology.monthOfYear().set(previous, month);
        candidate = chronology.millisOfDay().set(candidate, 0);
        candidate = chronology.millisOfDay().add(candidate, timeOfDay);
        candidate = adjustBackLeapDay(chronology, candidate);
        // Strictly before previous is required. An equal time moves the search one year back.
        if (dayOfWeek == 0) {
            if (candidate >= previous) {
                candidate = chronology.year().add(candidate, -1);
                candidate = adjustBackLeapDay(chronology, candidate);
            }
        } else {
            candidate = alignDayOfWeek(chronology, candidate);
            if (candidate >= previous) {
                candidate = chronology.year().add(candidate, -1);
                candidate = chronology.monthOfYear().set(candidate, month);
                candidate = adjustBackLeapDay(chronology, candidate);
                candidate = alignDayOfWeek(chronology, candidate);
            }
        }

        return candidate - offset;
    }

    /**
     * All six fields take part in equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof RecurrenceRule)) {
            return false;
        }

        RecurrenceRule other = (RecurrenceRule) obj;
        return mode == other.mode && month == other.month && dayOfMonth == other.dayOfMonth
                && dayOfWeek == other.dayOfWeek && forward == other.forward && timeOfDay == other.timeOfDay;
    }
}
