/*
 * Passes each dispatched event unchanged to delegate, which must be assigned before dispatch.
 */
package unnamed;

public final class DelegatingListener extends BaseListener implements Listener {
    public Delegate2 delegate;

    @Override
    public final void dispatch(Event event) {
        this.delegate.invoke(event);
    }
}
