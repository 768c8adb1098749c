// Piece of unnamed.SuspendBlock: cases of its switch (kind) at line 42 (0, 1, 2, 3, 4, 6, 7, 8, 9, 10, 12, 14, default); they wait for their callers (Compose internals 0, and kinds no file constructs)
import android.net.ConnectivityManager;
import androidx.work.impl.WorkDatabase;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

import kotlin.jvm.functions.Function0;
            /**
             * Rebuilds the node's outline from its shape, using the draw scope's current size and
             * layout direction, with the draw scope itself as the third argument. The result is
             * stored on the node.
             */
            case 0:
                OutlineNode outlineNode = (OutlineNode) this.firstArg;
                DrawScopeImpl drawScopeImpl = (DrawScopeImpl) this.secondArg;
                outlineNode.outline = outlineNode.shape.createOutline(drawScopeImpl.drawContext.getSize(), drawScopeImpl.getLayoutDirection(), drawScopeImpl);
                return Unit.INSTANCE;
            case 1:
                FlagPredicate flagPredicate = (FlagPredicate) this.firstArg;
                ListenerEntry listener = (ListenerEntry) this.secondArg;
                Delegate delegate = flagPredicate.state;
                /**
                 * getClass only makes a null state fail with NullPointerException before the lock
                 * is taken.
                 */
                delegate.getClass();
                /**
                 * Holding the lock keeps the removal and the empty check together, so no listener
                 * can be added between them while the receiver is being unregistered.
                 */
                synchronized (delegate.lock) {
                    // The receiver is unregistered only when this call really removed the listener
                    // and no listeners remain. Removing an absent listener, or one of several,
                    // leaves it registered.
                    if (delegate.listeners.remove(listener) && delegate.listeners.isEmpty()) {
                        Logger logger = Logger.getInstance();
                        int receiverTrackerInit = ReceiverTracker.$r8$clinit;
                        logger.getClass();
                        delegate.context.unregisterReceiver(delegate.receiver);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                WorkContext workContext = (WorkContext) this.firstArg;
                UUID uuid = (UUID) this.secondArg;
                Database database = workContext.workDatabase;
                /**
                 * The runnable gets the work context as its target and the id as its argument, and
                 * it runs inside one database transaction.
                 */
                DispatchRunnable dispatchRunnable = new DispatchRunnable(19);
                dispatchRunnable.target = workContext;
                dispatchRunnable.argument = uuid;
                database.runInTransaction(dispatchRunnable);
                /**
                 * Scheduling comes after the transaction has returned, so the schedulers read the
                 * rows that the transaction wrote.
                 */
                WorkScheduler.schedule(workContext.config, workContext.workDatabase, workContext.schedulers);
                return Unit.INSTANCE;
            case 3:
                // Finds the first group or slot holding the target and collects the frames leading to it.
                SearchContinuation searchContinuation = (SearchContinuation) this.firstArg;
                Object searchTarget = this.secondArg;
                CompositionState composition = searchContinuation.composition;
                GroupTable groupTable = composition.slotTable;
                /**
                 * This reader is closed in the finally block whether the search finds a match,
                 * finds none, or throws.
                 */
                GroupReader groupReader = groupTable.openReader();
                GroupLocation foundLocation = null;
                try {
                    search:
                    for (int group = 0; group < groupTable.groupCount; group++) {
                        if (groupReader.hasObjectKey(group)) {
                            Object key = groupReader.objectKey(group);
                            KeyedValue keyed = key instanceof KeyedValue ? (KeyedValue) key : null;
                            if (key == searchTarget || (keyed != null ? keyed.value : null) == searchTarget) {
                                foundLocation = new GroupLocation(group, null);
                                // This break and the labeled one below both end the whole search
                                // at the first match, so later groups are never examined.
                                break;
                            }
                        }
                        int[] groups = groupReader.groups;
                        int start = GroupArrays.dataIndex(groups, group);
                        int next = group + 1;
                        // A group's slots run from its data index up to the next group's start,
                        // which is read from the fifth int of the next group's five-int record.
                        // The last group runs to the reader's slot count. For example, start 10
                        // and next start 14 give 4 slots.
                        int slotCount = (next < groupReader.groupCount ? groups[next * 5 + 4] : groupReader.slotCount) - start;
                        for (int slot = 0; slot < slotCount; slot++) {
                            Object value = groupReader.slot(group, slot);
                            KeyedValue keyed = value instanceof KeyedValue ? (KeyedValue) value : null;
                            if (value == searchTarget || (keyed != null ? keyed.value : null) == searchTarget) {
                                foundLocation = new GroupLocation(group, slot);
                                break search;
                            }
                        }
                    }
                } finally {
                    groupReader.close();
                }
                List frames;
                if (foundLocation != null) {
                    // A second reader is opened to collect the frames, and it is also closed in a
                    // finally block.
                    GroupReader frameReader = groupTable.openReader();
                    ArrayList groupFrames;
                    try {
                        groupFrames = Checks.collectFrames(frameReader, foundLocation.group, foundLocation.slot);
                    } finally {
                        frameReader.close();
                    }
                    // The frames that lead to the match come first, followed by the composition's
                    // parent frames.
                    frames = CollectionsKt.plus(groupFrames, composition.getParentFrames());
                } else {
                    // With no match the frame list is empty, but the composition's scope is still
                    // returned with it.
                    frames = EmptyList.INSTANCE;
                }
                return new ResultPair(frames, composition.scope);
            case 4:
                EducationCardsCarouselActivity educationCardsCarouselActivity = (EducationCardsCarouselActivity) this.firstArg;
                Function0 computable = (Function0) this.secondArg;
                int defaultValue = EducationCardsCarouselActivity.DEFAULT_VALUE;
                educationCardsCarouselActivity.getClass();
                /**
                 * The callback runs synchronously first. Only then is the refresh block launched
                 * in the scope taken from the activity.
                 */
                computable.invoke();
                CoroutineLauncher.launch(ContextDrawables.lifecycleScope(educationCardsCarouselActivity), null, null, new RefreshVisibleItemBlock(educationCardsCarouselActivity, null, 3), 3);
                return Unit.INSTANCE;
            case 6:
                ((Ref.ObjectRef) this.firstArg).element = FlowSupport.stateIn((ValueFlow) this.secondArg, StartPolicy.DEFAULT);
                return Unit.INSTANCE;
            case 7:
                StateSource stateSource = (StateSource) this.firstArg;
                ScreenState screenState = (ScreenState) this.secondArg;
                /**
                 * The session value and the battery level are each read once here, so the returned
                 * pair is a snapshot that does not follow later changes.
                 */
                SessionValue sessionValue = (SessionValue) stateSource.getValue();
                Combined combined = new Combined((LevelRange) ((BatteryLevelState) screenState.stateHolder.levelSource).getValue(), sessionValue);
                StatePair statePair = new StatePair();
                statePair.state = screenState;
                statePair.session = sessionValue;
                statePair.combined = combined;
                return statePair;
            case 8:
                /**
                 * Pairs the observed scope and the observer with the default context in a new
                 * combiner, and returns the combiner itself instead of Unit.
                 */
                return new FlowCombiner((ObservedScope) this.firstArg, DefaultContext.INSTANCE, (Observer) this.secondArg);
            case 9:
                MultiRoleHolder multiRoleHolder = (MultiRoleHolder) this.firstArg;
                CompletionCallback completionCallback = (CompletionCallback) this.secondArg;
                /**
                 * The callback fires only if the counter reads zero at this moment. Otherwise
                 * nothing happens, and nothing waits for a later zero.
                 */
                if (((AtomicCounter) multiRoleHolder.primary).get() == 0) {
                    completionCallback.onComplete();
                }
                return Unit.INSTANCE;
            case 10:
                // Visits every occupied slot; each metadata word covers eight slots.
                SetHolder setHolder = (SetHolder) this.firstArg;
                SetVisitor setVisitor = (SetVisitor) this.secondArg;
                Object[] keys = setHolder.keys;
                long[] metadata = setHolder.metadata;
                /**
                 * lastGroup is length - 2, so the final metadata word is never read. With fewer
                 * than two words, no key is visited.
                 */
                int lastGroup = metadata.length - 2;
                if (lastGroup >= 0) {
                    int groupIndex = 0;
                    while (true) {
                        long word = metadata[groupIndex];
                        // A word that fails this mask test is skipped whole; a word that passes it
                        // is scanned byte by byte.
                        if ((((~word) << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                            // Gives 8 for each word before lastGroup and 7 for lastGroup itself.
                            // At groupIndex 1 with lastGroup 3, ~(-2) is 1 and 1 >>> 31 is 0. At
                            // groupIndex 3, ~0 is -1 and -1 >>> 31 is 1.
                            int slots = 8 - ((~(groupIndex - lastGroup)) >>> 31);
                            for (int slot = 0; slot < slots; slot++) {
                                // The low byte describes the current slot; a value below 128 marks
                                // a key to visit.
                                if ((word & 255) < 128) {
                                    // The key index is the word index times eight plus the byte
                                    // position, so word 2, byte 3 visits keys[19].
                                    setVisitor.visit(keys[(groupIndex << 3) + slot]);
                                }
                                // The signed shift brings the next slot's byte into the low eight
                                // bits.
                                word >>= 8;
                            }
                            // Only the word at lastGroup is scanned short, so this ends the walk
                            // right after it.
                            if (slots != 8) {
                                break;
                            }
                        }
                        if (groupIndex == lastGroup) {
                            break;
                        }
                        groupIndex++;
                    }
                }
                return Unit.INSTANCE;
            case 12:
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.firstArg;
                Function0 computable2 = (Function0) this.secondArg;
                /**
                 * Only the first caller that finds false flips the flag and runs the callback.
                 * Every later call, on any thread, does nothing.
                 */
                if (atomicBoolean.compareAndSet(false, true)) {
                    computable2.invoke();
                }
                return Unit.INSTANCE;
            case 14:
                NetworkObserver networkObserver = (NetworkObserver) this.firstArg;
                ConnectivityManager connectivityManager = (ConnectivityManager) this.secondArg;
                /**
                 * One lock guards the callback map and the cached network fields, so a removal and
                 * the teardown that follows it cannot interleave with another thread's changes.
                 */
                synchronized (NetworkMonitor.lock) {
                    Map callbacks = NetworkMonitor.callbacks;
                    callbacks.remove(networkObserver);
                    // The shared network callback is unregistered only when the last observer has
                    // gone. The cached network, pending request and registered flag are cleared
                    // with it, so the shared state reads as unregistered.
                    if (callbacks.isEmpty()) {
                        Logger networkLogger = Logger.getInstance();
                        int networkTrackerInit = NetworkTracker.$r8$clinit;
                        networkLogger.getClass();
                        connectivityManager.unregisterNetworkCallback(NetworkMonitor.networkCallback);
                        NetworkMonitor.activeNetwork = null;
                        NetworkMonitor.pendingRequest = null;
                        NetworkMonitor.registered = false;
                    }
                }
                return Unit.INSTANCE;
            default:
                // Updates the periodic "InfoUpdateWorker" in place, or enqueues it when absent or cancelled.
                WorkContext updateContext = (WorkContext) this.firstArg;
                TaskRequest request = (PeriodicTaskRequest) this.secondArg;
                WorkSpecStore specStore = updateContext.workDatabase.workSpecDao();
                List idStates = specStore.getIdAndStatesForName("InfoUpdateWorker");
                Object updateResult = null;
                /**
                 * More than one item under the name counts as a chain, and this update refuses
                 * chains.
                 */
                if (idStates.size() <= 1) {
                    WorkIdAndState current = (WorkIdAndState) CollectionsKt.firstOrNull(idStates);
                    if (current == null) {
                        List requests = CollectionsKt.listOf(request);
                        // With no existing item, the request is simply enqueued under the name
                        // with the KEEP policy.
                        ContinuationEnqueuer.enqueue(new WorkChain(updateContext, "InfoUpdateWorker", WorkPolicy.KEEP, requests, 0));
                    } else {
                        String currentId = current.id;
                        WorkSpecEntry currentSpec = specStore.getWorkSpec(currentId);
                        if (currentSpec == null) {
                            // If the listed id has no spec, this raises a state error; the null
                            // return after it is reached only if that call returns.
                            Errors.stateError(Strings.concat("WorkSpec with ", currentId, ", that matches a name \"InfoUpdateWorker\", wasn't found"));
                            return null;
                        }
                        // An existing one-time item cannot be made periodic, so the update stops
                        // here.
                        if (!currentSpec.isPeriodic()) {
                            OperationErrors.unsupported("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.");
                            return null;
                        }
                        // A cancelled item is deleted, and the request is enqueued in its place
                        // instead of being updated.
                        if (current.state == WorkState.CANCELLED) {
                            specStore.delete(currentId);
                            List retryRequests = CollectionsKt.listOf(request);
                            ContinuationEnqueuer.enqueue(new WorkChain(updateContext, "InfoUpdateWorker", WorkPolicy.KEEP, retryRequests, 0));
                        } else {
                            // The new spec is the request's spec carrying the existing item's id,
                            // so it replaces that item's definition.
                            WorkSpecEntry newSpec = WorkSpecEntry.copy(request.spec, current.id, null, null, 0, 0L, 0, 0, 0L, 0, 33554430);
                            WorkProcessor processor = updateContext.processor;
                            WorkDatabase workDatabase = updateContext.workDatabase;
                            WorkConfig config = updateContext.config;
                            List schedulers = updateContext.schedulers;
                            Set tags = request.tags;
                            String oneTime = "OneTime";
                            String workId = newSpec.id;
                            WorkSpecEntry oldSpec = workDatabase.workSpecDao().getWorkSpec(workId);
                            if (oldSpec == null) {
                                Errors.argumentError(Strings.concat("Worker with ", workId, " doesn't exist"));
                                return null;
                            }
                            // A finished item is left unchanged, and nothing is cancelled or
                            // scheduled.
                            if (oldSpec.state.isFinished()) {
                                UpdateOutcome outcome = UpdateOutcome.NOT_APPLIED;
                            } else {
                                // The XOR is true when exactly one spec is periodic, which means
                                // the types differ, so the update throws.
                                if (oldSpec.isPeriodic() ^ newSpec.isPeriodic()) {
                                    throw new UnsupportedOperationException(Strings.appendAll(new StringBuilder("Can't update ")
                                            .append(oldSpec.isPeriodic() ? "Periodic" : "OneTime").append(" Worker to "),
                                            newSpec.isPeriodic() ? "Periodic" : oneTime,
                                            " Worker. Update operation must preserve worker's type."));
                                }
                                boolean running = false;
                                synchronized (processor.lock) {
                                    // Whether the work is running is decided under the processor's
                                    // lock.
                                    if (processor.findRunning(workId) != null) {
                                        running = true;
                                    }
                                }
                                // Work that is not running is cancelled in every scheduler before
                                // its spec changes, and scheduled again after the transaction.
                                // Running work is left alone, and the task is told it is running.
                                if (!running) {
                                    Iterator iterator = schedulers.iterator();
                                    while (iterator.hasNext()) {
                                        ((SchedulerBackend) iterator.next()).cancel(workId);
                                    }
                                }
                                SpecUpdateTask updateTask = new SpecUpdateTask();
                                updateTask.database = workDatabase;
                                updateTask.oldSpec = oldSpec;
                                updateTask.newSpec = newSpec;
                                updateTask.schedulers = schedulers;
                                updateTask.workId = workId;
                                updateTask.tags = tags;
                                updateTask.isRunning = running;
                                // The old and new specs, tags and running state are applied in one
                                // transaction.
                                workDatabase.runInTransaction(updateTask);
                                if (!running) {
                                    WorkScheduler.schedule(config, workDatabase, schedulers);
                                }
                                UpdateOutcome outcome = UpdateOutcome.NOT_APPLIED;
                            }
                        }
                    }
                    // Unit marks an update that was handled; the chain case leaves the result
                    // null.
                    updateResult = Unit.INSTANCE;
                } else {
                    OperationErrors.unsupported("Can't apply UPDATE policy to the chains of work.");
                }
                return updateResult;
