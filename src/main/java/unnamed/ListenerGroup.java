/*
 * Fans each lifecycle event out to every listener in one set by calling the same method on each of
 * them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class ListenerGroup implements LifecycleEvents {
    public Set listeners;

    @Override
    public final void notifyStart() {
        // The loop goes over the list returned by CollectionCopies.toArrayList rather than the set
        // itself, with its size fixed before the loop starts. notifyStop and notifyDestroy follow
        // the same pattern.
        final ArrayList copy = CollectionCopies.toArrayList(this.listeners);
        final int size = copy.size();
        int i = 0;
        while (i < size) {
            ((LifecycleListener) copy.get(i)).notifyStart();
            ++i;
        }
    }

    @Override
    public final void notifyStop() {
        final ArrayList copy = CollectionCopies.toArrayList(this.listeners);
        final int size = copy.size();
        int i = 0;
        while (i < size) {
            ((LifecycleListener) copy.get(i)).notifyStop();
            ++i;
        }
    }

    @Override
    public final void notifyDestroy() {
        final ArrayList copy = CollectionCopies.toArrayList(this.listeners);
        final int size = copy.size();
        int i = 0;
        while (i < size) {
            ((LifecycleListener) copy.get(i)).notifyDestroy();
            ++i;
        }
    }
}
