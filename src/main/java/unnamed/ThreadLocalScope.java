/*
 * Coroutine scope that can keep a saved thread-context pair in a ThreadLocal and restore it on
 * completion or cleanup. On execute, it first releases any saved pair, then installs the
 * continuation's context elements and resumes the continuation. After resuming, it restores the
 * previous elements on both normal and exceptional exit unless isNested returns false.
 */
package unnamed;

import kotlin.Pair;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;

public final class ThreadLocalScope extends ScopedCoroutine {
    public ThreadLocal threadLocal;
    /**
     * Set before the ThreadLocal is written and never reset in this class, so the ThreadLocal is
     * consulted only after setThreadLocal has run.
     */
    private volatile boolean threadLocalIsSet;

    public ThreadLocalScope(Continuation ktCont, CoroutineContext ctx) {
        super(ktCont, ctx);
    }

    @Override
    public final void onCleanup() {
        releaseThreadLocal();
    }

    /**
     * Returns false only when setThreadLocal has run and the ThreadLocal is now empty for this
     * thread. In every case it clears the ThreadLocal.
     */
    public final boolean isNested() {
        int n = this.threadLocalIsSet && this.threadLocal.get() == null ? 1 : 0;
        this.threadLocal.remove();
        return n == 0;
    }

    public final void releaseThreadLocal() {
        if (this.threadLocalIsSet) {
            // The pair holds the context and the saved values that ThreadContext.restore
            // reinstates before the entry is removed.
            Pair entry = (Pair) this.threadLocal.get();
            if (entry != null) {
                ThreadContext.restore((CoroutineContext) entry.getFirst(), entry.getSecond());
            }
            this.threadLocal.remove();
        }
    }

    public final void setThreadLocal(CoroutineContext cc, Object obj) {
        this.threadLocalIsSet = true;
        this.threadLocal.set(new Pair(cc, obj));
    }

    @Override
    public final void execute(Object result) {
        releaseThreadLocal();
        Object state = ButtonModeUtils.toState(result);
        Continuation ktCont = this.continuation;
        CoroutineContext context = ktCont.getContext();
        // The returned value is what gets restored after resuming; NO_ELEMENTS means no scope
        // lookup is done and restoring proceeds unconditionally.
        Object localValues = ThreadContext.update(context, null);
        ThreadLocalScope scope = null;
        if (localValues != ThreadContext.NO_ELEMENTS) {
            scope = EnumEntriesFactory.scopeFor(ktCont, context, localValues);
        }
        try {
            ktCont.resumeWith(state);
        } catch (Throwable th) {
            if (scope == null || scope.isNested()) {
                ThreadContext.restore(context, localValues);
            }
            throw th;
        }
        if (scope == null || scope.isNested()) {
            ThreadContext.restore(context, localValues);
        }
    }
}
