/*
 * Completes a future reached through completerRef with either a value or a throwable. On success
 * it drops tag, ref and cancel callback, so a later completion finds no ref and does nothing. If
 * the object is finalized while its future is still pending, the future fails with an exception
 * naming the tag. The cancel callback runs at finalization only if neither set method was ever
 * called.
 */
package unnamed;

public final class FutureCompleter {
    public CompleterRef completerRef;
    public CancelCallback cancelCallback;
    public Object tag;
    public boolean completed;

    public final void set(Object obj) {
        this.completed = true;
        CompleterRef completerRef = this.completerRef;
        if (completerRef != null) {
            CompleterFuture completerFuture = completerRef.future;
            // A null result is stored as NULL_VALUE because the compare-and-set below treats null
            // in the value slot as still pending.
            if (obj == null) {
                obj = BaseFuture.NULL_VALUE;
            }
            // The swap succeeds only from null. If the future was already completed, waiters are
            // not released again and the references stay.
            if (BaseFuture.ATOMIC_HELPER.casValue(completerFuture, null, obj)) {
                BaseFuture.releaseWaiters(completerFuture);
                this.tag = null;
                this.completerRef = null;
                this.cancelCallback = null;
            }
        }
    }

    public final void setException(Throwable th) {
        this.completed = true;
        CompleterRef completerRef = this.completerRef;
        if (completerRef != null && completerRef.future.setException(th)) {
            this.tag = null;
            this.completerRef = null;
            this.cancelCallback = null;
        }
    }

    @Override
    public final void finalize() {
        CompleterRef completerRef = this.completerRef;
        if (completerRef != null) {
            CompleterFuture completerFuture = completerRef.future;
            // A future that is already done keeps its result; only a pending one is failed.
            if (!completerFuture.isDone()) {
                completerFuture.setException(new FutureException("The completer object was garbage collected - this future would otherwise never complete. The tag was: " + this.tag, 1));
            }
        }
        // completed is set by both set methods even when their completion lost, so cancel runs
        // only when neither was called. It receives null.
        if (!this.completed) {
            CancelCallback cancelCallback = this.cancelCallback;
            if (cancelCallback != null) {
                cancelCallback.cancel(null);
            }
        }
    }
}
