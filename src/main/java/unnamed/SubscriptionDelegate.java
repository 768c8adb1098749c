/*
 * Continuation-side wrapper that forwards context, cancel, resume, releaseResume and position
 * changes unchanged to delegate. The two resume steps also manage subscription. tryResume ignores
 * the caller's cancellation handler and passes one bound to the lock. When the resume succeeds, it
 * clears the lock's subscription through subscriptionUpdater. completeResume clears that
 * subscription first, then completes the delegate with Unit and the delegate's own resumeMode.
 * Both fields must be set before any call.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import kotlin.Unit;

public final class SubscriptionDelegate implements Sink, PositionListener {
    public ResumableContinuation delegate;
    public SubscriptionLock subscription;

    @Override
    public final ExecutionContext getContext() {
        return this.delegate.context;
    }

    @Override
    public ResumeToken tryResume(Object value, TernaryFunction onCancellation) {
        // The value must be Unit, or the cast throws ClassCastException.
        Unit unit = (Unit) value;
        ResumableContinuation continuation = this.delegate;

        SubscriptionLock lock = this.subscription;

        // The handler bound to the lock replaces onCancellation. The fence publishes its receiver
        // before the continuation can run it.
        ContinuationLambda function1 = new ContinuationLambda(2);
        function1.receiver = lock;
        VarHandle.storeStoreFence();
        final ResumeToken resumeToken = continuation.tryResume(unit, function1);
        // A null token means the resume did not take, so the subscription stays set.
        if (resumeToken != null) {
            SubscriptionLock.subscriptionUpdater.set(lock, null);
        }
        return resumeToken;
    }

    @Override
    public void completeResume(Object token, TernaryFunction onCancellation) {
        SubscriptionLock.subscriptionUpdater.set(this.subscription, null);
        ResumableContinuation cc = this.delegate;
        // The handler chain wraps an ActionDispatcher2 targeting the subscription. Each fence
        // publishes a field before its object is passed on.
        ActionDispatcher2 action = new ActionDispatcher2(23);
        action.target = this.subscription;
        VarHandle.storeStoreFence();
        int resumeMode = this.delegate.resumeMode;
        ContinuationLambda function1 = new ContinuationLambda(0);
        function1.receiver = action;
        VarHandle.storeStoreFence();
        cc.completeResume(Unit.INSTANCE, resumeMode, function1);
    }

    @Override
    public boolean cancel(Throwable cause) {
        return this.delegate.cancel(cause);
    }

    @Override
    public void resume(Object value) {
        this.delegate.resume(value);
    }

    @Override
    public void releaseResume(Object token) {
        this.delegate.releaseResume(token);
    }

    @Override
    public void onPositionChanged(Position newPosition, int i) {
        this.delegate.onPositionChanged(newPosition, i);
    }
}
