/*
 * Node that reports itself enabled from its public flag, never asks to be skipped, and on dispatch
 * passes the session straight to its stored handler function.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ActionHandlerItem extends NodeBase implements SessionDispatcher {
    public Function1 handler;
    public boolean enabled;
    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final boolean shouldSkip() {
        return false;
    }

    @Override
    public final void dispatch(final Session session) {
        this.handler.invoke(session);
    }
}
