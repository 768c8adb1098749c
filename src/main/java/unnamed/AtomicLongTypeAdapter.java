/*
 * Converts an AtomicLong or an AtomicLongArray to and from JSON. The choice depends only on kind
 * and not on the value passed in. Each long is read or written through elementAdapter, so the
 * numeric format belongs to that adapter and this class only adds the array brackets.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public final class AtomicLongTypeAdapter extends BaseTypeAdapter {
    /**
     * Must be assigned before read or write is called, because the constructor leaves it null.
     */
    public BaseTypeAdapter elementAdapter;
    /**
     * 0 selects a single AtomicLong; any other value selects AtomicLongArray handling.
     */
    public final int kind;

    public AtomicLongTypeAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object read(JsonReader in) {
        switch (kind) {
            case 0: {
                final Number value = (Number) elementAdapter.read(in);
                return new AtomicLong(value.longValue());
            }
            default: {
                // The element count is known only when endArray is reached, so values are buffered
                // in a list and then copied into a fixed-length AtomicLongArray.
                List<Long> list = new ArrayList<Long>();
                in.beginArray();
                while (in.hasNext()) {
                    long value = ((Number) elementAdapter.read(in)).longValue();
                    list.add(value);
                }
                in.endArray();
                int length = list.size();
                final AtomicLongArray array = new AtomicLongArray(length);
                for (int i = 0; i < length; ++i) {
                    array.set(i, list.get(i));
                }
                return array;
            }
        }
    }

    @Override
    public final void write(JsonWriter out, Object value) {
        switch (kind) {
            case 0: {
                final AtomicLong atomicLong = (AtomicLong) value;
                elementAdapter.write(out, atomicLong.get());
                break;
            }
            default: {
                final AtomicLongArray longArray = (AtomicLongArray) value;
                out.beginArray();
                // Each element is passed to elementAdapter boxed as a Long.
                for (int i = 0, length = longArray.length(); i < length; i++) {
                    elementAdapter.write(out, longArray.get(i));
                }
                out.endArray();
                break;
            }
        }
    }
}
