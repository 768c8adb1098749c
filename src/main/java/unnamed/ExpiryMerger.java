package unnamed;

public final class ExpiryMerger implements PairFunction {
    public long now;

    @Override
    public final Object merge(Object key, Object value) {
        long now = this.now;
        Long last = (Long) value;

        // Determine how long since last seen
        long lastSeen = last != null ? last.longValue() : 0L;
        long expiry = now - lastSeen;

        // Moves to now only once more than 1000 units have passed. A null value counts as time 0.
        if (expiry > 1000L) {
            // Expired: record current time
            return now;
        } else {
            // Still valid
            return value;
        }
    }
}
