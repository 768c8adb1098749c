/*
 * Mutable holder pairing an AtomicReference with a parent ResourceScope.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceHolder {
    public AtomicReference actual;
    public ResourceScope parent;
}
