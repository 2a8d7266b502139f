package app.time.core;

import org.joda.time.Chronology;
import org.joda.time.DateTimeField;

/**
 * A calendar system: the date-time fields that rules compute with.
 */
public class DeviceSession {
    private final Chronology chronology;

    protected DeviceSession(Chronology chronology) {
        this.chronology = chronology;
    }

    public DateTimeField year() {
        return chronology.year();
    }

    public DateTimeField monthOfYear() {
        return chronology.monthOfYear();
    }

    public DateTimeField millisOfDay() {
        return chronology.millisOfDay();
    }

    public DateTimeField dayOfMonth() {
        return chronology.dayOfMonth();
    }

    public DateTimeField dayOfWeek() {
        return chronology.dayOfWeek();
    }
}
