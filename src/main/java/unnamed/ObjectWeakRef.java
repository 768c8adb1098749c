/*
 * Weak reference with no queue; get() returns null once the referent is collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class ObjectWeakRef extends WeakReference<Object> {
    public ObjectWeakRef(Object referent) {
        super(referent);
    }
}
