/*
 * A mutable triple of two longs and a float, compared field by field, so it can serve as a hash
 * key as long as its fields stay unchanged while it is stored in a map.
 */
package unnamed;

import java.util.Objects;

public final class MeasurementKey {
    public long first;
    public float second;
    public long third;

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MeasurementKey)) {
            return false;
        }
        final MeasurementKey measurementKey = (MeasurementKey)o;
        return this.first == measurementKey.first && this.second == measurementKey.second && this.third == measurementKey.third;
    }

    @Override
    public final int hashCode() {
        // Maps -0.0f to 0.0f before hashing, because equals treats the two as equal through ==, so
        // they must produce the same hash.
        return Objects.hash(this.first, this.second == 0.0f ? 0.0f : this.second, this.third);
    }
}
