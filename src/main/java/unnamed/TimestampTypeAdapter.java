/*
 * Adapts a Date adapter to java.sql.Timestamp. Reads become Timestamps with the same milliseconds,
 * and null stays null. Writes hand the Timestamp, a Date subclass, straight to delegate, which
 * must be set before either call.
 */
package unnamed;

import java.sql.Timestamp;
import java.util.Date;

public final class TimestampTypeAdapter extends BaseTypeAdapter {
    public static final TimestampFactory FACTORY = new TimestampFactory();
    public BaseTypeAdapter delegate;

    @Override
    public final Object read(JsonReader in) {
        Date date = (Date) this.delegate.read(in);
        if (date != null) {
            return new Timestamp(date.getTime());
        }
        return null;
    }

    @Override
    public final void write(JsonWriter out, Object value) {
        Timestamp timestamp = (Timestamp) value;
        this.delegate.write(out, timestamp);
    }
}
