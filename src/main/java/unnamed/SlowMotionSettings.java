/*
 * Holds a list of segments. Equality, hash code and text all come from that list, so settings with
 * equal segment lists are equal.
 */
package unnamed;

import java.util.ArrayList;

public final class SlowMotionSettings implements ew2 {
    public ArrayList segments;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // segments must be non-null, because equals and hashCode call methods on it.
        if (obj == null || SlowMotionSettings.class != obj.getClass()) {
            return false;
        }
        SlowMotionSettings slowMotionSettings = (SlowMotionSettings) obj;
        return this.segments.equals(slowMotionSettings.segments);
    }

    @Override
    public final int hashCode() {
        return this.segments.hashCode();
    }

    @Override
    public final String toString() {
        return "SlowMotion: segments=" + this.segments;
    }
}
