/*
 * Keeps the scroll state of a lazily measured list: the first visible index and offset, the latest
 * measure result, whether scrolling either way is possible, and the bookkeeping for prefetching
 * items beyond the viewport. Measure passes feed results in through applyMeasureResult. It updates
 * the position and the observable state cells, and when prefetching is on it also updates the
 * scroll measurer's per-index slot map. Scrolling goes through scroll, which waits for a first
 * layout and then hands the block to the scroll delegate, while setScrollPosition jumps directly
 * and requests a remeasure. Every lateinit field must be assigned before these methods run.
 */
package unnamed

abstract class ScrollableListState : MotionPolicy {

    lateinit var taggedHolder: TaggedHolder

    lateinit var firstLayoutAwaiter: LayoutAwaiter

    lateinit var remeasurerState: MutableStateParcelable<Remeasurer?>

    lateinit var layoutSupport: LayoutSupport

    lateinit var layoutHelper: LayoutHelper

    /**
     * Writing Unit here is how setScrollPosition asks for a later measure pass.
     */
    lateinit var measurementInvalidator: InvalidationState

    lateinit var scrollInProgressState: InvalidationState

    lateinit var canScrollForwardState: MutableStateParcelable<Boolean>

    lateinit var canScrollBackwardState: MutableStateParcelable<Boolean>

    lateinit var lookaheadState: MutableStateParcelable<Any?>

    lateinit var pendingScrollState: MutableStateParcelable<Any?>

    /**
     * A lookahead pass sets this; while it is true, applyMeasureResult parks regular results in
     * pendingMeasureResult instead of applying them.
     */
    var isMeasurePending = false

    /**
     * Only the most recent parked result is kept, because each regular pass overwrites it.
     */
    var pendingMeasureResult: MeasuredPage? = null

    /**
     * Packs two floats into one Long, one in the high 32 bits and one in the low 32 bits; the
     * vertical prefetch check reads the low half and the horizontal one reads the high half.
     */
    lateinit var layoutInfoHolder: MutableStateParcelable<PackedOffset>

    lateinit var scrollPosition: ScrollPosition

    /**
     * Every applied result updates this, but the index keeps its old value when the result has no
     * first visible item.
     */
    var lastFirstVisibleIndex = 0

    var lastFirstVisibleOffset = 0

    var maxScrollOffset = 0L

    var minScrollOffset = 0L

    var targetScrollDelta = 0f

    /**
     * Prefetch is tried only when the absolute value of this delta exceeds 0.5, and its sign is
     * compared with the viewport size to decide whether to prefetch.
     */
    var pendingScrollDelta = 0f

    lateinit var scrollableState: ScrollDelegate

    var prefetchEnabled = false

    lateinit var measureResultState: MutableStateParcelable<MeasuredPage>

    lateinit var layoutCoordinator: LayoutCoordinator

    /**
     * Item size plus spacing from the latest result given to applyMeasureResult.
     */
    var itemSizeWithSpacing = 0

    lateinit var layoutOwner: LayoutOwner

    lateinit var targetIndexState: IntStateCell

    lateinit var indexBeforeScrollState: IntStateCell

    lateinit var visibleItemCounter: VisibleItemCounter

    lateinit var scrollMeasurer: ScrollMeasurer

    val firstVisibleItemIndex: Int get() = scrollPosition.indexState.get()
    val firstVisibleItemOffset: Float get() = scrollPosition.offsetState.get()
    val measureResult: MeasuredPage get() = measureResultState.value

    /**
     * Both values come from the measured item size and spacing: with itemSize 100 and itemSpacing
     * 8, start is 100 and end is 108.
     */
    val viewportStartOffset: Int get() = measureResultState.value.itemSize
    val viewportEndOffset: Int get() = viewportStartOffset + measureResultState.value.itemSpacing

    val measuredSize: Long get() = layoutInfoHolder.value.packedValue
    /**
     * Each half is decoded as a float and truncated, so a size of 0.7 by 0.4 counts as empty while
     * 1.0 by 0 doesn't.
     */
    val isViewportEmpty: Boolean
        get() = Float.fromBits((measuredSize shr 32).toInt()).toInt() == 0 &&
            Float.fromBits((measuredSize and 0xFFFFFFFFL).toInt()).toInt() == 0

    override fun canScrollForward(): Boolean = canScrollForwardState.value
    override fun canScrollBackward(): Boolean = scrollableState.isScrolling()

    override fun canScrollBackwardValue(): Boolean = canScrollBackwardState.value
    /**
     * Passes the delta to the scroll delegate and returns what the delegate reports.
     */
    override fun scaleValue(delta: Float): Float = scrollableState.dispatchDelta(delta)

