/*
 * Property delegate that ignores the owner and returns the current value of a shared lazy holder.
 */
package unnamed;

public final class StateValueDelegate implements Handle {
    public SafeLazy state;

    @Override
    public final Object getValue(ContextHolder thisRef) {
        return this.state.getValue();
    }
}
