/*
 * Keeps a lazily created DeferredValue and the DeferredStateNode built for it. The first await
 * creates the deferred and invalidates the attached node. Each await then suspends on the
 * deferred, or returns Unit once it has a value. Equality is identity only.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeferredStateHolder extends NodeElement {
    public DeferredStateNode stateMachine;
    public DeferredValue deferredResult;

    @Override
    public final BaseListener createState() {
        return new DeferredStateNode(this);
    }

    @Override
    public final void update(BaseListener node) {
        DeferredStateNode state = (DeferredStateNode) node;
    }

    @Override
    public final boolean equals(Object other) {
        // Two holders are equal only when they are the same object.
        return other == this;
    }

    @Override
    public final int hashCode() {
        // A constant hash still agrees with identity equality, because equal objects always share
        // it.
        return 234;
    }

    public final Object await(ContinuationImpl completion) {
        DeferredValue deferred = this.deferredResult;
        // Only the first await creates the deferred. Later calls reuse it, so every caller waits
        // on the same value.
        if (deferred == null) {
            deferred = ContextDrawables.createDeferred();
            this.deferredResult = deferred;
            DeferredStateNode stateMachine = this.stateMachine;
            // Only an attached node is invalidated. A missing or detached node is left alone.
            if (stateMachine != null && stateMachine.isAttached) {
                stateMachine.invalidate();
            }
        }

        Object result = deferred.await(completion);
        // COROUTINE_SUSPENDED is passed up so the caller suspends too. Any completed result is
        // reported as Unit, not as the value.
        if (result == SuspendMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
