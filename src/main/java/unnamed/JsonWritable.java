/*
 * Gives each subclass a final toString that renders the object as lenient JSON through
 * JsonSerializer into an in-memory StringBuilder. An IOException from writing is rethrown as an
 * AssertionError, so toString never throws a checked exception.
 */
package unnamed;

import java.io.IOException;

public abstract class JsonWritable {
    public JsonWritable() {
    }

    @Override
    public final String toString() {
        try {
            if (false) {
                throw (IOException) null;
            }
            StringBuilder out = new StringBuilder();
            JsonWriter writer = new JsonWriter(new StringWriterAdapter(out));
            writer.setLeniency(JsonLeniency.LENIENT);
            JsonSerializer.write(writer, this);
            return out.toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
