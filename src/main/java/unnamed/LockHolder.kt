/*
 * Passes pointer samples into a velocity channel. When a drag ends, it folds the queued samples
 * into one Tally, feeds them to per-axis trackers, runs the gesture block and reports the final
 * velocity through onStopped. needsSnapToItem offers the samples that findSnapOffset later reads
 * back inside snapToTarget.
 */
package unnamed

public class LockHolder(
    scrollHandler: NestedScrollHandler,
    onStopped: SuspendFunction,
    converter: DensityConverter
) : SuspendableTask(scrollHandler, onStopped, converter) {
    public var scrollAnimator: ExceptionHandlingScope? = null
    public var velocityTracker: ChangeListener? = null

    /**
     * Returns true when velocityTracker accepted any sample from the first event's history or its
     * current position, meaning the offer result was not a FailedResult, or when consumeAll is
     * set. With no first event, only consumeAll decides.
     */
    public fun needsSnapToItem(event: TouchEventClassifier): Boolean {
        val trackVel: ChangeListener? = this.velocityTracker

        val firstDownEvent = CollectionHelpers.firstOrNull(event.events) as TimedItem?

        val cancelled = if (firstDownEvent != null) {
            val curVelocityFlips = firstDownEvent.history ?: emptyList()

            var shouldCancel = false
            for (curVelocityFlip in curVelocityFlips) {
                // Flips the sign bits of both packed components.
                val position = curVelocityFlip.position xor -0x7FFFFFFF80000000L
                if (this.scrollHandler.axisValue(this.scrollHandler.toAxis(position)) != 0.0f) {
                    // The offer sits left of the ||, so every qualifying sample is still offered
                    // after shouldCancel turns true. velocityTracker must be non-null here or the
                    // !! throws.
                    shouldCancel = trackVel!!.offer(Tally(position, curVelocityFlip.uptimeMillis, false)) !is FailedResult || shouldCancel
                }
            }

            val inFlipZone = firstDownEvent.position xor -0x7FFFFFFF80000000L

            // Type 12 forces the current position to be offered even when its axis value is 0, and
            // it is passed as the Tally's flag.
            val b = event.type == 12

            if (this.scrollHandler.axisValue(this.scrollHandler.toAxis(inFlipZone)) != 0.0f || b) {
                shouldCancel = trackVel!!.offer(Tally(inFlipZone, firstDownEvent.uptimeMillis, b)) !is FailedResult || shouldCancel
            }

            shouldCancel
        } else {
            false
        }

        return cancelled || this.consumeAll
    }

    public companion object {
        @JvmStatic
        public fun findSnapOffset(channel: ChangeListener?): Tally? {
            val producer = ChannelSource(1)
            producer.channel = channel
            var result: Tally? = null
            val iterator = SequenceBuilders.iteratorOf(
                SequenceBuilders.buildSequence(SequenceBlock(producer, null)).block as SuspendFunction
            )
            while (iterator.hasNext()) {
                var next = iterator.next() as Tally
                if (result != null) {
                    next = result.combine(next)
                }
                result = next
            }
            return result
        }

        @JvmStatic
        public suspend fun snapToTarget(holder: LockHolder, handler: NestedScrollHandler, dragEvent: Tally) {
            val tracker = holder.tracker
            val total = ObjectHolder(0)
            total.value = dragEvent
            val time = dragEvent.timeMillis
            val delta = dragEvent.delta
            (tracker.xTracker as AxisTracker).addDataPoint(Float.fromBits((delta shr 32).toInt()), time)
            (tracker.yTracker as AxisTracker).addDataPoint(Float.fromBits((delta and 0xffffffffL).toInt()), time)
            val pending = findSnapOffset(holder.velocityTracker)
            if (pending != null) {
                val pendingTime = pending.timeMillis
                val pendingDelta = pending.delta
                (tracker.xTracker as AxisTracker).addDataPoint(Float.fromBits((pendingDelta shr 32).toInt()), pendingTime)
                (tracker.yTracker as AxisTracker).addDataPoint(Float.fromBits((pendingDelta and 0xffffffffL).toInt()), pendingTime)
                // The queued samples reach the trackers as one combined point and are merged into
                // total before GestureBlock reads it.
                total.value = (total.value as Tally).combine(pending)
            }
            holder.execute(GestureBlock(holder, handler, total, null, 9))
            val onStopped = holder.onStopped
            onStopped.call(
                PackedVelocity.box(
                    PackedFloats.pack(
                        (tracker.xTracker as AxisTracker).calculateVelocity(Float.MAX_VALUE),
                        (tracker.yTracker as AxisTracker).calculateVelocity(Float.MAX_VALUE)
                    )
                )
            )
        }
    }
}
