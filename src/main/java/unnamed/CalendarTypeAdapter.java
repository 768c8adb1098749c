/*
 * Converts a Calendar to and from a JSON object of six integer fields, and JSON null to and from
 * null. write emits the fields from Calendar.get in a fixed order. read accepts them in any order
 * and builds a GregorianCalendar from them.
 */
package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Type adapter that reads and writes a Calendar as an object with year, month,
 * dayOfMonth, hourOfDay, minute and second fields.
 */
public class CalendarTypeAdapter extends BaseTypeAdapter {

    @Override
    public final Object read(JsonInput reader) {
        // The null token is consumed so the reader is left positioned after it.
        if(reader.peek() == JsonTokenType.NULL) {
            reader.nextNull();
            return null;
        }

        reader.beginObject();

        // Any field missing from the object stays 0.
        int year = 0;
        int month = 0;
        int dayOfMonth = 0;
        int hourOfDay = 0;
        int minute = 0;
        int second = 0;
        while(reader.peek() != JsonTokenType.END_OBJECT) {
            String name = reader.nextName();
            // The value is read with nextInt before the switch, so entries with unknown names are
            // still consumed and then dropped.
            int value = reader.nextInt();
            switch(name) {
                case "year":
                    year = value;
                    break;
                case "month":
                    month = value;
                    break;
                case "dayOfMonth":
                    dayOfMonth = value;
                    break;
                case "hourOfDay":
                    hourOfDay = value;
                    break;
                case "minute":
                    minute = value;
                    break;
                case "second":
                    second = value;
                    break;
                default:
                    break;
            }
        }
        reader.endObject();

        // month keeps Calendar's zero-based numbering, matching what write stores; a stored 0
        // means January.
        return new GregorianCalendar(year, month, dayOfMonth, hourOfDay, minute, second);
    }

    @Override
    public final void write(JsonOutput writer, Object obj) {
        Calendar calendar = (Calendar) obj;
        if(calendar == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("year");
        // Raw Calendar.get values are written, so month is zero-based and hourOfDay uses the
        // 24-hour clock.
        writer.value(calendar.get(Calendar.YEAR));
        writer.name("month");
        writer.value(calendar.get(Calendar.MONTH));
        writer.name("dayOfMonth");
        writer.value(calendar.get(Calendar.DAY_OF_MONTH));
        writer.name("hourOfDay");
        writer.value(calendar.get(Calendar.HOUR_OF_DAY));
        writer.name("minute");
        writer.value(calendar.get(Calendar.MINUTE));
        writer.name("second");
        writer.value(calendar.get(Calendar.SECOND));
        writer.endObject();
    }
}