    override suspend fun scroll(priority: ScrollPriority, block: suspend ScrollReceiver.() -> Unit) {
        awaitLayout()
        // The index is saved only when this call starts a scroll, so a scroll begun inside another
        // one keeps the original starting index.
        if (!scrollableState.isScrolling()) {
            val index = firstVisibleItemIndex
            indexBeforeScrollState.set(index)
        }
        scrollableState.scroll(priority, block)
        // Clears the target index to -1 once the delegate's scroll has returned.
        targetIndexState.set(-1)
    }

    suspend fun animateScrollToItem(index: Int, animationSpec: MotionSpec = AnimationSpecs.defaultSpring(7, null)) {
        // There is nothing to do when the list is empty, or when the item is already first with
        // zero offset: at index 2 with offset 0, a request for 2 returns at once.
        if (index == firstVisibleItemIndex && firstVisibleItemOffset == 0.0f || itemCount() == 0) {
            return
        }
        awaitLayout()
        // Out-of-range requests are clamped: with 10 items, 15 becomes 9 and -3 becomes 0.
        val targetIndex = coerceItemIndex(index)
        // Any end offset times zero gives zero, so the target item is always aligned at zero
        // offset.
        val targetOffset = viewportEndOffset * 0.0f
        scroll(ScrollPriority.Default, AnimateScrollBlock(this, targetIndex, targetOffset, animationSpec, null))
    }

    // Suspends until the first measure pass has produced a result.
    suspend fun awaitLayout() {
        // This is an identity check against the empty sentinel, so any real result, even one with
        // no items, skips the wait.
        if (measureResultState.value === MeasureResults.EMPTY) {
            firstLayoutAwaiter.await()
        }
    }

    fun setScrollPosition(firstVisibleItemOffset: Float, index: Int, remeasureNow: Boolean) {
        val position = scrollPosition
        val indexState = position.indexState
        val offsetState = position.offsetState

        // The measurer is reset only on an actual change, so setting the same index and offset
        // again keeps the prefetch bookkeeping.
        if (indexState.get() != index || offsetState.get() != firstVisibleItemOffset) {
            scrollMeasurer.reset()
        }
        position.indexState.set(index)
        position.nearestRange.update(index)
        offsetState.set(firstVisibleItemOffset)
        // Drops the key that applyMeasureResult recorded for the previous current item.
        position.lastKey = null

        // An immediate remeasure returns without touching the invalidator; if no remeasurer is
        // held, the request does nothing.
        if (remeasureNow) {
            remeasurerState.value?.remeasure()
            return
        }
        measurementInvalidator.value = Unit
    }

    fun coerceItemIndex(index: Int): Int {
        // Clamps into 0 to count minus 1: with 5 items, 9 gives 4 and -2 gives 0; an empty list
        // always gives 0.
        if (itemCount() > 0) return index.coerceIn(0, itemCount() - 1)
        return 0
    }

