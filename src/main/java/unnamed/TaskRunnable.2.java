// Piece of unnamed/TaskRunnable.java: its imports for the kinds below, the flag run() declares for case 11, and the cases of its switch (this.kind) in run(): 0, 3-12 and the default (kinds 1 and 2, BeatsClient's, are back); they wait for their callers (library internals: media3/Compose/WorkManager), none of which is in the build or the cycle.
import android.media.AudioTrack;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import androidx.work.Worker;
import androidx.work.impl.WorkDatabase;
import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
        /**
         * Result handed to the listeners in case 11; it stays true when reading the future's value
         * throws InterruptedException or ExecutionException.
         */
        boolean z = true;
            case 0:
                /**
                 * Case 0 tears down an AudioTrack: first is the track, second the Handler whose
                 * thread is told about it, and third the listener that gets wrapped and posted
                 * there.
                 */
                AudioTrack audioTrack = (AudioTrack) this.first;
                Handler handler = (Handler) this.second;
                ReleaseListener releaseListener = (ReleaseListener) this.third;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // This runs in finally, so the listener post and the count decrement still
                    // happen when flush or release throws; the post is skipped once the handler's
                    // looper thread is no longer alive.
                    if (handler.getLooper().getThread().isAlive()) {
                        AfterAnimationModifier afterAnimationModifier = new AfterAnimationModifier(13);
                        afterAnimationModifier.target = releaseListener;
                        // Orders the target store before the wrapper is handed to the handler, so
                        // the thread that runs it sees the field set.
                        VarHandle.storeStoreFence();
                        handler.post(afterAnimationModifier);
                    }
                    // PlayerState.count is a shared count guarded by PlayerState.lock, and the
                    // release that brings it to 0 shuts the shared executor down and clears it;
                    // with two live tracks the count goes 2, 1, 0, and only the second release
                    // shuts it down.
                    synchronized (PlayerState.lock) {
                        if (--PlayerState.count == 0) {
                            ExecutorService executorService = PlayerState.executor;
                            executorService.shutdown();
                            PlayerState.executor = null;
                        }
                    }
                }
                return;
            case 3:
                /**
                 * Case 3 queries work ids through the database's DAO with a helper carrying the
                 * string from second, then removes each id from the WorkContext in third.
                 */
                WorkDatabase workDatabase = (WorkDatabase) this.first;
                String str = (String) this.second;
                WorkContext workContext = (WorkContext) this.third;
                WorkDatabase2 dm = workDatabase.y();
                Database database = dm.database;
                QueryHelper2 queryHelper2 = new QueryHelper2(20);
                queryHelper2.size = str;
                VarHandle.storeStoreFence();
                for (String s : (List<String>) QueryHelper.queryWorkIds(database, true, false, queryHelper2)) {
                    QueryHelper.remove(workContext, s);
                }
                return;
            case 4:
                ActivityBinding activityBinding = (ActivityBinding) this.first;
                ResultCallback2 resultCallback2 = (ResultCallback2) this.second;
                ResponseWrapper responseWrapper = (ResponseWrapper) this.third;
                /**
                 * Case 4 checks for cancellation first: a canceled request goes to onFailure with
                 * an IOException("Canceled") instead of receiving the response.
                 */
                Request request = (Request) activityBinding.target;
                if (request.handle.isCanceled()) {
                    resultCallback2.onFailure(request, new IOException("Canceled"));
                } else {
                    resultCallback2.onSuccess(request, responseWrapper);
                }
                return;
            case 5:
                ActivityBinding activityBinding2 = (ActivityBinding) this.first;
                ResultCallback2 resultCallback22 = (ResultCallback2) this.second;
                Throwable th = (Throwable) this.third;
                /**
                 * Case 5 forwards the stored Throwable to onFailure, together with the request
                 * held by the binding.
                 */
                resultCallback22.onFailure((Request) activityBinding2.target, th);
                return;
            case 6:
                ViewGroup viewGroup = (ViewGroup) this.first;
                View view = (View) this.second;
                AnimationEffect animationEffect = (AnimationEffect) this.third;
                /**
                 * The view's pending transition in the parent ends before the effect is removed
                 * from its holder.
                 */
                viewGroup.endViewTransition(view);
                ((ItemHolder) animationEffect.transition.holder).remove(animationEffect);
                return;
            case 7:
                LoaderHolder loaderHolder = (LoaderHolder) this.first;
                LoadCallback loadCallback = (LoadCallback) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    // A null provider config becomes a RuntimeException, so the catch below
                    // reports it through the same onError path as any other load failure.
                    EmojiConfig config = ContextUtil.findProvider(loaderHolder.context);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    EmojiCompatLoader emojiCompatLoader = (EmojiCompatLoader) config.metadataLoader;
                    synchronized (emojiCompatLoader.lock) {
                        emojiCompatLoader.executor = threadPoolExecutor;
                    }
                    MetadataLoader metadataLoader = (MetadataLoader) config.metadataLoader;
                    // The wrapper carries both the callback and the executor, and the fence orders
                    // those stores before load receives it.
                    LoaderCallbackWrapper callbackWrapper = new LoaderCallbackWrapper();
                    callbackWrapper.callback = loadCallback;
                    callbackWrapper.executor = threadPoolExecutor;
                    VarHandle.storeStoreFence();
                    metadataLoader.load(callbackWrapper);
                } catch (Throwable th2) {
                    // The executor is shut down only on this failure path; on success it stays
                    // with the loader and the wrapper.
                    loadCallback.onError(th2);
                    threadPoolExecutor.shutdown();
                }
                return;
            case 8:
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.first;
                FutureCompleter futureCompleter = (FutureCompleter) this.second;
                CallableTask callableTask = (CallableTask) this.third;
                /**
                 * Case 8: if the flag is already set, the callable is skipped and the completer is
                 * left untouched; otherwise the call's result is discarded and the completer gets
                 * null or the thrown error.
                 */
                if (!atomicBoolean.get()) {
                    try {
                        callableTask.call();
                        futureCompleter.set(null);
                    } catch (Throwable th3) {
                        futureCompleter.setException(th3);
                    }
                }
                return;
            case 9:
                Presenter presenter = (Presenter) this.first;
                FixedListBuilder builder = (FixedListBuilder) this.second;
                ConfigEntry configEntry = (ConfigEntry) this.third;
                StateMachine stateMachine = presenter.stateMachine;
                /**
                 * Case 9 copies the built list into the binding and records first and last only
                 * when the list is non-empty, so an empty build keeps the previous first and last.
                 */
                ArrayFixedList items = builder.build();
                EndCallBinding binding = stateMachine.binding;
                PlayerHandle player = stateMachine.player;
                binding.items = FixedList.copyOf(items);
                if (!items.isEmpty()) {
                    binding.first = (ConfigEntry) items.get(0);
                    binding.last = configEntry;
                }
                /**
                 * The primary entry is created only while it is null, from the items, the first
                 * entry and the periods; later runs keep it and only refresh the binding from the
                 * player's timeline.
                 */
                if ((ConfigEntry) binding.primary == null) {
                    binding.primary = EndCallBinding.create(player, (FixedList) binding.items, (ConfigEntry) binding.first, (TimelinePeriod) binding.periods);
                }
                binding.update(((PlayerHandleImpl) player).timeline());
                return;
            case 10:
                /**
                 * Case 10 unpacks the Pair into an Integer and a ConfigEntry and passes both, with
                 * the interpolator, to the owner's state machine.
                 */
                EventForwarder eventForwarder = (EventForwarder) this.first;
                Pair pair = (Pair) this.second;
                TimedCurveInterpolator interpolator = (TimedCurveInterpolator) this.third;
                ((StateMachine) eventForwarder.owner.state).onUpstreamDiscarded((Integer) pair.first, (ConfigEntry) pair.second, interpolator);
                return;
            case 11:
                WorkProcessor workProcessor = (WorkProcessor) this.first;
                CompleterRef completerRef = (CompleterRef) this.second;
                SuspendOwner suspendOwner = (SuspendOwner) this.third;
                try {
                    // When this runs as the future's completion listener, as TaskRunnable2 case 26
                    // registers it, the future is already done, so get does not wait.
                    z = (Boolean) completerRef.value.get();
                } catch (InterruptedException | ExecutionException unused) {
                }
                synchronized (workProcessor.lock) {
                    RequestKey key = LazyFactory.toRequestKey(suspendOwner.spec);
                    String str2 = key.id;
                    // The worker is removed only when the one registered for this id is this same
                    // owner (an identity check), so a newer worker started for the id stays
                    // registered.
                    if (workProcessor.getWorker(str2) == suspendOwner) {
                        workProcessor.removeWorker(str2);
                    }
                    Logger2.get();
                    ArrayList listeners = workProcessor.listeners;
                    // The size is read once and the list is indexed directly; every listener gets
                    // the request key and z while the processor lock is held.
                    int size = listeners.size();
                    int index = 0;
                    while (index < size) {
                        Object listenerObject = listeners.get(index);
                        index++;
                        ((RequestListener) listenerObject).onExecuted(key, z);
                    }
                }
                return;
            case 12:
                Notifier notifier = (Notifier) this.first;
                Boolean result = (Boolean) this.second;
                Payload payload = (Payload) this.third;
                Listener listener = notifier.listener;
                /**
                 * Case 12: when no listener is set, the result and payload are dropped.
                 */
                if (listener != null) {
                    listener.onResult(result, payload);
                }
                return;
            default:
                AtomicBoolean atomicBoolean2 = (AtomicBoolean) this.first;
                FutureCompleter futureCompleter2 = (FutureCompleter) this.second;
                WorkerHolder workerHolder = (WorkerHolder) this.third;
                /**
                 * The default case mirrors case 8, except that the completer receives the value
                 * returned by the worker's b().
                 */
                if (!atomicBoolean2.get()) {
                    try {
                        futureCompleter2.set(((Worker) workerHolder.worker).b());
                    } catch (Throwable th4) {
                        futureCompleter2.setException(th4);
                    }
                }
                return;
