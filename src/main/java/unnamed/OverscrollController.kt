/*
 * Drives four Android EdgeEffect overscroll effects for a container. The container size and the
 * pointer position are each packed as two 32-bit floats in one Long, with x in the high half and y
 * in the low half. The delta methods turn a scroll delta into a pull on one edge. flingAbsorb
 * gives fling velocity first to stretched edges, then to performFling, and lets the edges absorb
 * what is left. Whenever a change leaves an effect visible, updateOffsetState is called, and it
 * writes Unit to redrawSignal only while invalidationEnabled is set. edgeEffects and redrawSignal
 * must be assigned before any method runs.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import android.widget.EdgeEffect
import kotlin.jvm.internal.Intrinsics

class OverscrollController {
    /**
     * Passed to releaseWithVelocity and may be null.
     */
    var density: DensityInfo? = null
    /**
     * Packed the same way as containerSize; getCurrentOffset checks it for the unspecified
     * pattern.
     */
    var pointerPosition: Long = 0L
    lateinit var edgeEffects: EdgeEffectHolder
    lateinit var redrawSignal: MutableValue
    /**
     * Gate for updateOffsetState: while this is false, no redraw is signalled.
     */
    var invalidationEnabled: Boolean = false
    /**
     * flingAbsorb clears this once performFling has returned.
     */
    var inScrollCycle: Boolean = false
    /**
     * Width in the high 32 bits and height in the low 32 bits, each stored as float bits. The
     * delta methods divide by these halves, and only flingAbsorb checks isEmpty first.
     */
    var containerSize: Long = 0L
    var lastContainerSize: Long = 0L
    var pointerState: PointerState? = null

    fun releaseEdgeEffects() {
        val holder = edgeEffects
        val always = true
        var any: Boolean

        val top: EdgeEffect? = holder.topEffect
        if (top != null) {
            top.onRelease()
            // any becomes true when a released effect is still animating.
            any = !top.isFinished
        } else {
            any = false
        }

        val bottom: EdgeEffect? = holder.bottomEffect
        if (bottom != null) {
            bottom.onRelease()
            // Once any is true it stays true; otherwise it turns true only if this effect has not
            // finished.
            any = if (bottom.isFinished && !any) false else true
        }

        val left: EdgeEffect? = holder.leftEffect
        if (left != null) {
            left.onRelease()
            any = if (left.isFinished && !any) false else true
        }

        val right: EdgeEffect? = holder.rightEffect
        if (right != null) {
            right.onRelease()
            any = if (right.isFinished && !any) false else always
        }

        // Asks for a redraw only when some effect still needs frames.
        if (any) { updateOffsetState() }
    }

    /**
     * Suspending routine with an explicit frame. It returns COROUTINE_SUSPENDED or Unit. On resume
     * it is called again with the FlingContinuation, and the frame's label selects where to
     * continue.
     */
    fun flingAbsorb(velocity: Long, performFling: FlingHandler, continuation: Continuation<Any?>): Any? {
        val density = this.density
        val holder = edgeEffects
        // The sign bit of the label marks a frame that is being resumed
        val frame: FlingContinuation
        if (continuation is FlingContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            // Clearing the bit restores the real label. A continuation without the bit is a new
            // call, so a fresh frame wraps the caller's continuation.
            continuation.label = continuation.label - Int.MIN_VALUE
            frame = continuation
        } else {
            frame = FlingContinuation(this, continuation)
        }

        var outcome = frame.result
        val suspended = COROUTINE_SUSPENDED
        val label = frame.label
        val unit = Unit
        val remaining: Long
        if (label == 0) {
            ResultChecks.throwOnFailure(outcome)
            // An empty container skips overscroll entirely: the full velocity goes to
            // performFling, and resuming at label 1 just returns Unit.
            if (SizeChecks.isEmpty(containerSize)) {
                val boxed = VelocityValue.box(velocity)
                frame.label = 1
                if (performFling.invoke(boxed, frame) !== suspended) {
                    return unit
                }
                return suspended
            }
            // On each axis at most one edge consumes. A negative x velocity releases a stretched
            // left edge and a positive one a stretched right edge, using the width; y does the
            // same with top, bottom and the height. The right and bottom results are negated, so
            // the consumed amount carries the velocity's sign.
            val consumedByOverscroll = Velocities.create(
                if (EdgeEffectHolder.isStretched(holder.leftEffect) && VelocityValue.getX(velocity) < 0.0f)
                    Helpers.releaseWithVelocity(holder.obtainLeftEffect(), VelocityValue.getX(velocity), Float.fromBits((containerSize shr 32).toInt()), density)
                else if (EdgeEffectHolder.isStretched(holder.rightEffect) && VelocityValue.getX(velocity) > 0.0f)
                    -Helpers.releaseWithVelocity(holder.obtainRightEffect(), -VelocityValue.getX(velocity), Float.fromBits((containerSize shr 32).toInt()), density)
                else 0.0f,
                if (EdgeEffectHolder.isStretched(holder.topEffect) && VelocityValue.getY(velocity) < 0.0f)
                    Helpers.releaseWithVelocity(holder.obtainTopEffect(), VelocityValue.getY(velocity), Float.fromBits((0xffffffffL and containerSize).toInt()), density)
                else if (EdgeEffectHolder.isStretched(holder.bottomEffect) && VelocityValue.getY(velocity) > 0.0f)
                    -Helpers.releaseWithVelocity(holder.obtainBottomEffect(), -VelocityValue.getY(velocity), Float.fromBits((0xffffffffL and containerSize).toInt()), density)
                else 0.0f
            )
            if (consumedByOverscroll != 0L) {
                updateOffsetState()
            }
            // remaining is the velocity the edges did not take. It is saved in the frame because
            // the label 2 resume has lost its locals.
            remaining = VelocityValue.minus(velocity, consumedByOverscroll)
            val boxed = VelocityValue.box(remaining)
            frame.velocity = remaining
            frame.label = 2
            outcome = performFling.invoke(boxed, frame)
            if (outcome === suspended) {
                return suspended
            }
        } else {
            if (label == 1) {
                ResultChecks.throwOnFailure(outcome)
                return unit
            }
            if (label != 2) {
                Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            remaining = frame.velocity
            ResultChecks.throwOnFailure(outcome)
        }

        // performFling's result is subtracted as consumed velocity. For example, remaining x 800
        // minus a result x of 600 leaves 200, which goes to the left edge as onAbsorb(200).
        val leftover = VelocityValue.minus(remaining, (outcome as VelocityValue).packedValue)
        inScrollCycle = false
        if (VelocityValue.getX(leftover) > 0.0f) {
            holder.obtainLeftEffect().onAbsorb(MathUtils.roundToInt(VelocityValue.getX(leftover)))
        } else if (VelocityValue.getX(leftover) < 0.0f) {
            // A negative leftover goes to the opposite edge, negated so that onAbsorb gets a
            // positive count.
            holder.obtainRightEffect().onAbsorb(-MathUtils.roundToInt(VelocityValue.getX(leftover)))
        }
        if (VelocityValue.getY(leftover) > 0.0f) {
            holder.obtainTopEffect().onAbsorb(MathUtils.roundToInt(VelocityValue.getY(leftover)))
        } else if (VelocityValue.getY(leftover) < 0.0f) {
            holder.obtainBottomEffect().onAbsorb(-MathUtils.roundToInt(VelocityValue.getY(leftover)))
        }
        // Runs last, so edges that absorbed velocity above begin to relax and a redraw is
        // requested if any is still animating.
        releaseEdgeEffects()
        return unit
    }

    /**
     * Returns the pointer position as fractions of the container size, packed the same way. For
     * example, a pointer at (50, 30) in a 200 by 100 container gives x 0.25 and y 0.3.
     */
    fun getCurrentOffset(): Long {
        var position = pointerPosition
        // Both coordinates unspecified (NaN): use the centre of the container
        if ((0x7fffffff7fffffffL and position) == 9205357640488583168L) {
            position = Geometry.center(containerSize)
        }
        val normalizedX = Float.fromBits((position shr 32).toInt()) / Float.fromBits((containerSize shr 32).toInt())
        val normalizedY = Float.fromBits((position and 0xffffffffL).toInt()) / Float.fromBits((containerSize and 0xffffffffL).toInt())
        val xBits = normalizedX.toRawBits().toLong()
        // y is masked to 32 bits so that sign extension cannot overwrite the x bits.
        return (normalizedY.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
    }

    fun updateOffsetState() {
        if (invalidationEnabled) { redrawSignal.setValue(Unit) }
    }

    /**
     * Pulls the bottom edge by the y delta as a fraction of the height. The pull is negated, and 1
     * minus the x fraction is the touch point. The result is the consumed pull in pixels while the
     * effect reports zero distance, otherwise the raw y delta. For example, y -40 with height 200
     * passes 0.2 to onPullDistance.
     */
    fun calculateBottomDelta(delta: Long): Float {
        val offsetX = Float.fromBits((getCurrentOffset() shr 32).toInt())
        val bits = (delta and 0xffffffffL).toInt()
        val pull = Float.fromBits(bits) / Float.fromBits((containerSize and 0xffffffffL).toInt())
        val effect = edgeEffects.obtainBottomEffect()
        var consumed = -pull
        val displacement = 1.0f - offsetX
        try {
            consumed = effect.onPullDistance(consumed, displacement)
        } catch (e: Throwable) {
            // Fall back to onPull when onPullDistance fails
            effect.onPull(consumed, displacement)
            // With the onPull fallback nothing counts as consumed, so the scaled result is zero.
            consumed = 0.0f
        }
        val restored = -consumed
        val scaled = Float.fromBits((0xffffffffL and containerSize).toInt()) * restored
        var distance = 0.0f
        try {
            distance = effect.distance
        } catch (e: Throwable) {}
        if (distance == 0.0f) {
            return scaled
        }
        return Float.fromBits(bits)
    }

    /**
     * Works like the bottom case on the x delta against the width, without negation, and uses 1
     * minus the y fraction as the touch point.
     */
    fun calculateLeftDelta(delta: Long): Float {
        val offsetY = Float.fromBits((getCurrentOffset() and 0xffffffffL).toInt())
        val bits = (delta shr 32).toInt()
        var pull = Float.fromBits(bits) / Float.fromBits((containerSize shr 32).toInt())
        val effect = edgeEffects.obtainLeftEffect()
        val displacement = 1.0f - offsetY
        try {
            pull = effect.onPullDistance(pull, displacement)
        } catch (e: Throwable) {
            // Fall back to onPull when onPullDistance fails
            effect.onPull(pull, displacement)
            pull = 0.0f
        }
        val scaled = Float.fromBits((containerSize shr 32).toInt()) * pull
        var distance = 0.0f
        try {
            distance = effect.distance
        } catch (e: Throwable) {}
        if (distance == 0.0f) {
            return scaled
        }
        return Float.fromBits(bits)
    }

    /**
     * Negates the x pull as the bottom case does, but passes the y fraction itself as the touch
     * point.
     */
    fun calculateRightDelta(delta: Long): Float {
        val offsetY = Float.fromBits((getCurrentOffset() and 0xffffffffL).toInt())
        val bits = (delta shr 32).toInt()
        val pull = Float.fromBits(bits) / Float.fromBits((containerSize shr 32).toInt())
        val effect = edgeEffects.obtainRightEffect()
        var consumed = -pull
        try {
            consumed = effect.onPullDistance(consumed, offsetY)
        } catch (e: Throwable) {
            // Fall back to onPull when onPullDistance fails
            effect.onPull(consumed, offsetY)
            consumed = 0.0f
        }
        val restored = -consumed
        val scaled = Float.fromBits((containerSize shr 32).toInt()) * restored
        var distance = 0.0f
        try {
            distance = effect.distance
        } catch (e: Throwable) {}
        if (distance == 0.0f) {
            return scaled
        }
        return Float.fromBits(bits)
    }

    /**
     * Mirrors the left case on the y delta against the height, and passes the x fraction unchanged
     * as the touch point.
     */
    fun calculateTopDelta(delta: Long): Float {
        val offsetX = Float.fromBits((getCurrentOffset() shr 32).toInt())
        val bits = (delta and 0xffffffffL).toInt()
        var pull = Float.fromBits(bits) / Float.fromBits((containerSize and 0xffffffffL).toInt())
        val effect = edgeEffects.obtainTopEffect()
        try {
            pull = effect.onPullDistance(pull, offsetX)
        } catch (e: Throwable) {
            // Fall back to onPull when onPullDistance fails
            effect.onPull(pull, offsetX)
            pull = 0.0f
        }
        val scaled = Float.fromBits((containerSize and 0xffffffffL).toInt()) * pull
        var distance = 0.0f
        try {
            distance = effect.distance
        } catch (e: Throwable) {}
        if (distance == 0.0f) {
            return scaled
        }
        return Float.fromBits(bits)
    }
}
