/*
 * Holds a cache map and an AtomicReference, plus NULL_TYPE, a shared TypePath whose types are all
 * Object with a single TypeStep built on an empty list.
 */
package unnamed;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class TypeHolder {
    public static final TypePath NULL_TYPE = new TypePath(Object.class, Object.class, Object.class,
            Collections.singletonList(new TypeStep(Object.class, Object.class, Object.class, Collections.EMPTY_LIST,
            new TranscoderFunction(7), null)), null);
    public CacheMap cache;
    public AtomicReference cached;
}
