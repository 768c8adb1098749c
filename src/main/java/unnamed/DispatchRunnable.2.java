package unnamed;

import kotlin.coroutines.Continuation;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.view.View;

import com.apple.beats.BeatsClient;
import com.apple.beats.adapters.BtpAdapter;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * One Runnable whose behaviour is chosen by kind. owner and payload are cast to different types
 * for each kind, so every kind must be paired with objects of the matching types, or run() throws
 * ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public Object owner;
    public Object payload;
    /**
     * Leaves owner and payload null, so callers must set both before run() for any kind that reads
     * them.
     */
    public DispatchRunnable(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 7: a worker that runs payload first, then keeps taking tasks from the bounded
     * dispatcher.
     */
    public DispatchRunnable(BoundedDispatcher owner, Runnable payload) {
        this.kind = 7;
        this.owner = owner;
        this.payload = payload;
    }
    /**
     * Kind 11. The worker is looked up under the processor lock, and the spec is registered later
     * under the dispatcher's lock. The two locks are never held at the same time here.
     */
    private final void refreshEntry() {
        // resolve the work spec currently known for this id
        final ForegroundDispatcher dispatcher = (ForegroundDispatcher) this.owner;
        final WorkProcessor f = dispatcher.workManager.processor;
        final String tag = (String) this.payload;
        RequestResult requestResult = null;
        synchronized (f.lock) {
            final SuspendOwner h = f.getWorker(tag);
            if (h != null) {
                requestResult = h.spec;
            }
        }

        // No known spec, or a spec whose constraints equal EMPTY, leaves nothing to track, so
        // nothing is registered.
        if (requestResult == null || Checks.areEqual(WorkRequirements.EMPTY, requestResult.constraints)) {
            return;
        }

        // track the spec and start listening for its constraints
        synchronized (((ForegroundDispatcher) this.owner).lock) {
            ((ForegroundDispatcher) this.owner).specsById.put(LazyFactory.keyOf(requestResult), requestResult);

            final ForegroundDispatcher owner2 = (ForegroundDispatcher) this.owner;
            // The spec and its tracking job are stored under the same key while the lock is held,
            // so specsById and jobsById change together for anyone using that lock.
            TrackingJob job = ConstraintTracking.listen(owner2.tracker, requestResult, (TaskDispatcher) owner2.taskExecutor.dispatcher, owner2);

            ((ForegroundDispatcher) this.owner).jobsById.put(LazyFactory.keyOf(requestResult), job);
        }
    }
    /**
     * Kind 15. The listener runs while the slot lock is held, so anything that takes that lock
     * waits until onComplete returns.
     */
    private final void deliverResult() {
        synchronized (((ListenerSlot) this.owner).lock) {
            ((CompleteListener) ((ListenerSlot) this.owner).listener).onComplete((PendingTask) this.payload);
        }
    }
    /**
     * Kind 16. With no listener, the error is not delivered. The task lock is taken inside the
     * slot lock, so the lock order is slot, then task.
     */
    private final void deliverError() {
        synchronized (((ListenerSlot) this.owner).lock) {
            ActivityBinding errorListener = (ActivityBinding) ((ListenerSlot) this.owner).listener;
            if (errorListener != null) {
                Exception exception;
                synchronized (((PendingTask) this.payload).lock) {
                    exception = (Exception) ((PendingTask) this.payload).exception;
                }
                // The exception is checked for null before it reaches onFailure.
                ColorFilter3.checkNotNull(exception);

                errorListener.onFailure(exception);
            }
        }
    }
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                OverflowMenuPopup popup = (OverflowMenuPopup) this.payload;
                OverflowMenuPresenter menuPresenter = (OverflowMenuPresenter) this.owner;

                MenuModel menu = menuPresenter.menu;
                if (menu != null) {
                    MenuModeCallback callback = menu.callback;
                    if (callback != null) {
                        callback.onMenuModeChange(menu);
                    }
                }

                View menuView = (View) menuPresenter.menuView;
                // only show the popup while the menu view is attached to a window
                if (menuView != null && menuView.getWindowToken() != null) {
                    // When tryShow fails, the popup is shown directly, but only if it has an
                    // anchor. overflowPopup is set only on the paths that showed the popup.
                    if (!popup.tryShow()) {
                        if (popup.anchor != null) {
                            popup.show(0, 0, false, false);
                            menuPresenter.overflowPopup = popup;
                        }
                    } else {
                        menuPresenter.overflowPopup = popup;
                    }
                }

                // Cleared whether or not the popup was shown, so a later open request can be
                // posted again.
                menuPresenter.postedOpenRunnable = null;
                break;
            }
            case 1: {
                ((BeatsClient) this.owner).callback.onInfo((BeatsInfo) this.payload);
                break;
            }
            case 2: {
                BtpAdapter btpAdapter = (BtpAdapter) this.owner;
                BtpAdapter.process(btpAdapter, btpAdapter.state, (String) this.payload);
                break;
            }
            case 3: {
                TypefaceTarget target;
                ContextualDelegate contextualDelegate = (ContextualDelegate) this.payload;
                Typeface v = (Typeface) this.owner;

                // A null target drops the typeface.
                if ((target = (TypefaceTarget) contextualDelegate.target) != null) {
                    target.applyTypeface(v);
                }
                break;
            }
            case 4: {
                LogTag logTag = LogTag.get();
                int i = DelayedWorkRunner.flags;
                RequestResult[] specs = new RequestResult[]{(RequestResult) this.payload};
                logTag.getClass();
                ((DelayedWorkRunner) this.owner).scheduler.schedule(specs);
                break;
            }
            case 5: {
                ExecutorThreadFactory threadFactory = (ExecutorThreadFactory) this.owner;

                // With preventNetwork, any network access on this thread ends the process through
                // penaltyDeath. The policy stays on the thread for later commands.
                if (threadFactory.preventNetwork) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    // Throwables from the command are caught and do not escape run().
                    Runnable command = (Runnable) this.payload;
                    command.run();
                } catch (Throwable t) {
                    threadFactory.failureStrategy.getClass();
                }

                break;
            }
            case 6: {
                // Kind 6 resumes the intercepted continuation with owner as the failure.
                EntityMapper.intercepted((Continuation) this.payload).resumeWith(ResultFailures.failure((Throwable) this.owner));

                break;
            }
            case 7: {
                // run the task we were launched with, then pull and run follow-up work
                int ran = 0;
                try {
                    while (true) {
                        // execute task, guard against thrown throwable/exception
                        try {
                            ((Runnable) this.payload).run();
                        } catch (Throwable th) {
                            // A failing task goes to the handler and the loop carries on, so one
                            // bad task does not stop the worker.
                            Checks.handleException(EmptyContext.INSTANCE, th);
                        }

                        Runnable command = ((BoundedDispatcher) this.owner).nextTask();

                        // An empty queue ends this worker. On this path RUNNING_WORKERS is not
                        // decremented here.
                        if (command == null) {
                            return;
                        }
                        // The next task is stored in this same object, so a re-dispatch continues
                        // with it.
                        this.payload = command;

                        // after 16 tasks in a row, hand the worker back to the underlying dispatcher if it asks for it
                        if (++ran >= 16) {
                            BoundedDispatcher bounded = (BoundedDispatcher) this.owner;
                            if (DispatchedTaskUtils.isDispatchNeeded(bounded.dispatcher, bounded)) {
                                BoundedDispatcher bounded2 = (BoundedDispatcher) this.owner;
                                // The same runnable is re-dispatched. ran is local, so the count
                                // starts again at 0 and up to 16 more tasks run before the next
                                // check.
                                DispatchedTaskUtils.dispatch(bounded2.dispatcher, bounded2, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable th) {
                    // A throw from outside a task, such as from nextTask or dispatch, removes this
                    // worker from the running count under workerLock and then propagates.
                    final BoundedDispatcher bounded = (BoundedDispatcher) this.owner;
                    synchronized (bounded.workerLock) {
                        BoundedDispatcher.RUNNING_WORKERS.decrementAndGet(bounded);
                    }
                    throw th;
                }
            }
            case 8: {
                ((ListenerDispatcher) this.payload).accept(this.owner);
                break;
            }
            case 9: {
                ((SuspendedContinuation) this.owner).disposeOnCancellation((DisposeHandle) this.payload);
                break;
            }
            case 10: {
                // finally makes scheduleNext run even when the task throws, so the queue keeps
                // advancing.
                try {
                    ((Runnable) this.owner).run();
                } finally {
                    final DelegateRegistry c = (DelegateRegistry) this.payload;
                    synchronized (c.lock) {
                        c.scheduleNext();
                    }
                }

                break;
            }
            case 11: {
                refreshEntry();
                break;
            }
            case 12: {
                final Future future = (ListenableResult) this.payload;
                final SuspendedContinuation cc = (SuspendedContinuation) this.owner;
                // resume the continuation with the future's outcome, waiting uninterruptibly
                if (future.isCancelled()) {
                    // A cancelled future cancels the continuation instead of resuming it.
                    cc.cancel(null);
                    break;
                }
                try {
                    boolean interrupt = false;
                    Object v;
                    while (true) {
                        try {
                            v = future.get();
                            break;
                        } catch (InterruptedException e) {
                            interrupt = true;
                        } catch (Throwable e) {
                            if (interrupt) {
                                Thread.currentThread().interrupt();
                            }
                            throw e;
                        }
                    }

                    if (interrupt) {
                        Thread.currentThread().interrupt();
                    }

                    cc.resumeWith(v);
                    break;
                } catch (ExecutionException e) {
                    final Throwable cause = e.getCause();
                    // Throws NullPointerException if the ExecutionException has no cause.
                    cause.getClass();
                    cc.resumeWith(ResultFailures.failure(cause));
                    break;
                }
            }
            case 13: {
                final CompleterRef future = (CompleterRef) this.payload;
                final SuspendedContinuation cc = (SuspendedContinuation) this.owner;
                // resume the continuation with the completed future's outcome
                if (future.isCancelled()) {
                    cc.cancel(null);
                } else {
                    try {
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        // getDone is read only after the cancellation check, which needs a future
                        // that has already completed.
                        cc.resumeWith(FutureValues.getDone(future));
                    } catch (ExecutionException e) {
                        Throwable cause;
                        // An ExecutionException with no cause cannot become a failure result, so a
                        // MissingValueException is thrown instead.
                        if ((cause = e.getCause()) != null) {
                            cc.resumeWith(ResultFailures.failure(cause));
                        } else {
                            final MissingValueException le = new MissingValueException();
                            Checks.sanitizeStackTrace(le, Checks.class.getName());
                            throw le;
                        }
                    }
                }

                break;
            }
            case 14: {
                final ConnectionOutcome outcome = (ConnectionOutcome) this.payload;
                final BrokerConnectionReport report = (BrokerConnectionReport) this.owner;
                final com.google.android.gms.common.internal.a a = (com.google.android.gms.common.internal.a) report.client;
                final ApiConnectionHandle handle = (ApiConnectionHandle) ((ApiManager) report.apiManager).handlers.get((ApiKeyRef) report.apiKey);
                // With no handler registered for the api key, the outcome is dropped.
                if (handle == null) {
                    break;
                }
                // Status code 0 counts as success. Any other code is passed straight to
                // onConnectionFailed.
                if (outcome.statusCode == 0) {
                    report.connected = true;
                    if (a.l()) {
                        if (report.connected) {
                            final AccountAccessor j = (AccountAccessor) report.accountAccessor;
                            if (j != null) {
                                a.f(j, (Set) report.scopes);
                            }
                        }
                    }
                    else {
                        try {
                            a.f(null, a.l() ? a.w : Collections.emptySet());
                        }
                        catch (final SecurityException e) {
                            a.b("Failed to get service from broker.");
                            // A SecurityException is reported as a new failure outcome with status
                            // code 10.
                            handle.onConnectionFailed(new ConnectionOutcome(10, null, null), null);
                        }
                    }
                }
                else {
                    handle.onConnectionFailed(outcome, null);
                }
                break;
            }
            case 15: {
                deliverResult();
                break;
            }
            case 16: {
                deliverError();
                break;
            }
            default: {
                // Any other kind, including values above 16, delivers the task result on success
                // when a listener is set.
                synchronized (((ListenerSlot) this.owner).lock) {
                    SuccessListener errorListener = (SuccessListener) ((ListenerSlot) this.owner).listener;
                    if (errorListener != null) {
                        errorListener.onSuccess(((PendingTask) this.payload).result());
                    }
                }
            }
        }

    }
}
