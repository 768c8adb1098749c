/*
 * JSON adapter that reads a JSON null as null and any other token as a lazily parsed number built
 * from its string form.
 */
package unnamed;

public class NumberTypeAdapter extends BaseTypeAdapter {

    @Override
    public final Object read(JsonReader reader) {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        } else {
            return new LazilyParsedNumber(reader.nextString());
        }
    }

    @Override
    public final void write(JsonWriter writer, Object value) {
        // The value is cast, so a non-null value of any other type throws ClassCastException.
        writer.value((LazilyParsedNumber) value);
    }
}