    fun applyMeasureResult(result: MeasuredPage, isLookahead: Boolean, offsetOnly: Boolean) {
        val measurer = scrollMeasurer
        val prefetch = prefetchEnabled
        val counter = visibleItemCounter
        val visibleItems = result.visibleItems
        val firstVisibleOffset = result.firstVisibleItemOffset
        val firstVisibleItem = result.firstVisibleItem
        val currentItem = result.currentItem
        val offsetFraction = result.currentOffsetFraction
        // These two values are recorded before the lookahead check, so they reflect even a result
        // that gets parked.
        counter.visibleCount = visibleItems.size
        itemSizeWithSpacing = result.itemSize + result.itemSpacing

        // Once a lookahead pass has happened, regular passes are kept aside until the next lookahead.
        if (!isLookahead && isMeasurePending) {
            pendingMeasureResult = result
            return
        }

        // A lookahead result is always applied, and it turns on parking for the regular passes
        // that follow.
        if (isLookahead) isMeasurePending = true

        val position = scrollPosition
        // An offset-only result moves the offset but keeps the index, key and first-layout flag.
        if (offsetOnly) {
            position.offsetState.set(offsetFraction)
        } else {
            position.lastKey = currentItem?.key
            // Until some pass has shown items, empty results leave the position alone. After that,
            // even an empty result moves it, to index 0 when there is no current item.
            if (position.hadFirstLayout || visibleItems.isNotEmpty()) {
                position.hadFirstLayout = true
                val index = if (currentItem != null) currentItem.index else 0
                position.indexState.set(index)
                position.nearestRange.update(index)
                position.offsetState.set(offsetFraction)
            }
            // Prefetch bookkeeping: the measurer's slots take this result, and its per-index slot
            // map is compared with the new items to decide whether a relayout is needed.
            if (prefetch) {
                val slots = measurer.slots
                val slotMap = measurer.slotMap
                slots.second = result
                slots.third = measurer.snapshotValue
                val config = measurer.config
                val lastCount = measurer.lastItemCount
                // A change in item count since the last pass marks the measurer dirty and widens
                // the changed range; -1 means there was no previous pass.
                if (lastCount != -1 && lastCount != slots.itemCount()) {
                    measurer.isDirty = true
                    if (slots.hasResult()) {
                        val minIndex = measurer.minChangedIndex
                        // A negative minimum becomes 0, and the maximum is lowered to the last
                        // index when the current result has visible items: maxChangedIndex 20 with
                        // 12 items gives 11.
                        measurer.minChangedIndex = if (minIndex < 0) 0 else minIndex
                        val lastIndex = if (slots.currentResult().visibleItems.isEmpty()) {
                            -1
                        } else {
                            slots.itemCount() - 1
                        }
                        if (lastIndex != -1) {
                            val maxIndex = measurer.maxChangedIndex
                            measurer.maxChangedIndex = if (maxIndex <= lastIndex) maxIndex else lastIndex
                        }
                        // A direction at or below zero marks from the start index to the
                        // measurer's previous last index, since itemCount is only updated below; a
                        // positive direction marks from 0 to the end index.
                        if (measurer.scrollDirection <= 0.0f) {
                            measurer.markRange(slots.startIndex(), measurer.itemCount - 1)
                        } else {
                            measurer.markRange(0, slots.endIndex())
                        }
                    }
                }
                measurer.itemCount = slots.itemCount()
                if (slots.hasResult()) {
                    // Example: 2 extra items before, 3 visible and 1 after give 6 slots; slots 0
                    // and 1 read the before list, 2 to 4 read visible items 0 to 2, and slot 5
                    // reads the first after item.
                    val total = slots.currentResult().extraItemsBefore.size +
                        slots.currentResult().visibleItems.size +
                        slots.currentResult().extraItemsAfter.size
                    // Items are addressed across the before, visible and after lists in that order.
                    for (slotIndex in 0 until total) {
                        val beforeSize = slots.currentResult().extraItemsBefore.size
                        val visibleSize = slots.currentResult().visibleItems.size
                        val itemIndex = if (slotIndex < beforeSize) {
                            slots.currentResult().extraItemsBefore[slotIndex].index
                        } else if (slotIndex >= beforeSize && slotIndex < beforeSize + visibleSize) {
                            slots.currentResult().visibleItems[slotIndex - beforeSize].index
                        } else if (slotIndex >= beforeSize + visibleSize) {
                            slots.currentResult().extraItemsAfter[slotIndex - beforeSize - visibleSize].index
                        } else {
                            -1
                        }
                        val keyBeforeSize = slots.currentResult().extraItemsBefore.size
                        val keyVisibleSize = slots.currentResult().visibleItems.size
                        val key = if (slotIndex < keyBeforeSize) {
                            slots.currentResult().extraItemsBefore[slotIndex].key
                        } else if (slotIndex >= keyBeforeSize && slotIndex < keyBeforeSize + keyVisibleSize) {
                            slots.currentResult().visibleItems[slotIndex - keyBeforeSize].key
                        } else if (slotIndex >= keyBeforeSize + keyVisibleSize) {
                            slots.currentResult().extraItemsAfter[slotIndex - keyBeforeSize - keyVisibleSize].key
                        } else {
                            ItemSlot.NO_KEY
                        }
                        // Every slot records the result's single itemSize, so a slot's size only
                        // changes when that shared size does.
                        val size = slots.currentResult().itemSize
                        if (itemIndex != -1) {
                            // An index already in the map with a different size or key makes the
                            // measurer dirty; a new index on its own doesn't.
                            if (slotMap.contains(itemIndex)) {
                                val storedSize = slotMap.get(itemIndex)!!.size
                                val storedKey = slotMap.get(itemIndex)!!.key
                                if (storedSize != size || storedKey != key) {
                                    measurer.isDirty = true
                                }
                            }
                            var slot = slotMap.get(itemIndex)
                            if (slot != null) {
                                slot.size = size
                                slot.key = key
                            } else {
                                slot = ItemSlot()
                                slot.key = key
                                slot.size = size
                            }
                            slotMap.put(itemIndex, slot)
                            // The changed range grows to cover every index seen in this result.
                            measurer.minChangedIndex = Math.min(measurer.minChangedIndex, itemIndex)
                            measurer.maxChangedIndex = Math.max(measurer.maxChangedIndex, itemIndex)
                            // Requests queued for an index that has just been measured are
                            // cancelled.
                            val pending = measurer.pendingRequests.get(itemIndex) as List<*>?
                            if (pending != null) {
                                val pendingSize = pending.size
                                for (requestIndex in 0 until pendingSize) {
                                    (pending[requestIndex] as PrefetchHandle).cancel()
                                }
                            }
                        }
                    }
                    if (measurer.isDirty) {
                        // A direction at or below zero is passed to relayout as the reverse flag.
                        val reverse = measurer.scrollDirection <= 0.0f
                        if (slots.hasResult()) {
                            CoroutineHelpers.ensureResult(slots.currentResult())
                            // The extent comes from the content settings only when the result has
                            // beyond-bounds info; otherwise it is 0.
                            val extent = if (slots.currentResult().beyondBoundsInfo != null) {
                                (config.settings as ContentSettings).extent
                            } else {
                                0
                            }
                            val endIndex = slots.endIndex()
                            val startIndex = slots.startIndex()
                            val mainAxisExtent = slots.mainAxisExtent()
                            measurer.relayout(
                                slots, endIndex, startIndex, extent, slots.crossAxisExtent(), mainAxisExtent, 0.0f, reverse
                            )
                        }
                        // Cleared so that the next pass relays out only if it finds another
                        // change.
                        measurer.isDirty = false
                    }
                } else {
                    // With no result in the slots, the measurer starts over.
                    measurer.reset()
                }
                // Saved for the item-count comparison on the next pass.
                measurer.lastItemCount = slots.itemCount()
            }
        }

        measureResultState.value = result
        canScrollForwardState.value = result.canScrollForward
        // Backward scrolling is possible when the first visible item isn't index 0 or its offset
        // isn't 0: index 0 with offset 0 gives false, and index 0 with offset 12 gives true.
        val canScrollBack = (if (firstVisibleItem != null) firstVisibleItem.index else 0) != 0 || firstVisibleOffset != 0
        canScrollBackwardState.value = canScrollBack
        if (firstVisibleItem != null) {
            lastFirstVisibleIndex = firstVisibleItem.index
        }
        lastFirstVisibleOffset = firstVisibleOffset

        // State reads below must not be observed by the current snapshot.
        val snapshot = Snapshots.currentSnapshot()
        val readObserver = snapshot?.readObserver()
        val previous = Snapshots.makeCurrentNonObservable(snapshot)
        // The finally block restores the previous observer state even if the prefetch call throws.
        try {
            if (prefetch) {
                // Prefetch runs only when fewer items were measured than exist and the pending
                // delta is larger than 0.5 in magnitude.
                if (result.measuredCount < itemCount() && !(Math.abs(pendingScrollDelta) <= 0.5f)) {
                    val delta = pendingScrollDelta
                    // The delta's sign is compared with the negated viewport half for the axis:
                    // delta 10 against a low half of 200 gives 1 versus -1, a change, so onScroll
                    // is skipped unless both halves truncate to zero.
                    val directionChanged = if (measureResult.orientation == ScrollAxis.Vertical) {
                        Math.signum(delta) != Math.signum(-Float.fromBits((measuredSize and 0xFFFFFFFFL).toInt()))
                    } else {
                        Math.signum(delta) != Math.signum(-Float.fromBits((measuredSize shr 32).toInt()))
                    }
                    if (!(directionChanged && !isViewportEmpty)) {
                        measurer.onScroll(pendingScrollDelta, result)
                    }
                }
            }
        } finally {
            Snapshots.restoreNonObservable(snapshot, previous, readObserver)
        }

        maxScrollOffset = MeasureResults.maxScrollOffset(result, itemCount())
        itemCount()
        // Horizontal lists take the high 32 bits of the viewport size, and vertical ones take the
        // low 32 bits.
        val viewportExtent = (
            if (result.orientation == ScrollAxis.Horizontal) {
                result.viewportSize() shr 32
            } else {
                result.viewportSize() and 0xFFFFFFFFL
            }
            ).toInt()
        // Coercing 0 into the range 0 to the extent yields 0 for any non-negative extent, so the
        // minimum is 0 unless the maximum is smaller: a maximum of -40 makes the minimum -40 too.
        val minOffset = 0.coerceIn(0, viewportExtent).toLong()
        val max = maxScrollOffset
        minScrollOffset = if (minOffset > max) max else minOffset
    }

    /**
     * Clamping, the empty check in animateScrollToItem, prefetch gating and the maximum scroll
     * offset all read this count.
     */
    abstract fun itemCount(): Int
}
