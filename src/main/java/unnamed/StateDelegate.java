/*
 * Wraps a ValueCollector: enabled once its done flag is set, with the value read fresh from its
 * inner state on each call.
 */
package unnamed;

public final class StateDelegate implements Switchable, ValueSupplier {
    public ValueCollector state;
    @Override
    public final boolean isEnabled() {
        return this.state.done;
    }
    @Override
    public final Object getValue() {
        return this.state.state.getValue();
    }
}
