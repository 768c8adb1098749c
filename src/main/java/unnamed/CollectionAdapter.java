/*
 * Writes each element of a collection value through elementAdapter, which must be set before write
 * is called. Kind 0 means an Iterable, and any other kind means a Java array read by reflection.
 */
package unnamed;

import java.lang.reflect.Array;

public final class CollectionAdapter extends BundleFactory {
    public final int collectionKind;
    public BundleFactory elementAdapter;

    public CollectionAdapter(int kind) {
        this.collectionKind = kind;
    }

    @Override
    public final void write(JsonOutput out, Object value) {
        switch (collectionKind) {
            case 0:
                Iterable<?> items = (Iterable<?>) value;
                if (items != null) {
                    for (Object item : items) {
                        elementAdapter.write(out, item);
                    }
                }
                break;
            // java.lang.reflect.Array also handles primitive arrays by boxing each element. A null
            // value writes nothing, and a non-array value makes getLength throw
            // IllegalArgumentException.
            default:
                if (value != null) {
                    int size = Array.getLength(value);

                    for (int i = 0; i < size; i++) {
                        elementAdapter.write(out, Array.get(value, i));
                    }
                }
                break;
        }
    }
}
