/*
 * Converts an AtomicBoolean to and from a JSON boolean: reading wraps the next boolean in a new
 * AtomicBoolean, and writing emits the current value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class AtomicBooleanTypeAdapter extends BaseTypeAdapter
{
    @Override
    public final Object read(final JsonReader reader) {
        return new AtomicBoolean(reader.nextBoolean());
    }
    
    @Override
    public final void write(final JsonWriter jsonWriter, final Object o) {
        jsonWriter.value(((AtomicBoolean)o).get());
    }
}
