/*
 * Converts UUIDs to and from JSON strings; JSON null maps to null in both directions.
 */
package unnamed;

import java.util.UUID;

public class UuidAdapter extends BaseTypeAdapter {
    @Override
    public final Object read(final JsonInput jsonReader) {
        if (jsonReader.peek() == JsonTokenKind.NULL) {
            jsonReader.skipNull();
            return null;
        }
        final String p = jsonReader.nextString();
        try {
            return UUID.fromString(p);
        } catch (final IllegalArgumentException e) {
            // A malformed string fails with WrappedException2, which names the value and the
            // reader's path and keeps the parse error as its cause.
            throw new WrappedException2("Failed parsing '" + p + "' as UUID; at path " + jsonReader.path(true), e);
        }
    }

    @Override
    public final void write(final JsonOutput jsonWriter, final Object o) {
        final UUID uuid = (UUID) o;
        jsonWriter.value((uuid == null) ? null : uuid.toString());
    }
}
