/*
 * Packs many small two-argument lambdas into one Function2: kind, fixed at construction, selects a
 * branch, and target holds the object that branch captured, so target must hold the type that
 * branch casts it to before invoke. Branches cover a device property comparison, rendering calls,
 * release handling, saveable-list checks, reactions to sets of changed objects, a flow context
 * check and text searches. Several branches walk flat hash sets group by group under a lock, then
 * do any resume or signal send after the lock is released. Kinds above 14 or below 0 take the
 * default branch.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import com.apple.vienna.v5.data.database.Property;
import com.apple.vienna.v5.data.models.DeviceWithProperties;
import com.apple.vienna.v5.data.models.properties.DeviceProperty;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class StepFunction implements Function2 {
    public Object target;
    /**
     * Chooses the branch in invoke; each value expects its own types for target, first and second.
     */
    public final int kind;

    public StepFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Object result = null;
        switch (kind) {
            case 0: {
                // Kind 0 compares one property across two device lists: the current list comes in
                // first and the previous list in second. Devices lacking the property are dropped
                // from both lists.
                Property property = (Property) this.target;
                List<DeviceWithProperties> devices = (List<DeviceWithProperties>) first;
                List<DeviceWithProperties> previousDevices = (List<DeviceWithProperties>) second;
                // Get properties from devices
                List<DeviceProperty> properties = new ArrayList<>();
                for (DeviceWithProperties item : devices) {
                    DeviceProperty deviceProperty = item.getProperty(property);
                    if (deviceProperty != null) {
                        properties.add(deviceProperty);
                    }
                }
                // Get previous properties
                List<DeviceProperty> previousProperties = new ArrayList<>();
                for (DeviceWithProperties item : previousDevices) {
                    DeviceProperty deviceProperty = item.getProperty(property);
                    if (deviceProperty != null) {
                        previousProperties.add(deviceProperty);
                    }
                }
                // True once any property has the same value as the previous one of the same device
                boolean matched = false;
                for (DeviceProperty property2 : properties) {
                    if (!matched) {
                        Object value = property2.getValue();
                        DeviceProperty previousProperty = null;
                        for (DeviceProperty property4 : previousProperties) {
                            // The previous value is looked up by Bluetooth address, taking the
                            // first previous entry with that address.
                            if (Intrinsics.areEqual(property4.getDeviceBtAddress(), property2.getDeviceBtAddress())) {
                                previousProperty = property4;
                                break;
                            }
                        }
                        // A device with no previous entry is compared against null, so a current
                        // null value counts as a match. Example: current A=1, B=2 and previous
                        // A=3, B=2 give a failed check for A, a match for B, and a result of true;
                        // an empty property list gives false.
                        if (!Intrinsics.areEqual(value, previousProperty != null ? previousProperty.getValue() : null)) {
                            matched = false;
                            continue;
                        }
                    }
                    // Reached on the first match and on every later pass, so matched never returns
                    // to false once set.
                    matched = true;
                }
                return matched;
            }
            case 1: {
                ScreenModel model = (ScreenModel) this.target;
                UiComposer composer = (UiComposer) first;
                // Kind 1 renders the captured model with the composer taken from first; second is
                // not read.
                ComposableContent.render(model, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 2: {
                ReleaseDispatcher dispatcher = (ReleaseDispatcher) this.target;
                // Kind 2 handles one released value in second. The three type tests are
                // independent, so an object that implements several types gets each treatment.
                if (second instanceof ReusableNode) {
                    ReusableNode node = (ReusableNode) second;
                    MutableFlatHashSet deactivating = dispatcher.deactivating;
                    // The deactivating set is created on first use and stored on the dispatcher,
                    // where later calls reuse it.
                    if (deactivating == null) {
                        MutableFlatHashSet empty = FlatHashSets.EMPTY;
                        deactivating = new MutableFlatHashSet();
                        dispatcher.deactivating = deactivating;
                    }
                    deactivating.insert(node);
                    dispatcher.releaseCallbacks.add(node);
                }
                if (second instanceof RememberedHolder) {
                    dispatcher.forget((RememberedHolder) second);
                }
                if (second instanceof ReleasableObject) {
                    ((ReleasableObject) second).release();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                UiComposer composer = (UiComposer) first;
                int changed = (Integer) second;
                // Kind 3 passes the low bit of the changed flags, plus whether the low two bits
                // differ from 2, to shouldExecute; when that returns false the group is skipped.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    throw null;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 4: {
                SectionModel section = (SectionModel) this.target;
                UiComposer composer = (UiComposer) first;
                Builders.render(section, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            }
            case 5: {
                // Kind 5 wraps a saver: each item of the list it produces is checked against the
                // scope's registry, and null items or a missing registry skip the check.
                Function2 saver = (Function2) this.target;
                SaveScope scope = (SaveScope) first;
                List list = (List) saver.invoke(scope, second);
                int size = list.size();
                for (int counter = 0; counter < size; counter++) {
                    Object obj = list.get(counter);
                    if (obj != null) {
                        SaveRegistry registry = scope.registry;
                        if (registry != null && !registry.canBeSaved(obj)) {
                            // The message names the first index that fails; for example, a
                            // rejected item at index 2 stops the loop before index 3 is checked.
                            throw new IllegalArgumentException("item at index " + counter + " can't be saved: " + obj);
                        }
                    }
                }
                // An empty list saves as null; otherwise a new ArrayList holding the same items is
                // returned.
                return !list.isEmpty() ? new ArrayList<>(list) : null;
            }
            case 6: {
                // Kind 6 takes the set of changed objects in first and works while holding the
                // tracker lock. Every element of readSet goes to a callback holding that set and
                // the tracker, then every pending signal channel gets one trySend, and the pending
                // set is emptied.
                StateReadTracker tracker = (StateReadTracker) this.target;
                Set changed = (Set) first;
                synchronized (tracker.lock) {
                    FlatHashSet readSet = tracker.readSet;
                    CallbackFunction callback = new CallbackFunction(21);
                    callback.first = changed;
                    callback.second = tracker;
                    // Orders the writes to callback.first and callback.second before the callback
                    // is used.
                    VarHandle.storeStoreFence();
                    // Visit every occupied slot, eight metadata bytes per group
                    Object[] elements = readSet.elements;
                    long[] metadata = readSet.metadata;
                    // Groups 0 through metadata.length - 2 are scanned, so the last metadata word
                    // is never read. With length 3, groups 0 and 1 are scanned; with length 1,
                    // none are.
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            // The masked test lets a whole group of eight slots be skipped at
                            // once; only groups that pass are examined byte by byte.
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                // Every group before the last gets 8 slots and the last gets 7.
                                // With group 2 and lastGroup 2, ~0 is -1 and -1 >>> 31 is 1,
                                // giving 7, and the slots != 8 check then ends the loop.
                                int slots = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slots; slot++) {
                                    // Only slots whose low byte is below 128 are passed on; the
                                    // word shifts right one byte after each slot so the next
                                    // slot's byte moves down.
                                    if ((word & 0xffL) < 128L) {
                                        // The element index is group times eight plus slot; for
                                        // example, group 1 slot 3 is index 11.
                                        callback.call(elements[(group << 3) + slot]);
                                    }
                                    word >>= 8;
                                }
                                if (slots != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    MutableFlatHashSet signals = tracker.pendingSignals;
                    Object[] signalElements = signals.elements;
                    long[] signalMetadata = signals.metadata;
                    int lastSignalGroup = signalMetadata.length - 2;
                    if (lastSignalGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = signalMetadata[group];
                            // Same group scan as above, here over the tracker's pending signal
                            // channels.
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                int slots = 8 - (~(group - lastSignalGroup) >>> 31);
                                for (int slot = 0; slot < slots; slot++) {
                                    if ((word & 0xffL) < 128L) {
                                        ((SignalChannel) signalElements[(group << 3) + slot]).trySend(Unit.INSTANCE);
                                    }
                                    word >>= 8;
                                }
                                if (slots != 8) {
                                    break;
                                }
                            }
                            if (group == lastSignalGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    // Cleared under the same lock as the sends, so each channel pending at this
                    // call is sent to once and then dropped.
                    tracker.pendingSignals.clear();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                // Kind 7 records changed objects for the scheduler only while its state compares
                // at or above Idle; in any lower state the call records nothing and returns.
                RecomposeScheduler scheduler = (RecomposeScheduler) this.target;
                Set changed = (Set) first;
                synchronized (scheduler.stateLock) {
                    if (((SchedulerState) scheduler.currentState.getValue()).compareTo(SchedulerState.Idle) >= 0) {
                        MutableFlatHashSet changes = scheduler.changedStates;
                        // A SetWrapper is read through its backing flat set with the same group
                        // scan, while any other Set is iterated directly; both paths apply the
                        // same filter.
                        if (changed instanceof SetWrapper) {
                            MutableFlatHashSet backing = ((SetWrapper) changed).backingSet;
                            Object[] elements = backing.elements;
                            long[] metadata = backing.metadata;
                            int lastGroup = metadata.length - 2;
                            if (lastGroup >= 0) {
                                int group = 0;
                                while (true) {
                                    long word = metadata[group];
                                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                        int slots = 8 - (~(group - lastGroup) >>> 31);
                                        for (int slot = 0; slot < slots; slot++) {
                                            if ((word & 0xffL) < 128L) {
                                                Object element = elements[(group << 3) + slot];
                                                // Objects that are not a StateRecordOwner are always
                                                // kept; a StateRecordOwner is kept only when
                                                // isReadIn(1) returns true.
                                                if (!(element instanceof StateRecordOwner) || ((StateRecordOwner) element).isReadIn(1)) {
                                                    changes.add(element);
                                                }
                                            }
                                            word >>= 8;
                                        }
                                        if (slots != 8) {
                                            break;
                                        }
                                    }
                                    if (group == lastGroup) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                        } else {
                            for (Object element : changed) {
                                if (element instanceof StateRecordOwner && !((StateRecordOwner) element).isReadIn(1)) {
                                    continue;
                                }
                                changes.add(element);
                            }
                        }
                        // The continuation is taken while the lock is held but resumed only after
                        // the lock is released, below.
                        result = scheduler.takeWorkContinuation();
                    }
                }
                // A null result, including every call that found the state below Idle, resumes
                // nothing.
                if (result != null) {
                    ((ResumableContinuation) result).resume(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                // Kind 8 is a fold step over the emission context: first is the running count,
                // second is one element, and the result is the next count or Integer.MIN_VALUE on
                // a mismatch.
                SafeFlowCollector collector = (SafeFlowCollector) this.target;
                int count = (Integer) first;
                ContextElement element = (ContextElement) second;
                ContextKey key = element.getKey();
                ContextElement collectElement = collector.collectContext.get(key);
                // For the job element, the emitting job's parent chain is climbed through ScopeJob
                // links until it reaches the collecting job, a job of another type, or the top of
                // the chain.
                if (key == JobKeys.JOB) {
                    WorkJob collectJob = (WorkJob) collectElement;
                    WorkJob emissionJob = (WorkJob) element;
                    while (emissionJob != null) {
                        if (emissionJob == collectJob || !(emissionJob instanceof ScopeJob)) {
                            result = emissionJob;
                            break;
                        }
                        ParentLink parent = (ParentLink) JobFields.PARENT.get((ScopeJob) emissionJob);
                        if (parent != null) {
                            emissionJob = parent.getParent();
                            continue;
                        }
                        emissionJob = null;
                    }
                    // Emission must come from the collecting job or a scope below it. If the walk
                    // ends at any other job, or at null while a collecting job exists, this throws
                    // and names both jobs.
                    if (result != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + result + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString());
                    }
                    // A null collecting job adds nothing to the count; a matching non-null job
                    // adds one.
                    if (collectJob != null) {
                        count++;
                    }
                } else if (element != collectElement) {
                    // Any other element that is not the same instance as the collect context's
                    // element for its key turns the count into Integer.MIN_VALUE.
                    count = Integer.MIN_VALUE;
                } else {
                    count++;
                }
                return count;
            }
            case 9: {
                DeltaNode node = (DeltaNode) this.target;
                float deltaX = (Float) first;
                float deltaY = (Float) second;
                // Kind 9 launches a DeltaTask for the two deltas in the node's coroutine scope and
                // returns true without waiting for the task.
                Builders.launch(node.getCoroutineScope(), null, null, new DeltaTask(node, deltaX, deltaY, null), 3);
                return Boolean.TRUE;
            }
            case 10: {
                // Kind 10 sends at most one signal per call when any watched object appears in the
                // changed set in first; the check runs under the watcher lock and the send runs
                // after it.
                StateWatcher watcher = (StateWatcher) this.target;
                Set values = (Set) first;
                SignalChannel signal = null;
                synchronized (watcher.lock) {
                    MutableFlatHashSet watched = watcher.watchedSet;
                    if (watched == null) {
                        // With no watched flat set, the watchedStates collection is checked with
                        // containsAny instead.
                        if (CollectionUtils.containsAny((Iterable) values, watcher.watchedStates)) {
                            signal = watcher.changeSignal;
                            result = signal;
                        }
                    } else {
                        Object[] elements = watched.elements;
                        long[] metadata = watched.metadata;
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            scan: while (true) {
                                long word = metadata[group];
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    int slots = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slots; slot++) {
                                        // The labelled break leaves both loops at the first
                                        // watched element found in the changed set, leaving the
                                        // remaining slots unchecked.
                                        if ((word & 0xffL) < 128L && values.contains(elements[(group << 3) + slot])) {
                                            signal = watcher.changeSignal;
                                            result = signal;
                                            break scan;
                                        }
                                        word >>= 8;
                                    }
                                    if (slots != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                    }
                }
                if (result != null) {
                    ChannelResults.getOrThrow(signal.trySend(Unit.INSTANCE));
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Delegate this_registerObserver = (Delegate) this.target;
                Set set = (Set) first;
                // Kind 11 adds the changed set in first to pendingChanges without taking a lock. A
                // null reference becomes the set itself, a single set becomes a two-item list, and
                // an existing list gets the set appended.
                AtomicReference atomicReference = this_registerObserver.pendingChanges;
                Object current;
                Collection observers;
                // The loop retries from a fresh read whenever another thread changes the reference
                // between get and compareAndSet, so a concurrently added set is not overwritten.
                do {
                    current = atomicReference.get();
                    if (current == null) {
                        observers = (Collection) set;
                    } else if (current instanceof Set) {
                        observers = ListBuilders.listOf(new Set[]{(Set) current, set});
                    } else {
                        if (!(current instanceof List)) {
                            // Any other stored type is treated as an error and ends the call.
                            Print.fail("Unexpected notification");
                            Unreachable.raise();
                            return null;
                        }
                        observers = CollectionsKt.plus((Collection) current, ListBuilders.singleList(set));
                    }
                } while (!atomicReference.compareAndSet(current, observers));
                // A notify task holding the delegate goes to the scheduler only when shouldNotify
                // returns true; the change is added to pendingChanges either way.
                if (this_registerObserver.shouldNotify()) {
                    Function1 scheduler = this_registerObserver.scheduler;
                    NotifyTask task = new NotifyTask(2);
                    task.owner = this_registerObserver;
                    VarHandle.storeStoreFence();
                    scheduler.invoke(task);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                char[] chars = (char[]) this.target;
                CharSequence sequence = (CharSequence) first;
                int i = (Integer) second;
                // Kind 12 finds the first of the captured characters at or after index i,
                // case-sensitive, and returns its position with length 1, or null when none
                // occurs. Example: characters ',' and ';' searched in "a;b,c" from 0 give position
                // 1, length 1.
                int match = StringsKt.indexOfAny(sequence, chars, i, false);
                if (match >= 0) {
                    result = new ValuePair(match, 1);
                }
                return result;
            }
            case 13: {
                // Kind 13 finds the earliest occurrence of any captured string at or after
                // startIndex and returns its position and length, or null when there is none.
                List needles = (List) this.target;
                CharSequence sequence = (CharSequence) first;
                int startIndex = (Integer) second;
                ValuePair found;
                search: {
                    // A single needle goes through a direct case-sensitive indexOf.
                    if (needles.size() == 1) {
                        int size = needles.size();
                        if (size == 0) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        if (size != 1) {
                            ThrowingHelper.illegalArgument("List has more than one element.");
                            return result;
                        }
                        String needle = (String) needles.get(0);
                        int index = StringsKt.indexOf(sequence, needle, startIndex, false);
                        if (index >= 0) {
                            found = new ValuePair(index, needle);
                        } else {
                            found = null;
                        }
                    } else {
                        // With several needles, a negative start is raised to 0, then each
                        // position is tried against every needle in list order. The earliest
                        // position wins, and at equal positions the needle listed first wins;
                        // needles "ab" and "a" in "xab" from 0 give position 1 with "ab", so
                        // length 2.
                        startIndex = startIndex < 0 ? 0 : startIndex;
                        NumberProgression range = new NumberRange(startIndex, sequence.length(), 1);
                        int step = range.step;
                        int last = range.last;
                        // A String uses String.regionMatches and any other CharSequence uses the
                        // Kotlin helper; the search order is the same in both.
                        if (sequence instanceof String) {
                            // The search runs only when the start lies within the range; otherwise
                            // found becomes null at once.
                            if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                                while (true) {
                                    Iterator iterator = needles.iterator();
                                    Object candidate;
                                    String needle;
                                    do {
                                        if (!iterator.hasNext()) {
                                            candidate = null;
                                            break;
                                        }
                                        candidate = iterator.next();
                                        needle = (String) candidate;
                                    } while (!needle.regionMatches(0, (String) sequence, startIndex, needle.length()));
                                    String matched = (String) candidate;
                                    if (matched != null) {
                                        found = new ValuePair(startIndex, matched);
                                        break search;
                                    }
                                    if (startIndex == last) {
                                        break;
                                    }
                                    startIndex += step;
                                }
                                found = null;
                            } else {
                                found = null;
                            }
                        } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                            while (true) {
                                Iterator iterator = needles.iterator();
                                Object candidate;
                                String needle;
                                do {
                                    if (!iterator.hasNext()) {
                                        candidate = null;
                                        break;
                                    }
                                    candidate = iterator.next();
                                    needle = (String) candidate;
                                } while (!StringsKt.regionMatches(needle, 0, sequence, startIndex, needle.length(), false));
                                String matched = (String) candidate;
                                if (matched != null) {
                                    found = new ValuePair(startIndex, matched);
                                    break search;
                                }
                                if (startIndex == last) {
                                    break;
                                }
                                startIndex += step;
                            }
                            found = null;
                        } else {
                            found = null;
                        }
                    }
                }
                if (found != null) {
                    // The matched string is replaced by its length, so callers receive only the
                    // index and the length.
                    result = new ValuePair(found.first, ((String) found.second).length());
                }
                return result;
            }
            case 14: {
                // Kind 14 forwards first to the captured function and ignores second.
                Function1 streamContinuation = (Function1) this.target;
                streamContinuation.invoke(first);
                return Unit.INSTANCE;
            }
            default: {
                // The default branch passes the low 32 bits of size.packed to the target's clamp,
                // with 0 as the other argument, and wraps the result, read as unsigned, in a
                // PackedValue. Example: packed 0x0000000500000014 passes 20.
                Logger3 this_assertManageable = (Logger3) this.target;
                PackedSize size = (PackedSize) first;
                return PackedValue.of(this_assertManageable.clamp(0, (int) (size.packed & 0xffffffffL)) & 0xffffffffL);
            }
        }
    }
}
