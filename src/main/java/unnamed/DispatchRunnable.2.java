/*
 * Runnable cases that pick their work by an integer kind and cast the two stored objects, owner
 * and payload in one switch and target and argument in the other, to the types that kind expects;
 * a mismatched pair fails with ClassCastException. Several kinds hold a lock owned by one of those
 * objects while calling out, so callbacks run serialized with other holders of that lock. Some
 * kinds build and post further runnables: in the target/argument switch, kind 8 posts a kind 9
 * runnable carrying the routed device to a handler.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.view.View;


import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

// The rest of TaskRunner (unnamed/TaskRunner.java; the first commit has it here as a second class named DispatchRunnable, and BeatsClient, BtpAdapter and ExecutorDispatcher call it TaskRunner): its header, fields, constructor, run() and kinds 1 and 2 stand there; the lines below go back into TaskRunner after its constructor (the second constructor under TaskRunner's name), kind 0 into its run() switch before case 1, kinds 3-16/default after case 2.

    public DispatchRunnable(BoundedDispatcher owner, Runnable payload) {
        // Makes this a kind 7 worker: payload starts as the first task and is replaced by each
        // task pulled from owner.
        this.kind = 7;
        this.owner = owner;
        this.payload = payload;
    }
    private final void refreshEntry() {
        // resolve the work spec currently known for this id
        final ForegroundDispatcher dispatcher = (ForegroundDispatcher) this.owner;
        // Runs as kind 11, with a ForegroundDispatcher owner and the key passed to getWorker as
        // payload.
        final WorkProcessor f = dispatcher.workManager.processor;
        final String tag = (String) this.payload;
        RequestResult requestResult = null;
        // getWorker runs under the processor's lock; a null worker leaves requestResult null, and
        // nothing is tracked.
        synchronized (f.lock) {
            final SuspendOwner h = f.getWorker(tag);
            if (h != null) {
                requestResult = h.spec;
            }
        }

        // A spec whose constraints equal WorkRequirements.EMPTY is not tracked.
        if (requestResult == null || Intrinsics.areEqual(WorkRequirements.EMPTY, requestResult.constraints)) {
            return;
        }

        // track the spec and start listening for its constraints
        synchronized (((ForegroundDispatcher) this.owner).lock) {
            ((ForegroundDispatcher) this.owner).specsById.put(LazyFactory.keyOf(requestResult), requestResult);

            // Both maps are written under the dispatcher's lock with the same key, so readers
            // holding that lock see a spec and its listening job together. A later spec with an
            // equal key replaces both entries.
            final ForegroundDispatcher owner2 = (ForegroundDispatcher) this.owner;
            TrackingJob job = ConstraintTracking.listen(owner2.tracker, requestResult, (TaskDispatcher) owner2.taskExecutor.dispatcher, owner2);

            ((ForegroundDispatcher) this.owner).jobsById.put(LazyFactory.keyOf(requestResult), job);
        }
    }
    /**
     * Kind 15: hands the PendingTask to the completion listener while holding the slot lock, so
     * the call cannot overlap other code that uses the same lock.
     */
    private final void deliverResult() {
        synchronized (((ListenerSlot) this.owner).lock) {
            ((CompleteListener) ((ListenerSlot) this.owner).listener).onComplete((PendingTask) this.payload);
        }
    }
    /**
     * Kind 16: when a listener is present, reads the task's exception under the task's own lock,
     * nested inside the slot lock, and passes it to onFailure. Without a listener, nothing is
     * read.
     */
    private final void deliverError() {
        synchronized (((ListenerSlot) this.owner).lock) {
            ActivityBinding errorListener = (ActivityBinding) ((ListenerSlot) this.owner).listener;
            if (errorListener != null) {
                Exception exception;
                synchronized (((PendingTask) this.payload).lock) {
                    exception = (Exception) ((PendingTask) this.payload).exception;
                }
                ColorFilter3.checkNotNull(exception);

                errorListener.onFailure(exception);
            }
        }
    }
            /**
             * Kind 0: tells the menu's callback that the menu mode changes before the overflow
             * popup is shown.
             */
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
                    // When tryShow succeeds the popup is recorded. Otherwise it is shown at offset
                    // 0, 0 only if it has an anchor, and a popup without an anchor is neither
                    // shown nor recorded.
                    if (!popup.tryShow()) {
                        if (popup.anchor != null) {
                            popup.show(0, 0, false, false);
                            menuPresenter.overflowPopup = popup;
                        }
                    } else {
                        menuPresenter.overflowPopup = popup;
                    }
                }

                // Cleared on every path, including a detached menu view, so a new open request can
                // be posted.
                menuPresenter.postedOpenRunnable = null;
                break;
            }
            /**
             * Kind 3: the owner is the Typeface and the payload is the delegate. A delegate
             * without a target drops the typeface.
             */
            case 3: {
                TypefaceTarget target;
                ContextualDelegate contextualDelegate = (ContextualDelegate) this.payload;
                Typeface v = (Typeface) this.owner;

                if ((target = (TypefaceTarget) contextualDelegate.target) != null) {
                    target.applyTypeface(v);
                }
                break;
            }
            /**
             * Kind 4: schedules the single spec in payload through the owner's scheduler as a
             * one-element array.
             */
            case 4: {
                LogTag logTag = LogTag.get();
                int i = DelayedWorkRunner.flags;
                RequestResult[] specs = new RequestResult[]{(RequestResult) this.payload};
                logTag.getClass();
                ((DelayedWorkRunner) this.owner).scheduler.schedule(specs);
                break;
            }
            /**
             * Kind 5: runs payload on the current thread. With preventNetwork set, the thread
             * first gets a StrictMode policy that crashes the process on network access, and that
             * policy stays on the thread afterwards.
             */
            case 5: {
                ExecutorThreadFactory threadFactory = (ExecutorThreadFactory) this.owner;

                if (threadFactory.preventNetwork) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    Runnable command = (Runnable) this.payload;
                    command.run();
                } catch (Throwable t) {
                    // A throwable from the command stops here and does not propagate out of run.
                    threadFactory.failureStrategy.getClass();
                }

                break;
            }
            /**
             * Kind 6: resumes the payload continuation, through its interceptor, with a failure
             * that wraps the owner throwable.
             */
            case 6: {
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
                            // A throwing task is reported to the handler with an empty context,
                            // and the loop carries on with the next task.
                            Checks.handleException(EmptyContext.INSTANCE, th);
                        }

                        // A null from nextTask ends the worker.
                        Runnable command = ((BoundedDispatcher) this.owner).nextTask();

                        if (command == null) {
                            return;
                        }
                        // The fetched task is stored before any re-dispatch, so a worker handed
                        // back below resumes with that task and none is lost.
                        this.payload = command;

                        // after 16 tasks in a row, hand the worker back to the underlying dispatcher if it asks for it
                        if (++ran >= 16) {
                            // ran counts fetched tasks and is never reset. After the first task
                            // and 15 follow-ups have run, the 16th fetch triggers the check, and
                            // every later fetch checks again.
                            BoundedDispatcher bounded = (BoundedDispatcher) this.owner;
                            if (DispatchedTaskUtils.isDispatchNeeded(bounded.dispatcher, bounded)) {
                                BoundedDispatcher bounded2 = (BoundedDispatcher) this.owner;
                                DispatchedTaskUtils.dispatch(bounded2.dispatcher, bounded2, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable th) {
                    // Task failures are caught above, so this path sees throwables from nextTask,
                    // the handler or the dispatch call. The running-worker count drops under
                    // workerLock before the throwable is rethrown.
                    final BoundedDispatcher bounded = (BoundedDispatcher) this.owner;
                    synchronized (bounded.workerLock) {
                        BoundedDispatcher.RUNNING_WORKERS.decrementAndGet(bounded);
                    }
                    throw th;
                }
            }
            /**
             * Kind 8: hands the owner to the payload consumer.
             */
            case 8: {
                ((ListenerDispatcher) this.payload).accept(this.owner);
                break;
            }
            /**
             * Kind 9: registers the payload handle to be disposed when the owner continuation is
             * cancelled.
             */
            case 9: {
                ((SuspendedContinuation) this.owner).disposeOnCancellation((DisposeHandle) this.payload);
                break;
            }
            /**
             * Kind 10: runs the owner runnable. scheduleNext runs in finally under the registry
             * lock, so the next task is scheduled even if the runnable throws.
             */
            case 10: {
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
            /**
             * Kind 12: resumes the owner continuation with the payload future's result, and
             * cancels the continuation when the future was cancelled.
             */
            case 12: {
                final Future future = (ListenableResult) this.payload;
                final SuspendedContinuation cc = (SuspendedContinuation) this.owner;
                // resume the continuation with the future's outcome, waiting uninterruptibly
                if (future.isCancelled()) {
                    cc.cancel(null);
                    break;
                }
                try {
                    // get is retried after each interrupt, and the interrupt flag is restored once
                    // a value or a failure arrives. The wait cannot be cut short, yet the
                    // interrupt is not lost.
                    boolean interrupt = false;
                    Object v;
                    while (true) {
                        try {
                            v = future.get();
                            break;
                        } catch (InterruptedException e) {
                            interrupt = true;
                        } catch (Throwable e) {
                            // Any other throwable, including ExecutionException, restores a
                            // pending interrupt and is rethrown. The outer catch turns an
                            // ExecutionException into a failure carrying its cause.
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
                    cause.getClass();
                    cc.resumeWith(ResultFailures.failure(cause));
                    break;
                }
            }
            /**
             * Kind 13: like kind 12, but the outcome of an already finished future is read through
             * FutureValues.getDone.
             */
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
                        cc.resumeWith(FutureValues.getDone(future));
                    } catch (ExecutionException e) {
                        Throwable cause;
                        // An ExecutionException with a cause resumes with that cause as a failure.
                        // One without a cause throws MissingValueException, with its stack trace
                        // passed through Checks.sanitizeStackTrace.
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
            /**
             * Kind 14: applies a connection outcome to the handle registered for the report's API
             * key. Without a handle, the outcome is dropped.
             */
            case 14: {
                final ConnectionOutcome outcome = (ConnectionOutcome) this.payload;
                final BrokerConnectionReport report = (BrokerConnectionReport) this.owner;
                final com.google.android.gms.common.internal.a a = (com.google.android.gms.common.internal.a) report.client;
                final ApiConnectionHandle handle = (ApiConnectionHandle) ((ApiManager) report.apiManager).handlers.get((ApiKeyRef) report.apiKey);
                if (handle == null) {
                    break;
                }
                // Status 0 marks the report connected. A SecurityException on the fallback call is
                // turned into a ConnectionOutcome with status 10, which is sent to the handle.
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
                            handle.onConnectionFailed(new ConnectionOutcome(10, null, null), null);
                        }
                    }
                }
                else {
                    // Any nonzero status is forwarded to the handle unchanged.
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
            /**
             * The default branch passes the task's result to the success listener under the slot
             * lock. With no listener, nothing is delivered and result is not read.
             */
            default: {
                synchronized (((ListenerSlot) this.owner).lock) {
                    SuccessListener errorListener = (SuccessListener) ((ListenerSlot) this.owner).listener;
                    if (errorListener != null) {
                        errorListener.onSuccess(((PendingTask) this.payload).result());
                    }
                }
            }


// Piece of unnamed/DispatchRunnable.java (DispatchRunnable.run, switch (kind) on target/argument): kinds 2-10, 14, 15, 18, 19, 21-25, 27, 28 and 29/default, moved unchanged with the imports only they need; they wait for their callers (HandlerPoster 6, SuspendBlock 19, TaskDispatcher 24, PlaybackStatsTracker 29; kind 9 is built by kind 8). Kinds 0 (BluetoothEventReceiver), 1 (AddSourceFragment), 11 and 12 (BeatsClient), 13 and 16 (the device card), 17 (SharingModeFragment) and 26 (FirmwareUpdateActivity) stand in DispatchRunnable.java.
import kotlin.coroutines.Continuation;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.media.metrics.TrackChangeEvent;
import android.os.Handler;
import android.util.LongSparseArray;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.components.SlidingStateLayout;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
            /**
             * Kind 2: applies the LongSparseArray argument as the target's cache through
             * ContextDrawables.applyCache.
             */
            case 2:
                ContextDrawables.applyCache((CacheOwner) target, (LongSparseArray) argument);
                return;
            /**
             * Kind 3: runs the argument, and scheduleNext in finally lets the registry move on
             * even when it throws. Unlike kind 10 of the owner switch, no lock is taken here.
             */
            case 3: {
                DelegateRegistry registry = (DelegateRegistry) target;
                Runnable runnable = (Runnable) argument;
                registry.getClass();
                try {
                    runnable.run();
                } finally {
                    registry.scheduleNext();
                }
                return;
            }
            /**
             * Kind 4: resumes the codec session's event sink, then resets the callback state and
             * runs the nested runnable within one hold of the state lock. No other holder of that
             * lock sees the state between the reset and the run.
             */
            case 4: {
                CodecSession session = (CodecSession) target;
                DispatchRunnable runnable = (DispatchRunnable) argument;
                PauseableEventSink sink = (PauseableEventSink) session.codecController;
                sink.resume();
                CodecCallbackState state = (CodecCallbackState) session.state;
                synchronized (state.lock) {
                    state.reset();
                    runnable.run();
                }
                return;
            }
            /**
             * Kind 5: stores the audio service in Brush.audioManager before notifying the owner,
             * so the callback can already read it.
             */
            case 5: {
                Context context = (Context) argument;
                AudioReadyCallback owner = (AudioReadyCallback) target;
                Object service = context.getSystemService("audio");
                Brush.audioManager = (AudioManager) service;
                owner.onAudioManagerReady();
                return;
            }
            /**
             * Kind 6: dispatches to the state machine of the listener's preview.
             */
            case 6: {
                HandlerPoster poster = (HandlerPoster) target;
                LockedObject lockedObject = (LockedObject) argument;
                // taking the lock makes the object's latest writes visible before it is reported
                synchronized (lockedObject) {
                }
                PreviewSurfaceCallback callback = poster.listener;
                String tag = BrowserConstants.TAG;
                // Builds a token for the state machine's current entry and dispatches 1013 with a
                // ListenerAction of 13. The store-store fence orders the action's construction
                // before it is handed on.
                StateMachine s = callback.preview.stateMachine;
                ConfigEntry entry = (ConfigEntry) s.entryTracker.currentEntry;
                StateToken token = s.createToken(entry);
                ListenerAction error = new ListenerAction(13);
                VarHandle.storeStoreFence();
                s.dispatch(token, 1013, error);
                return;
            }
            /**
             * Kind 7: posts the payload to the preview's event target.
             */
            case 7: {
                HandlerPoster poster = (HandlerPoster) target;
                EventPayload payload = (EventPayload) argument;
                PreviewSurfaceCallback callback = poster.listener;
                String tag = BrowserConstants.TAG;
                ActivityBinding.post(callback.preview.eventTarget, payload);
                return;
            }
            /**
             * Kind 8: when a routed device exists, posts a kind 9 runnable carrying the same
             * context and device to the context's handler, so kind 9 runs on that handler's
             * thread. The fence orders the field writes before the post.
             */
            case 8: {
                TransitionContext context = (TransitionContext) target;
                AudioRouting routing = (AudioRouting) argument;
                AudioDeviceInfo device = routing.getRoutedDevice();
                if (device != null) {
                    Handler handler = (Handler) context.handler;
                    DispatchRunnable next = new DispatchRunnable(9);
                    next.target = context;
                    next.argument = device;
                    VarHandle.storeStoreFence();
                    handler.post(next);
                }
                return;
            }
            /**
             * Kind 9: acts only when a routing listener is set and the runner's device differs.
             * Storing the new device first makes repeated callbacks for the same device do
             * nothing.
             */
            case 9: {
                TransitionContext context = (TransitionContext) target;
                AudioDeviceInfo newDevice = (AudioDeviceInfo) argument;
                RoutingListener handle = (RoutingListener) context.routingListener;
                if (handle != null) {
                    ReceiverHolder executor = (ReceiverHolder) ((AccessibilityNodeManager) context.nodeManager).owner;
                    BatchOperationRunner runner = executor.runner;
                    if (runner != null && !newDevice.equals(runner.routedDevice)) {
                        runner.routedDevice = newDevice;
                        Context ctx = (Context) runner.context;
                        AudioAttributesHolder attrs = (AudioAttributesHolder) runner.attributes;
                        List list = runner.getDeviceList();
                        EncodingTable e = CapabilityResolver.DEFAULT_TABLE;
                        // registerReceiver with a null receiver registers nothing and returns the
                        // current sticky HDMI audio plug intent, or null, which feeds the
                        // capability lookup.
                        Intent intent = ctx.registerReceiver(null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG"));
                        runner.onCapabilitiesChanged(CapabilityResolver.resolve(ctx, intent, attrs, newDevice, list));
                    }
                }
                return;
            }
            /**
             * Kind 10: replaces the state with the updater's result, then posts a StateDispatch
             * carrying the new value to the callback handler.
             */
            case 10: {
                StateHolder adapter = (StateHolder) target;
                StateUpdater updater = (StateUpdater) argument;
                Object current = adapter.state;
                Object updated = updater.apply(current);
                // The new state is stored before the post, so it changes even when the handler's
                // looper thread is dead and nothing is posted.
                adapter.state = updated;
                StateDispatch helper = new StateDispatch(1);
                helper.target = adapter;
                helper.argument = updated;
                VarHandle.storeStoreFence();
                HandlerWrapper executor = (HandlerWrapper) adapter.callbackHandler;
                if (executor.handler.getLooper().getThread().isAlive()) {
                    executor.post(helper);
                }
                return;
            }
            /**
             * Kind 14: refreshes the device card from DeviceInfo: name, images, update indicators
             * and feature panels.
             */
            case 14: {
                BeatsCardFragment fragment = (BeatsCardFragment) target;
                DeviceInfo info = (DeviceInfo) argument;
                fragment.deviceNameText.setText(info.name);
                BeatsDeviceCardPresenter presenter = (BeatsDeviceCardPresenter) fragment.presenter;
                presenter.getClass();
                ProductSupport productSupport = new ProductSupport();
                int productId = presenter.device.getProductId();
                // An unsupported product shows the single default image, light when the presenter
                // has a color option and dark otherwise, and hides all four per-bud views.
                if (!productSupport.isSupported(productId)) {
                    if (((BeatsDeviceCardPresenter) fragment.presenter).hasColorOption()) {
                        fragment.deviceImageView.setImageResource(R.drawable.img_default_light);
                    } else {
                        fragment.deviceImageView.setImageResource(R.drawable.img_default_dark);
                    }
                    fragment.deviceImageView.setVisibility(View.VISIBLE);
                    fragment.deviceImageView.setAlpha(1.0f);

                    fragment.deviceImageViewLeft25.setVisibility(View.GONE);
                    fragment.deviceImageViewRight25.setVisibility(View.GONE);
                    fragment.deviceImageViewLeft.setVisibility(View.GONE);
                    fragment.deviceImageViewRight.setVisibility(View.GONE);
                } else {
                    Context ctx = fragment.getContext();
                    ConnectionManager2 cm = (ConnectionManager2) ConnectionManager.getInstance(ctx);
                    BeatsDeviceApi device = cm.getConnectedDevice();
                    // Update indicators need a connected device for which
                    // UpdateModeResolver.requiresUserConsent holds. isPending then means an update
                    // is pending or available, and it dims images to 0.5 alpha below.
                    boolean deviceAvailable = device != null && UpdateModeResolver.requiresUserConsent(device);
                    boolean isPending = deviceAvailable && (info.updatePending || info.updateAvailable);
                    View updateIcon = fragment.pendingUpdateView;
                    // Visibility by case: with no eligible device everything is hidden; pending
                    // shows only the pending icon; available shows only the three update-available
                    // views; otherwise only the pending icon is hidden and the other views keep
                    // their state.
                    if (!deviceAvailable) {
                        updateIcon.setVisibility(View.INVISIBLE);
                        fragment.updateAvailableImage.setVisibility(View.INVISIBLE);
                        fragment.updateAvailableText.setVisibility(View.INVISIBLE);
                        fragment.updateAvailableClickView.setVisibility(View.INVISIBLE);
                    } else if (info.updatePending) {
                        updateIcon.setVisibility(View.VISIBLE);
                        fragment.updateAvailableImage.setVisibility(View.INVISIBLE);
                        fragment.updateAvailableText.setVisibility(View.INVISIBLE);
                        fragment.updateAvailableClickView.setVisibility(View.INVISIBLE);
                    } else if (info.updateAvailable) {
                        updateIcon.setVisibility(View.INVISIBLE);
                        fragment.updateAvailableImage.setVisibility(View.VISIBLE);
                        fragment.updateAvailableText.setVisibility(View.VISIBLE);
                        fragment.updateAvailableClickView.setVisibility(View.VISIBLE);
                    } else {
                        updateIcon.setVisibility(View.INVISIBLE);
                    }
                    boolean monoLeft = info.monoLeft;
                    boolean monoRight = info.monoRight;
                    boolean leftOffline = info.leftOffline;
                    int style = info.style;
                    String urlLeft = info.urlLeft;
                    String urlRight = info.urlRight;
                    Context ctx2 = fragment.getContext();
                    ConnectionManager2 cm2 = (ConnectionManager2) ConnectionManager.getInstance(ctx2);
                    BeatsDeviceApi device2 = cm2.getConnectedDevice();
                    BeatsCardFragment.ImageLayout layoutMode;
                    // The single image is used for an untethered device whose info shows one
                    // image, when that view exists. Otherwise the left/right layout is used when
                    // the left bud is online and its view exists, then the three-view 25 layout
                    // when its view exists, and the single image as the last choice.
                    if (device2 == null || !device2.containsFeature(BeatsDevice.a.UNTETHERED) || device2.getUntetheredInfo() == null || !device2.getUntetheredInfo().showsSingleImage() || fragment.deviceImageView == null) {
                        if (!leftOffline && fragment.deviceImageViewLeft != null) {
                            layoutMode = BeatsCardFragment.ImageLayout.LEFT_RIGHT;
                        } else if (fragment.deviceImageViewLeft25 != null) {
                            layoutMode = BeatsCardFragment.ImageLayout.LEFT25_RIGHT25_RIGHT;
                        } else {
                            layoutMode = BeatsCardFragment.ImageLayout.DEFAULT;
                        }
                    } else {
                        layoutMode = BeatsCardFragment.ImageLayout.DEFAULT;
                    }
                    layoutMode.name();
                    if (layoutMode == BeatsCardFragment.ImageLayout.LEFT_RIGHT) {
                        fragment.deviceImageView.setVisibility(View.GONE);
                        fragment.deviceImageViewLeft25.setVisibility(View.GONE);
                        fragment.deviceImageViewRight25.setVisibility(View.GONE);
                        // Left/right layout: the other three image views are hidden. Pending
                        // images load from the URLs and the style only, while normal loads also
                        // take the variant.
                        if (isPending) {
                            fragment.deviceImageViewLeft.loadPendingImages(urlRight, urlLeft, style, EarSide.LEFT);
                            fragment.deviceImageViewRight.loadPendingImages(urlRight, urlLeft, style, EarSide.RIGHT);
                        } else {
                            fragment.deviceImageViewLeft.loadImages(info.urlRight, info.urlLeft, info.variant, info.style, EarSide.LEFT);
                            fragment.deviceImageViewRight.loadImages(info.urlRight, info.urlLeft, info.variant, info.style, EarSide.RIGHT);
                        }
                        fragment.deviceImageViewLeft.setVisibility(View.VISIBLE);
                        fragment.deviceImageViewRight.setVisibility(View.VISIBLE);
                        View leftView = fragment.deviceImageViewLeft;
                        // Alpha per bud: 0.5 while an update is pending, 0.2 for a bud in mono
                        // mode, 1.0 otherwise.
                        if (isPending) {
                            leftView.setAlpha(0.5f);
                        } else if (monoLeft) {
                            leftView.setAlpha(0.2f);
                        } else {
                            leftView.setAlpha(1.0f);
                        }
                        View rightView = fragment.deviceImageViewRight;
                        if (isPending) {
                            rightView.setAlpha(0.5f);
                        } else if (monoRight) {
                            rightView.setAlpha(0.2f);
                        } else {
                            rightView.setAlpha(1.0f);
                        }
                    } else {
                        // The left and right views are hidden as a pair, guarded only by whether
                        // the left view exists.
                        View leftView = fragment.deviceImageViewLeft;
                        if (leftView != null) {
                            leftView.setVisibility(View.GONE);
                            fragment.deviceImageViewRight.setVisibility(View.GONE);
                        }
                        // The 25 layout shows the left25, right25 and right views. The right
                        // view's alpha is 0.5 when pending and 1.0 otherwise, regardless of
                        // monoRight.
                        if (layoutMode == BeatsCardFragment.ImageLayout.LEFT25_RIGHT25_RIGHT) {
                            if (isPending) {
                                fragment.deviceImageViewLeft25.loadPendingImages(urlLeft, urlRight, style, EarSide.LEFT_25);
                                fragment.deviceImageViewRight25.loadPendingImages(urlLeft, urlRight, style, EarSide.RIGHT_25);
                                fragment.deviceImageViewRight.loadPendingImages(urlLeft, urlRight, style, EarSide.RIGHT);
                                fragment.deviceImageViewRight.setAlpha(0.5f);
                            } else {
                                fragment.deviceImageViewLeft25.loadImages(info.urlLeft, info.urlRight, info.variant, info.style, EarSide.LEFT_25);
                                fragment.deviceImageViewRight25.loadImages(info.urlLeft, info.urlRight, info.variant, info.style, EarSide.RIGHT_25);
                                fragment.deviceImageViewRight.loadImages(info.urlLeft, info.urlRight, info.variant, info.style, EarSide.RIGHT);
                                fragment.deviceImageViewRight.setAlpha(1.0f);
                            }
                            fragment.deviceImageViewRight.setVisibility(View.VISIBLE);

                            fragment.deviceImageViewLeft25.setVisibility(View.VISIBLE);
                            fragment.deviceImageViewRight25.setVisibility(View.VISIBLE);
                            View left25 = fragment.deviceImageViewLeft25;
                            if (isPending) {
                                left25.setAlpha(0.5f);
                            } else if (monoLeft) {
                                left25.setAlpha(0.2f);
                            } else {
                                left25.setAlpha(1.0f);
                            }
                            View right25 = fragment.deviceImageViewRight25;
                            if (isPending) {
                                right25.setAlpha(0.5f);
                            } else if (monoRight) {
                                right25.setAlpha(0.2f);
                            } else {
                                right25.setAlpha(1.0f);
                            }
                        } else {
                            // The single-image layout is dimmed only for a pending update; the
                            // mono flags do not affect it.
                            View deviceView = fragment.deviceImageView;
                            if (isPending) {
                                deviceView.setAlpha(0.5f);
                                fragment.deviceImageView.loadPendingImages(urlRight, urlLeft, style, EarSide.NULL);
                            } else {
                                deviceView.setAlpha(1.0f);
                                fragment.deviceImageView.loadImages(info.urlRight, info.urlLeft, info.variant, info.style, EarSide.NULL);
                            }
                            fragment.deviceImageView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                ArrayList features = info.features;
                // Only a non-empty feature list updates bud locations. Any ANC feature switches to
                // the sliding state layout and hides both feature panels; otherwise both panels
                // show the list filtered by filterSharingList.
                if (features != null && !features.isEmpty()) {
                    int n = features.size();
                    boolean anc = false;
                    for (int idx = 0; idx < n; idx++) {
                        Object o = features.get(idx);
                        DeviceFeatureInfo feat = (DeviceFeatureInfo) o;
                        if (feat.type.equals(BeatsDevice.a.ANC)) {
                            anc = true;
                            break;
                        }
                    }
                    fragment.updateBudLocation(info.leftLocation, info.rightLocation, ((BeatsDeviceCardPresenter) fragment.presenter).hasColorOption());
                    if (anc) {
                        View sliding = fragment.slidingStateLayout;
                        if (sliding != null) {
                            sliding.setVisibility(View.VISIBLE);
                        }
                        View features2 = fragment.featuresLayout;
                        if (features2 != null) {
                            features2.setVisibility(View.GONE);
                        }
                        View sharing = fragment.sharingFeaturesLayout;
                        if (sharing != null) {
                            sharing.setVisibility(View.GONE);
                        }
                    } else {
                        View features3 = fragment.featuresLayout;
                        if (features3 != null) {
                            features3.setVisibility(View.VISIBLE);
                            fragment.featuresLayout.setFeatures(fragment.filterSharingList(features));
                        }
                        View sharing = fragment.sharingFeaturesLayout;
                        if (sharing != null) {
                            sharing.setVisibility(View.VISIBLE);
                            fragment.sharingFeaturesLayout.setFeatures(fragment.filterSharingList(features));
                        }
                    }
                } else {
                    // An empty or null list hides both feature panels and leaves the sliding
                    // layout as it was.
                    View features4 = fragment.featuresLayout;
                    if (features4 != null) {
                        features4.setVisibility(View.GONE);
                    }
                    View sharing = fragment.sharingFeaturesLayout;
                    if (sharing != null) {
                        sharing.setVisibility(View.GONE);
                    }
                }
                return;
            }
            /**
             * Kind 15: passes the new state list to the sliding layout when that layout exists.
             */
            case 15: {
                BeatsCardFragment fragment = (BeatsCardFragment) target;
                ArrayList list2 = (ArrayList) argument;
                SlidingStateLayout layout = fragment.slidingStateLayout;
                if (layout != null) {
                    layout.setSlidingStateList(list2);
                }
                return;
            }
            /**
             * Kind 18: queries ids from the work database through performQuery with a kind 5
             * QueryCallback, then cancels the work for each id in turn.
             */
            case 18: {
                WorkDatabase db = (WorkDatabase) target;
                WorkContext ext = (WorkContext) argument;
                WorkDatabase2 dao = db.y();
                dao.getClass();
                Database lockDb = dao.database;
                QueryCallback predicate = new QueryCallback(5);
                VarHandle.storeStoreFence();
                List<String> ids = (List<String>) AppFlags.performQuery(lockDb, true, false, predicate);
                for (Object idObj : ids) {
                    String id = (String) idObj;
                    AppFlags.cancelWork(ext, id);
                }
                return;
            }
            /**
             * Kind 19: cancels the work whose id is the UUID's string form, after getClass
             * null-checks it.
             */
            case 19: {
                WorkContext ext = (WorkContext) target;
                UUID uuid = (UUID) argument;
                String id = uuid.toString();
                id.getClass();
                AppFlags.cancelWork(ext, id);
                return;
            }
            /**
             * Kind 21: sends the host and the capability to the host's connection callback as one
             * ConnectionMessage.
             */
            case 21: {
                ContextHost host = (ContextHostImpl) target;
                Capability cap = (Capability) argument;
                ConnectionCallback cb = host.connectionCallback;
                ConnectionMessage msg = new ConnectionMessage();
                msg.capability = cap;
                msg.host = host;
                VarHandle.storeStoreFence();
                cb.send(msg);
                return;
            }
            /**
             * Kind 22: every listener entry gets one result: a FilledSlot with the predicate's
             * slot when isFalse holds for the delegate's gate, otherwise EmptySlot.INSTANCE.
             */
            case 22: {
                List listeners = (List) target;
                Delegate delegate = (Delegate) argument;
                for (Object o : listeners) {
                    ListenerEntry entry = (ListenerEntry) o;
                    Object gate = delegate.gate;
                    FlagPredicate pred = entry.predicate;
                    SlotResult result = pred.isFalse(gate) ? new FilledSlot(pred.getSlot()) : EmptySlot.INSTANCE;
                    DeviceCallback deviceCb = entry.callback;
                    deviceCb.getClass();
                    deviceCb.deliver(result);
                }
                return;
            }
            /**
             * Kind 23: forwards the surface to the bound component's surface sink.
             */
            case 23: {
                ActivityBinding binding = (ActivityBinding) target;
                SurfaceInfo surface = (SurfaceInfo) argument;
                Object component = binding.component;
                ((ComponentHolder) component).surfaceSink.onSurface(surface);
                return;
            }
            /**
             * Kind 24: adds a 20sp circle 60 px left of and 20 px below the text view. It then
             * moves the circle to y = -100 with deceleration while fading alpha from 0.7 to 0,
             * both over 2000 ms; AnimationEndListener receives the container and the pulse view.
             */
            case 24: {
                ViewGroup container = (ViewGroup) target;
                TextView text = (TextView) argument;
                TextView pulse = new TextView(container.getContext());
                pulse.setText("○");
                pulse.setTextSize(20);
                pulse.setTextColor(android.graphics.Color.parseColor("#4FC3F7"));
                pulse.setAlpha(0.7f);
                pulse.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(-2, -2));
                pulse.setX(text.getX() - 60);
                pulse.setY(text.getY() + 20);
                container.addView(pulse);
                ObjectAnimator up = ObjectAnimator.ofFloat(pulse, "y", pulse.getY(), -100f);
                up.setDuration(2000);
                up.setInterpolator(new DecelerateInterpolator());
                ObjectAnimator fade = ObjectAnimator.ofFloat(pulse, "alpha", new float[]{0.7f, 0f});
                fade.setDuration(2000);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(up, fade);
                set.addListener(new AnimationEndListener(container, pulse, 1));
                set.start();
                return;
            }
            /**
             * Kind 25: pendingUpdates drops by the event's operation count, and the state is
             * applied only when it reaches 0. For example, 3 pending minus 2 leaves 1 and defers,
             * and a later event of 1 applies. The discontinuity flag stays set, and the reason is
             * the latest one seen.
             */
            case 25: {
                DeviceController controller = (DeviceController) target;
                StateUpdate event = (StateUpdate) argument;
                int remaining = controller.pendingUpdates -= event.operationCount;
                if (event.hasDiscontinuity) {
                    controller.pendingReason = event.discontinuityReason;
                    controller.hasPendingDiscontinuity = true;
                }
                if (remaining == 0) {
                    TimelineBase2 inner = ((PlaybackState) event.state).timeline;
                    boolean hadEmpty = controller.playbackState.timeline.isEmpty();
                    int resumeIndex = -1;
                    // A timeline that goes from non-empty to empty resets the masking index to -1
                    // and the masking position to 0.
                    if (!hadEmpty && inner.isEmpty()) {
                        controller.maskingIndex = -1;
                        controller.maskingPositionMs = 0L;
                    }
                    if (!inner.isEmpty()) {
                        ShuffledConcatenation concat = (ShuffledConcatenation) inner;
                        List children = Arrays.asList(concat.children);
                        // A non-empty timeline must be a ShuffledConcatenation whose children
                        // match the holders one to one, and each holder takes the child at its
                        // index.
                        StateChecks.verify(children.size() == controller.holders.size());
                        for (int i = 0; i < children.size(); i++) {
                            TimelineHolder entry = (TimelineHolder) controller.holders.get(i);
                            Object o = children.get(i);
                            entry.timeline = (TimelineBase2) o;
                        }
                    }
                    boolean pending = controller.hasPendingDiscontinuity;
                    long resumeMs = -9223372036854775807L;
                    boolean positionChanged = true;
                    if (pending) {
                        PlaybackState cur = (PlaybackState) event.state;
                        boolean bothEmpty = cur.timeline.isEmpty() && controller.playbackState.timeline.isEmpty();
                        boolean samePeriod = cur.mediaPeriodId.equals(controller.playbackState.mediaPeriodId);
                        boolean samePosition = cur.contentPositionUs == controller.playbackState.positionUs;
                        // The position counts as unchanged when both timelines are empty, or when
                        // the period id matches and the new content position equals the old
                        // position.
                        if (bothEmpty || samePeriod && samePosition) {
                            positionChanged = false;
                        }
                        if (positionChanged) {
                            resumeIndex = controller.getCurrentIndex();
                            // For a non-ad period, the resume position is the content position
                            // plus the period's offset in its window; for example, 5000 plus 2000
                            // gives 7000. Ads and empty timelines use the content position alone.
                            if (!inner.isEmpty() && !((PlaybackState) event.state).mediaPeriodId.isAd()) {
                                PlaybackState st = (PlaybackState) event.state;
                                ConfigEntry id2 = st.mediaPeriodId;
                                long base = st.contentPositionUs;
                                Object uid = id2.uid;
                                TimelinePeriod period = controller.period;
                                inner.getPeriodByUid(uid, period);
                                resumeMs = base + period.positionInWindowUs;
                            } else {
                                resumeMs = ((PlaybackState) event.state).contentPositionUs;
                            }
                        }
                    } else {
                        // Without a pending discontinuity, no resume index or position is passed
                        // and no position change is reported.
                        resumeIndex = -1;
                        positionChanged = false;
                    }
                    // The flag is cleared before applyState, so a later batch reports a
                    // discontinuity only if one of its own events carries one.
                    controller.hasPendingDiscontinuity = false;
                    controller.applyState((PlaybackState) event.state, 1, positionChanged, controller.pendingReason, resumeMs, resumeIndex);
                }
                return;
            }
            /**
             * Kind 27: resumes the continuation on the given dispatch target.
             */
            case 27: {
                Continuation cont = (Continuation) target;
                DispatchTarget disp = (DispatchTarget) argument;
                cont.resumeOn(disp);
                return;
            }
            /**
             * Kind 28: stores into result the processor's output for the binding, its options and
             * 0.
             */
            case 28: {
                BindingProcessor holder = (BindingProcessor) target;
                ActivityBinding binding = (ActivityBinding) argument;
                holder.result.set(holder.process(binding, holder.options, 0));
                return;
            }
            /**
             * Kind 29, and any kind not listed, report the track change event to the playback
             * session.
             */
            case 29:
            default: {
                PlaybackStatsTracker tracker = (PlaybackStatsTracker) target;
                TrackChangeEvent ev = (TrackChangeEvent) argument;
                tracker.playbackSession.reportTrackChangeEvent(ev);
            }
