/*
 * Converts numbers to and from JSON doubles. A JSON null reads as Java null and a Java null writes
 * as JSON null. Writing accepts any Number and emits its double value.
 */
package unnamed;

public class DoubleTypeAdapter extends BaseTypeAdapter
{
    @Override
    public final Object read(final JsonReader reader) {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        return reader.nextDouble();
    }
    
    @Override
    public final void write(final JsonWriter jsonWriter, final Object o) {
        final Number n = (Number)o;
        if (n == null) {
            jsonWriter.nullValue();
        }
        else {
            jsonWriter.value(n.doubleValue());
        }
    }
}
