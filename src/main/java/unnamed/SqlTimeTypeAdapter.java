/*
 * Gson adapter that reads and writes java.sql.Time as text in the "hh:mm:ss a" pattern, a 12-hour
 * clock with an AM/PM marker. FACTORY returns the adapter only for the exact Time raw type and
 * null for any other type, so Gson tries other factories for those. The SimpleDateFormat belongs
 * to the instance and is not thread-safe, so both reading and writing synchronize on the adapter.
 */
package unnamed;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class SqlTimeTypeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final TypeAdapter create(Gson gson, TypeToken typeToken) {
            // An exact class comparison, so subclasses of Time are not handled by this factory.
            if (typeToken.getRawType() == Time.class) {
                return new SqlTimeTypeAdapter(0);
            }
            return null;
        }
    };
    /**
     * Has no date fields, so a parsed value falls on the epoch day. For example, "01:30:00 PM"
     * becomes 13:30 on that day in the format's time zone.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    private SqlTimeTypeAdapter() {
    }

    public SqlTimeTypeAdapter(int i) {
        this();
    }

    @Override
    public final Object read(JsonReader jsonReader) {
        // A JSON null yields a null Time without any parsing.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.N();
            return null;
        }
        String value = jsonReader.P();
        synchronized (this) {
            // The time zone is saved and then restored in finally, so a failed parse cannot leave
            // the shared format changed.
            TimeZone originalTimeZone = this.timeFormat.getTimeZone();
            try {
                Date date = this.timeFormat.parse(value);
                return new Time(date.getTime());
            } catch (ParseException e) {
                // The message includes the offending text and the JSON path, to point to the bad
                // value.
                throw new JsonSyntaxException("Failed parsing '" + value + "' as SQL Time; at path " + jsonReader.o(true), e);
            } finally {
                this.timeFormat.setTimeZone(originalTimeZone);
            }
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        Time time = (Time) obj;
        // A null Time returns before any formatting.
        if (time == null) {
            jsonWriter.p();
            return;
        }
        String formatted;
        // Formatting holds the same lock as parsing, because both use one SimpleDateFormat.
        synchronized (this) {
            formatted = this.timeFormat.format(time);
        }
        jsonWriter.L(formatted);
    }
}
