package unnamed;

/**
 * The no-arg constructor starts timestamp at Long.MIN_VALUE; the int constructor ignores its
 * argument and leaves it at 0.
 */
public final class TimestampHolder {
    public long timestamp;

    public TimestampHolder() {
        this.timestamp = Long.MIN_VALUE;
    }

    public TimestampHolder(int i) {
    }
}
