/*
 * Creates and refreshes DelegatingListener instances that point at the current source. create
 * builds a new listener holding source. update repoints an existing listener, which must be a
 * DelegatingListener. Two adapters are equal when they share the same source instance, and the
 * hash follows source.
 */
package unnamed;

final class PbSpecAdapter extends SpecAdapter {

    public Delegate2 source;

    @Override
    public final BaseListener create() {
        Delegate2 source = this.source; DelegatingListener listener0 = new DelegatingListener(); listener0.delegate = source; return listener0;
    }

    @Override
    public final void update(BaseListener listener) {
        DelegatingListener listener0 = (DelegatingListener) listener;
        listener0.delegate = source;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof PbSpecAdapter && source == ((PbSpecAdapter) other).source;
    }

    @Override
    public final int hashCode() {
        return source.hashCode();
    }

    public PbSpecAdapter() {
    }
}
