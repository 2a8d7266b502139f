/*
 * Reads a millis value from the rule data as one eight-byte big-endian long; the class has no
 * instances.
 */
package app.zone.rule;

import java.io.DataInput;
import java.io.IOException;

/**
 * Reads values from the rule data file.
 */
final class RuleDataReader {
    private RuleDataReader() {
    }

    /**
     * A millis value is stored as a long.
     */
    static long readMillis(DataInput in) throws IOException {
        return in.readLong();
    }
}
