package app.time.core.chrono;

import app.time.core.DeviceSession;

import org.joda.time.chrono.ISOChronology;

/**
 * The ISO calendar in UTC.
 */
public final class CharCountWatcher extends DeviceSession {
    private static final CharCountWatcher INSTANCE_UTC = new CharCountWatcher();

    private CharCountWatcher() {
        super(ISOChronology.getInstanceUTC());
    }

    public static CharCountWatcher getInstance() {
        return INSTANCE_UTC;
    }
}
