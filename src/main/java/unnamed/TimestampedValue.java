/*
 * Record pairing an int value with the timestamp kept by StateRecordBase.
 */
package unnamed;

public final class TimestampedValue extends StateRecordBase {
    public int value;

    public TimestampedValue(long timestamp, int value) {
        super(timestamp);
        this.value = value;
    }

    @Override
    public final StateRecordBase withTimestamp(long timestamp) {
        // Copies the value into a new record under another timestamp and leaves this record
        // unchanged.
        return new TimestampedValue(timestamp, this.value);
    }

    @Override
    public final void assignFrom(StateRecordBase other) {
        // other must be a non-null TimestampedValue: null throws NullPointerException, and another
        // subtype throws ClassCastException.
        other.getClass();
        this.value = ((TimestampedValue) other).value;
    }
}
