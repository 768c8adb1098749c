// Piece of unnamed.TaskRunnable2: cases of its switch (kind) at line 63 (0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 13, 14, 15, 16, 17, 18, 19, 20, 21, 24, 25, 26, default); they wait for their callers' screens and library internals (none constructs them in the build or the cycle)
import kotlinx.coroutines.Job;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.Surface;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.work.impl.WorkDatabase;
import com.apple.vienna.v4.application.managers.ConnectedDevice;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
            case 0: {
                // Cases 0 to 3 each forward one android.media.metrics event to the tracker's
                // playback session: a network event, an error event, metrics and a state event, in
                // that order.
                PlaybackStatsTracker tracker = (PlaybackStatsTracker) this.payload;
                NetworkEvent event = (NetworkEvent) this.argument;
                tracker.playbackSession.reportNetworkEvent(event);
                return;
            }
            case 1: {
                PlaybackStatsTracker tracker = (PlaybackStatsTracker) this.payload;
                PlaybackErrorEvent event = (PlaybackErrorEvent) this.argument;
                tracker.playbackSession.reportPlaybackErrorEvent(event);
                return;
            }
            case 2: {
                PlaybackStatsTracker tracker = (PlaybackStatsTracker) this.payload;
                PlaybackMetrics metrics = (PlaybackMetrics) this.argument;
                tracker.playbackSession.reportPlaybackMetrics(metrics);
                return;
            }
            case 3: {
                PlaybackStatsTracker tracker = (PlaybackStatsTracker) this.payload;
                PlaybackStateEvent event = (PlaybackStateEvent) this.argument;
                tracker.playbackSession.reportPlaybackStateEvent(event);
                return;
            }
            /**
             * Case 4 hands the event data to the consumer unchanged.
             */
            case 4:
                ((EventConsumer) this.payload).accept((EventData) this.argument);
                return;
            case 5: {
                NetworkCallbackHolder holder = (NetworkCallbackHolder) this.payload;
                Context context = (Context) this.argument;
                // Case 5 listens for the connectivity-change broadcast; the receiver is built with
                // kind 6 and the holder, and case 6 below reads the holder back from
                // receiver.target.
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                context.registerReceiver(new TypedBroadcastReceiver(6, holder), filter);
                return;
            }
            case 6: {
                TypedBroadcastReceiver receiver = (TypedBroadcastReceiver) this.payload;
                Context context = (Context) this.argument;
                NetworkCallbackHolder holder = (NetworkCallbackHolder) receiver.target;
                // Case 6 classifies the active network as an int state for the holder, starting
                // from 6.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                int state = 6;
                NetworkInfo info = null;
                boolean queried = false;
                // A missing ConnectivityManager and a SecurityException both leave queried false,
                // and that maps to state 0.
                if (connectivityManager != null) {
                    try {
                        info = connectivityManager.getActiveNetworkInfo();
                        queried = true;
                    } catch (SecurityException ignored) {
                    }
                }
                if (!queried) {
                    state = 0;
                } else if (info != null && info.isConnected()) {
                    int type = info.getType();
                    // Types 0, 4 and 5 are mapped by subtype: subtype 2 gives 3, subtype 13 gives
                    // 5, subtype 20 gives 9, and subtype 16 is not listed, so the state stays 6.
                    if (type == 0 || type == 4 || type == 5) {
                        // Subtypes not listed keep the initial state
                        switch (info.getSubtype()) {
                            case 1:
                            case 2:
                                state = 3;
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 14:
                            case 15:
                            case 17:
                                state = 4;
                                break;
                            case 13:
                                state = 5;
                                break;
                            case 18:
                                state = 2;
                                break;
                            case 20:
                                state = 9;
                                break;
                            default:
                                break;
                        }
                    } else if (type == 1) {
                        // Type 1 gives 2, type 6 gives 5, type 9 gives 7, and any other connected
                        // type gives 8.
                        state = 2;
                    } else if (type == 6) {
                        state = 5;
                    } else if (type == 9) {
                        state = 7;
                    } else {
                        state = 8;
                    }
                } else {
                    state = 1;
                }
                // State 5 takes a detour, as with type 0 and subtype 13: a DisplayInfoCallback
                // owned by the holder is registered on the holder's executor and then unregistered
                // at once, and the holder gets 5 directly only if either call throws a
                // RuntimeException. Every other state goes straight to updateNetworkType.
                if (state == 5) {
                    try {
                        TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
                        DisplayInfoCallback displayCallback = new DisplayInfoCallback();
                        displayCallback.owner = holder;
                        tm.registerTelephonyCallback((Executor) holder.executor, displayCallback);
                        tm.unregisterTelephonyCallback(displayCallback);
                    } catch (RuntimeException ignored) {
                        holder.updateNetworkType(5);
                    }
                } else {
                    holder.updateNetworkType(state);
                }
                return;
            }
            case 7: {
                WorkProcessor processor = (WorkProcessor) this.payload;
                WorkSpecId workSpec = (WorkSpecId) this.argument;
                // Case 7 reports the spec to every listener as not executed (false), iterating
                // while the processor lock is held.
                synchronized (processor.lock) {
                    Iterator iterator = processor.listeners.iterator();
                    while (iterator.hasNext()) {
                        ((RequestListener) iterator.next()).onExecuted(workSpec, false);
                    }
                }
                return;
            }
            /**
             * Cases 8 and 9 each forward the argument to a single method on the payload.
             */
            case 8:
                ((SettingsPresenter) this.payload).handle((FrameSource) this.argument);
                return;
            case 9:
                ((TypefaceTarget) this.payload).applyTypeface((Typeface) this.argument);
                return;
            case 13: {
                TextureSurfaceHolder holder = (TextureSurfaceHolder) this.payload;
                SurfaceTexture texture = (SurfaceTexture) this.argument;
                // Case 13 swaps in a new Surface built from the incoming texture; the old texture
                // and surface are read first so they can be released afterwards.
                SurfaceTexture oldTexture = holder.texture;
                Surface oldSurface = holder.surface;
                Surface newSurface = new Surface(texture);
                holder.texture = texture;
                holder.surface = newSurface;
                // Each callback's preview is moved to the new surface before the old pair is
                // released, so no preview is left on a released surface; on the first run both old
                // values are null and nothing is released.
                Iterator iterator = ((CopyOnWriteArrayList<PreviewSurfaceCallback>) holder.callbacks).iterator();
                while (iterator.hasNext()) {
                    ((PreviewSurfaceCallback) iterator.next()).preview.setSurface(newSurface);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                return;
            }
            case 14: {
                // Case 14 stops the queued task on the context's task queue, passing 3.
                TransitionContext context2 = (TransitionContext) this.payload;
                QueuedTask queuedTask = (QueuedTask) this.argument;
                ((TaskQueue) context2.slot).stop(queuedTask, 3);
                return;
            }
            case 15: {
                Runnable runnable = (Runnable) this.payload;
                DelegateRegistry delegate = (DelegateRegistry) this.argument;
                // Case 15: finish runs in finally, so the registry is finished even when the
                // runnable throws, and the exception still propagates.
                try {
                    runnable.run();
                } finally {
                    delegate.finish();
                }
                return;
            }
            case 16: {
                TwsPairingFragment pairingFragment = (TwsPairingFragment) this.payload;
                String message = (String) this.argument;
                // Case 16 shows the creating-group layout (0 is View.VISIBLE) with the message and
                // a rotation animation, and sets the instructions, partner list and
                // mode-confirmation views to View.GONE (8).
                pairingFragment.creatingGroupLayout.setVisibility(0);
                pairingFragment.creatingTitle.setText(message);
                Animation loadAnimation = AnimationUtils.loadAnimation(pairingFragment.getHostContext(), R.anim.rotation_progress);
                pairingFragment.loadingView.startAnimation(loadAnimation);
                pairingFragment.instructionsLayout.setVisibility(8);
                pairingFragment.partnerListView.setVisibility(8);
                pairingFragment.changeModeConfirmationView.setVisibility(8);
                return;
            }
            case 17: {
                TwsPairingFragment pairingFragment2 = (TwsPairingFragment) this.payload;
                PartnerInfo partnerInfo = (PartnerInfo) this.argument;
                // Case 17 appends the partner to the list held in the adapter's owner field and
                // refreshes the adapter; duplicates are not checked.
                MultiTypeAdapter adapter2 = pairingFragment2.partnerListAdapter;
                ((ArrayList) adapter2.owner).add(partnerInfo);
                adapter2.refresh();
                return;
            }
            case 18: {
                HandlerPoster poster = (HandlerPoster) this.payload;
                EventPayload data = (EventPayload) this.argument;
                PreviewSurfaceCallback callback = poster.listener;
                String id = BrowserConstants.NAME;
                // Case 18 passes the event payload to EventDispatch together with the preview's
                // device state.
                EventDispatch.deliver(callback.preview.deviceState, data);
                return;
            }
            case 19: {
                HandlerPoster poster2 = (HandlerPoster) this.payload;
                SurfaceInfo info2 = (SurfaceInfo) this.argument;
                PreviewSurfaceCallback callback2 = poster2.listener;
                String name = BrowserConstants.NAME;
                DeviceController controller = callback2.preview;
                // Case 19 wraps the surface info in a MessageTask and sends it to the controller's
                // handler as event 25.
                MessageTask message2 = new MessageTask(1);
                message2.payload = info2;
                controller.handler.sendEvent(25, message2);
                return;
            }
            case 20: {
                HandlerPoster poster3 = (HandlerPoster) this.payload;
                Object stateEntry = this.argument;
                PreviewSurfaceCallback preview2 = poster3.listener;
                String name = BrowserConstants.NAME;
                DeviceController preview3 = preview2.preview;
                StateMachine stateMachine = preview3.stateMachine;
                // Case 20 sends event 26 to the state machine under its current token, with a
                // callback that targets the state entry; when the entry is the controller's
                // current one (identity comparison), a second event 26 also goes to the handler.
                StateToken token = stateMachine.currentToken();
                DelegatingCallback callback3 = new DelegatingCallback(19);
                callback3.target = stateEntry;
                stateMachine.send(token, 26, callback3);
                if (preview3.current == stateEntry) {
                    preview3.handler.sendEvent(26, new ArgumentChecks(17));
                }
                return;
            }
            case 21: {
                HandlerPoster handlerPoster = (HandlerPoster) this.payload;
                LockedObject lockObject = (LockedObject) this.argument;
                // Acquires the monitor so the object's latest state is visible
                synchronized (lockObject) {
                }
                // After the monitor step, case 21 resolves a token for the state machine's current
                // entry value and sends event 1020 with a callback that targets the locked object.
                PreviewSurfaceCallback callback5 = handlerPoster.listener;
                String name = BrowserConstants.NAME;
                StateMachine stateMachine2 = callback5.preview.stateMachine;
                StateToken token2 = stateMachine2.tokenFor((ConfigEntry) stateMachine2.entry.value);
                DelegatingCallback callback6 = new DelegatingCallback(18);
                callback6.target = lockObject;
                stateMachine2.send(token2, 1020, callback6);
                return;
            }
            case 24: {
                WakeLockRequest request = (WakeLockRequest) this.payload;
                AtomicBoolean released = (AtomicBoolean) this.argument;
                WakeLockHolder wakeLockHolder = (WakeLockHolder) request.wakeLockManager;
                // Case 24 does nothing unless the released flag is set; when it is set, the
                // release runs as kind 25 on a new named thread instead of the caller's.
                if (released.get()) {
                    TaskRunnable2 task2 = new TaskRunnable2(25);
                    task2.payload = wakeLockHolder;
                    task2.argument = released;
                    new Thread(task2, "ExoPlayer:WakeLockManager").start();
                }
                return;
            }
            case 25: {
                WakeLockHolder wakeLockManager = (WakeLockHolder) this.payload;
                AtomicBoolean released2 = (AtomicBoolean) this.argument;
                synchronized (wakeLockManager) {
                    // The flag is checked again under the holder's monitor, so the release is
                    // skipped if the flag was cleared after case 24 checked it; a null wake lock
                    // is skipped too.
                    if (released2.get()) {
                        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) wakeLockManager.wakeLock;
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                return;
            }
            case 26: {
                TaskQueue queue = (TaskQueue) this.payload;
                QueuedTask request2 = (QueuedTask) this.argument;
                WorkProcessor processor2 = (WorkProcessor) queue.processor;
                WorkSpecId workSpecFromRequest = request2.workSpec;
                String id2 = workSpecFromRequest.id;
                ArrayList dependencyIds = new ArrayList();
                WorkDatabase db = processor2.workDatabase;
                ExpeditedJobKey key = new ExpeditedJobKey();
                key.processor = processor2;
                key.names = dependencyIds;
                key.id = id2;
                // Case 26 asks the database, through p with a key holding the processor, the id
                // and an empty name list, for a donor; if there is none, the work starts through
                // startWork.
                ExpeditedJobDonor donor = (ExpeditedJobDonor) db.p(key);
                if (donor == null) {
                    Logger2 logger = Logger2.get();
                    workSpecFromRequest.toString();
                    logger.getClass();
                    processor2.startWork(workSpecFromRequest);
                    return;
                }
                synchronized (processor2.lock) {
                    boolean hasActiveWorker;
                    // The nested block takes the same lock again, which Java monitors allow
                    // because they are reentrant.
                    synchronized (processor2.lock) {
                        hasActiveWorker = processor2.getWorker(id2) != null;
                    }
                    if (hasActiveWorker) {
                        // When a worker is already active for the id, the request joins the
                        // pending set only if its generation matches that of a task already in the
                        // set; generations 2 and 2 add it, while 2 and 3 send it to startWork.
                        Set pendingTaskSet = (Set) processor2.pendingWorkIds.get(id2);
                        if (((QueuedTask) pendingTaskSet.iterator().next()).workSpec.generation == workSpecFromRequest.generation) {
                            pendingTaskSet.add(request2);
                            Logger2 logger2 = Logger2.get();
                            workSpecFromRequest.toString();
                            logger2.getClass();
                        } else {
                            processor2.startWork(workSpecFromRequest);
                        }
                        return;
                    }
                    // When no worker is active, a donor from a different generation is not reused
                    // and the work starts normally.
                    if (donor.generation != workSpecFromRequest.generation) {
                        processor2.startWork(workSpecFromRequest);
                        return;
                    }
                    Context context3 = processor2.context;
                    ServiceConfig config = processor2.config;
                    TransitionContext transitionContext = processor2.taskExecutor;
                    WorkDatabase database = processor2.workDatabase;
                    Context appContext = context3.getApplicationContext();
                    new WorkerSetup();
                    // Builds a SuspendOwner around the donor and its record, and gives it the
                    // processor's context, config, executor, database and DAOs.
                    SuspendOwner owner = new SuspendOwner();
                    owner.requestResult = donor;
                    owner.context = appContext;
                    owner.record = donor.record;
                    owner.transitionContext = transitionContext;
                    owner.config = config;
                    owner.store = config.store;
                    owner.processor = processor2;
                    owner.workDatabase = database;
                    owner.workSpecDao = database.y();
                    owner.dependencyDao = database.t();
                    owner.names = dependencyIds;
                    CollectionUtils.join(dependencyIds, ",", null, null, null, 62);
                    // The owner's job is a fresh Job; a second new Job is combined with the
                    // resolved slot to form the context the future runs in.
                    owner.job = Assertions.newJob();
                    Resolved resolved = (Resolved) owner.transitionContext.slot;
                    Job coroutineContext = Assertions.newJob();
                    // The run is launched as a future, and its completion triggers TaskRunnable
                    // kind 11 on the job executor, which removes this owner if it is still
                    // registered and notifies the listeners.
                    ListenableJob taskFuture = Checks.launchFuture(ButtonModeUtils.combine(resolved, coroutineContext), new WorkRunBlock(owner, null, 1));
                    TaskRunnable ripResultRunnable = new TaskRunnable(11);
                    ripResultRunnable.first = processor2;
                    ripResultRunnable.second = taskFuture;
                    ripResultRunnable.third = owner;
                    QueueExecutor jobExecutor = (QueueExecutor) processor2.taskExecutor.executor;
                    // TaskRunnable case 11 synchronizes on this same processor lock, so when it
                    // runs on another thread it cannot act until the map entries below are in
                    // place.
                    taskFuture.future.addListener(ripResultRunnable, jobExecutor);
                    // Registers the owner under the id and starts a fresh pending set holding only
                    // this request, so later requests with the same generation join it at the
                    // check above.
                    processor2.enqueuedWorkers.put(id2, owner);
                    HashSet<QueuedTask> requestSet = new HashSet<>();
                    requestSet.add(request2);
                    processor2.pendingWorkIds.put(id2, requestSet);
                }
                Logger2 logger3 = Logger2.get();
                workSpecFromRequest.toString();
                logger3.getClass();
                return;
            }
            default: {
                ConnectionRequest connectionRequest = (ConnectionRequest) this.payload;
                ConnectionCallback connection = (ConnectionCallback) this.argument;
                // The default case attaches the callback only when the request is not yet
                // connected, storing the callback on the request before calling attach.
                if (!connectionRequest.connected) {
                    connectionRequest.callback = connection;
                    connection.attach(connectionRequest);
                }
                return;
            }
