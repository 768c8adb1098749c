/*
 * Repeats three steps for a ProfileSource2 owner. First it waits until the owner has pending work.
 * Next it awaits a frame from the ChoreographerFrameCallback passed to apply, handing over a
 * FrameHandler that holds the work collections. Last it takes the owner's queued state changes
 * under the owner's lock and resets the owner's signals. The lists and sets are created once on
 * the first run and are kept in fields across suspensions, with label recording which wait is
 * being resumed. The loop has no exit except suspension. The companion helpers use the same owner
 * lock: one empties the work collections, and the other moves pending changes into a caller's
 * list.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import java.lang.invoke.VarHandle
import kotlin.jvm.internal.Intrinsics

// Waits for pending work, runs frames and hands the collected state changes on.
class FlushCoroutine(
    @JvmField val owner: ProfileSource2,
    completion: CoroutineContinuation?
) : CoroutineLambda(3, completion), TernaryFunction {

    /**
     * These fields hold the invokeSuspend locals while the coroutine is suspended. They are
     * assigned only just before a wait, so reading them before the first suspension throws.
     */
    lateinit var pendingItems: MutableList<Any?>
    lateinit var pendingReferences: MutableList<Any?>
    lateinit var itemsToApply: MutableList<Any?>
    lateinit var lateItems: HashedSet
    lateinit var itemsToComplete: HashedSet
    lateinit var changedValues: HashedSet
    lateinit var changedValueSet: Set<Any?>
    lateinit var handledItems: HashedSet
    @JvmField var label = 0
    /**
     * Set by apply from its second argument; every frame wait goes through it.
     */
    lateinit var callback: ChoreographerFrameCallback

    /**
     * p1 is not used. Each call runs a new coroutine at label 0, so it starts with fresh
     * collections, and apply returns that coroutine's first-run result.
     */
    override fun apply(p1: Any?, p2: Any?, p3: Any?): Any? {
        val clock = p2 as ChoreographerFrameCallback
        val completion = p3 as CoroutineContinuation
        val coroutine = FlushCoroutine(owner, completion)
        coroutine.callback = clock
        return coroutine.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val lr = COROUTINE_SUSPENDED
        val pendingItems: MutableList<Any?>
        val pendingReferences: MutableList<Any?>
        val itemsToApply: MutableList<Any?>
        val lateItems: HashedSet
        val itemsToComplete: HashedSet
        val changedValues: HashedSet
        val changedValueSet: Set<Any?>
        val handledItems: HashedSet
        val clock: ChoreographerFrameCallback
        var step: Int
        // Label 0 creates empty collections. Labels 1 and 2 reload them from the fields and
        // continue at the step after the wait that suspended: step 1 after waiting for work, step
        // 2 after the frame.
        when (label) {
            0 -> {
                ResultHolder.check(result)
                clock = this.callback
                pendingItems = ArrayList()
                pendingReferences = ArrayList()
                itemsToApply = ArrayList()
                val emptySet = HashedSets.EMPTY
                lateItems = HashedSet()
                itemsToComplete = HashedSet()
                changedValues = HashedSet()
                changedValueSet = SetWrappers.asSet(changedValues)
                handledItems = HashedSet()
                step = 0
            }
            1 -> {
                handledItems = this.handledItems
                changedValueSet = this.changedValueSet
                changedValues = this.changedValues
                itemsToComplete = this.itemsToComplete
                lateItems = this.lateItems
                itemsToApply = this.itemsToApply
                pendingReferences = this.pendingReferences
                pendingItems = this.pendingItems
                clock = this.callback
                ResultHolder.check(result)
                step = 1
            }
            2 -> {
                handledItems = this.handledItems
                changedValueSet = this.changedValueSet
                changedValues = this.changedValues
                itemsToComplete = this.itemsToComplete
                lateItems = this.lateItems
                itemsToApply = this.itemsToApply
                pendingReferences = this.pendingReferences
                pendingItems = this.pendingItems
                clock = this.callback
                ResultHolder.check(result)
                step = 2
            }
            else -> {
                Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        while (true) {
            when (step) {
                0 -> {
                    synchronized(owner.lock) {}
                    val runner = owner
                    this.callback = clock
                    this.pendingItems = pendingItems
                    this.pendingReferences = pendingReferences
                    this.itemsToApply = itemsToApply
                    this.lateItems = lateItems
                    this.itemsToComplete = itemsToComplete
                    this.changedValues = changedValues
                    this.changedValueSet = changedValueSet
                    this.handledItems = handledItems
                    // label is set to 1 before any suspension, so the resume re-enters at step 1
                    // with the reloaded fields.
                    this.label = 1
                    var outcome: Any?
                    if (!runner.hasPendingWork()) {
                        // Park until the owner reports work, unless it arrived meanwhile
                        val waiter = SuspendWaiter(1, ContinuationUtils.intercepted(this))
                        waiter.initCancellability()
                        // The second check under the lock closes the gap between the first
                        // hasPendingWork call and storing the waiter. If work arrived in between,
                        // the waiter is resumed right here; otherwise it is left in runner.waiter
                        // for the owner to resume.
                        val readyWaiter: SuspendWaiter? = synchronized(runner.lock) {
                            if (runner.hasPendingWork()) {
                                waiter
                            } else {
                                runner.waiter = waiter
                                null
                            }
                        }
                        readyWaiter?.resume(Unit)
                        // takeResult gives COROUTINE_SUSPENDED while the waiter is still parked.
                        // Any other value means the waiter was already resumed, and it is treated
                        // as Unit.
                        outcome = waiter.takeResult()
                        if (outcome != COROUTINE_SUSPENDED) {
                            outcome = Unit
                        }
                    } else {
                        outcome = Unit
                    }
                    if (outcome == lr) {
                        return lr
                    }
                    step = 1
                }
                1 -> {
                    val runner = owner
                    val sharedState = ProfileSource2.sharedState
                    // When the owner should not keep running, no frame is awaited and the loop
                    // goes back to waiting for work.
                    if (runner.shouldKeepRunning()) {
                        val frameOwner = owner
                        // The handler is given the very collections this coroutine holds, so
                        // anything it changes during the frame stays in the shared collections for
                        // later steps.
                        val handler = FrameHandler()
                        handler.owner = frameOwner
                        handler.changedValues = changedValues
                        handler.handledItems = handledItems
                        handler.pendingItems = pendingItems
                        handler.pendingReferences = pendingReferences
                        handler.lateItems = lateItems
                        handler.itemsToApply = itemsToApply
                        handler.itemsToComplete = itemsToComplete
                        handler.changedValueSet = changedValueSet
                        // storeStoreFence keeps the handler's field stores from being reordered
                        // after the stores that follow, before the handler reaches awaitFrame.
                        VarHandle.storeStoreFence()
                        this.callback = clock
                        this.pendingItems = pendingItems
                        this.pendingReferences = pendingReferences
                        this.itemsToApply = itemsToApply
                        this.lateItems = lateItems
                        this.itemsToComplete = itemsToComplete
                        this.changedValues = changedValues
                        this.changedValueSet = changedValueSet
                        this.handledItems = handledItems
                        // label 2 makes a resume after the frame continue at step 2.
                        this.label = 2
                        if (clock.awaitFrame(handler, this) == lr) {
                            return lr
                        }
                        step = 2
                    } else {
                        step = 0
                    }
                }
                else -> {
                    val runner = owner
                    // The snapshot and the clearing of changeQueue, the tracker maps,
                    // pendingInserts and stateMap all happen under runner.lock. This way nothing
                    // can be queued between the copy and the clear.
                    val changes: ItemList = synchronized(runner.lock) {
                        if (runner.changeQueue.hasItems()) {
                            val snapshot = ListConversions.toItemList(runner.changeQueue)
                            runner.changeQueue.clear()
                            val tracker = runner.tracker
                            (tracker.first as OpenHashMap).clear()
                            (tracker.second as OpenHashMap).clear()
                            runner.pendingInserts.clear()
                            val collected = ItemList(snapshot.size)
                            val items = snapshot.items
                            val count = snapshot.size
                            for (index in 0 until count) {
                                // Each queued reference is paired with the value removed from
                                // stateMap. For example, a queue holding a and b yields the pairs
                                // (a, value of a) and (b, value of b). The map is then cleared,
                                // which drops values that had no queued reference.
                                val reference = items[index] as StateReference
                                val value = runner.stateMap.remove(reference)
                                collected.add(KeyValuePair(reference, value))
                            }
                            runner.stateMap.clear()
                            collected
                        } else {
                            // With nothing queued, the shared empty ItemList is used and nothing
                            // is cleared.
                            ItemLists.empty
                        }
                    }
                    val entries = changes.items
                    val entryCount = changes.size
                    for (index in 0 until entryCount) {
                        val entry = entries[index] as KeyValuePair
                        val reference = entry.first as StateReference
                        val value = entry.second as StateValue
                    }
                    // The signals are reset after every drain, even an empty one: the counter goes
                    // to 0 and the state is updated through StateTransform(8).
                    val signals = owner.signals
                    (signals.counter as AtomicCounter).set(0)
                    (signals.state as StateUpdater).update(StateTransform(8))
                    // Goes back to waiting for work; the surrounding loop never breaks.
                    step = 0
                }
            }
        }
    }

    companion object {
        /**
         * Runs entirely under owner.lock. Compositions in itemsToApply, lateItems and handledItems
         * are abandoned and removed from the owner. Those in itemsToComplete are finished instead.
         * pendingItems, pendingReferences and changedValues are only cleared. Every collection
         * passed in is empty afterwards.
         */
        @JvmStatic
        fun releaseAll(
            owner: ProfileSource2,
            pendingItems: MutableList<Any?>,
            pendingReferences: MutableList<Any?>,
            itemsToApply: MutableList<Any?>,
            lateItems: HashedSet,
            itemsToComplete: HashedSet,
            changedValues: HashedSet,
            handledItems: HashedSet
        ) {
            synchronized(owner.lock) {
                pendingItems.clear()
                pendingReferences.clear()
                val size = itemsToApply.size
                for (index in 0 until size) {
                    val item = itemsToApply[index] as CompositionHandle
                    item.abandon()
                    owner.removeComposition(item)
                }
                itemsToApply.clear()
                // Each metadata word packs eight slots; a low byte below 0x80 marks a used slot
                val lateElements = lateItems.elements
                val lateMetadata = lateItems.metadata
                // lateLast is the index of the last metadata word to scan. Metadata with fewer
                // than two words gives a negative value, and the scan is skipped.
                val lateLast = lateMetadata.size - 2
                if (lateLast >= 0) {
                    var group = 0
                    while (true) {
                        var slots = lateMetadata[group]
                        // The word is skipped only when every byte has its high bit set and its
                        // low bit clear, so none of them can be a used slot. Otherwise the
                        // per-byte check below decides.
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // count is 8 for each word before the last and 7 for the last. With
                            // lateLast 2, groups 0 and 1 scan 8 slots; at group 2, (0).inv() ushr
                            // 31 is 1, which leaves 7.
                            val count = 8 - ((group - lateLast).inv() ushr 31)
                            for (slot in 0 until count) {
                                if ((slots and 0xffL) < 128L) {
                                    // The element index is group times 8 plus slot, so group 2,
                                    // slot 5 reads element 21.
                                    val item = lateElements[(group shl 3) + slot] as CompositionHandle
                                    item.abandon()
                                    owner.removeComposition(item)
                                }
                                // Shifting right by 8 brings the next slot's byte into the low
                                // position.
                                slots = slots shr 8
                            }
                            // A short count only occurs on the last word, so the scan ends there.
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == lateLast) {
                            break
                        }
                        group++
                    }
                }
                lateItems.clear()
                // Uses the same group scan as for lateItems, but each used slot's composition is
                // finished rather than abandoned and removed.
                val completeElements = itemsToComplete.elements
                val completeMetadata = itemsToComplete.metadata
                val completeLast = completeMetadata.size - 2
                if (completeLast >= 0) {
                    var group = 0
                    while (true) {
                        var slots = completeMetadata[group]
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - ((group - completeLast).inv() ushr 31)
                            for (slot in 0 until count) {
                                if ((slots and 0xffL) < 128L) {
                                    (completeElements[(group shl 3) + slot] as CompositionHandle).finish()
                                }
                                slots = slots shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == completeLast) {
                            break
                        }
                        group++
                    }
                }
                itemsToComplete.clear()
                changedValues.clear()
                // A third pass of the same scan, which abandons and removes each composition as
                // for lateItems.
                val handledElements = handledItems.elements
                val handledMetadata = handledItems.metadata
                val handledLast = handledMetadata.size - 2
                if (handledLast >= 0) {
                    var group = 0
                    while (true) {
                        var slots = handledMetadata[group]
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - ((group - handledLast).inv() ushr 31)
                            for (slot in 0 until count) {
                                if ((slots and 0xffL) < 128L) {
                                    val item = handledElements[(group shl 3) + slot] as CompositionHandle
                                    item.abandon()
                                    owner.removeComposition(item)
                                }
                                slots = slots shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == handledLast) {
                            break
                        }
                        group++
                    }
                }
                handledItems.clear()
            }
        }

        /**
         * target is cleared outside the lock and refilled under owner.lock, so it ends up holding,
         * in order, only the references pending at that moment. owner.pendingChanges is emptied in
         * the same locked section, so no reference is taken twice. Each element must be a
         * StateReference, or the cast throws.
         */
        @JvmStatic
        fun drainPendingChanges(target: MutableList<Any?>, owner: ProfileSource2) {
            target.clear()
            synchronized(owner.lock) {
                val changes = owner.pendingChanges
                val size = changes.size
                for (index in 0 until size) {
                    target.add(changes[index] as StateReference)
                }
                owner.pendingChanges.clear()
            }
        }
    }
}
