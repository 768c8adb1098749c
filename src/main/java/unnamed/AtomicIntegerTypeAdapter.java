/*
 * Converts between JSON and AtomicInteger. read wraps the reader's E() result in a new
 * AtomicInteger and rethrows a NumberFormatException as WrappedException2; write emits the current
 * value through G.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class AtomicIntegerTypeAdapter extends BaseTypeAdapter {
    @Override
    public final AtomicInteger read(JsonReader in) {
        try {
            return new AtomicInteger(in.E());
        } catch (NumberFormatException e) {
            throw new WrappedException2(e);
        }
    }

    @Override
    public final void write(JsonWriter out, Object value) {
        out.G(((AtomicInteger) value).get());
    }
}
