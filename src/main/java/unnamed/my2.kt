/*
 * Turns scroll-axis input into a scroll and a fling velocity. f() sums an event's scroll changes,
 * scales them by the negated ViewConfiguration scroll factors and, when the state can move that
 * way, sends a packed event into g. c() merges that event with any still queued in g, feeds each
 * position to the per-axis trackers in e, runs the ky2 block through b and then hands a velocity
 * to b. d() waits with a timeout for the next event and replaces the running one.
 */
package unnamed

import android.view.ViewConfiguration

class my2(o: o14, vs: Function2<Any?, Any?, Any?>, j: j01) : d53(o, vs, j) {

    lateinit var f: p2

    /**
     * Holds the events f() sends; c() empties it through the companion g before computing the
     * scroll.
     */
    lateinit var g: j40

    var h: wm4? = null

    /**
     * Tracks the given scroll event and any queued ones, scrolls by their sum and then
     * hands the resulting velocity on.
     */
    suspend fun c(scrollLogic: o14, event: hy2, speedFactor: Float, maxSpeed: Float) {
        val tracker = e
        val latest = fq3(0)
        latest.h = event
        val time = event.b
        // The position packs x into its high 32 bits and y into its low 32 bits as float bits, and
        // each half feeds its own axis tracker.
        val position = event.a
        (tracker.h as y95).a(Float.fromBits((position shr 32).toInt()), time)
        (tracker.i as y95).a(Float.fromBits((position and 0xffffffffL).toInt()), time)
        // Events queued while this one arrived are added to the trackers and summed into latest,
        // so one scroll covers them all.
        val pending = my2.g(g)
        if (pending != null) {
            val pendingTime = pending.b
            val pendingPosition = pending.a
            (tracker.h as y95).a(Float.fromBits((pendingPosition shr 32).toInt()), pendingTime)
            (tracker.i as y95).a(Float.fromBits((pendingPosition and 0xffffffffL).toInt()), pendingTime)
            latest.h = (latest.h as hy2).a(pending)
        }
        val delta = cq3()
        delta.g = scrollLogic.g(scrollLogic.e((latest.h as hy2).a))
        if (y92.d(delta.g)) {
            return
        }
        val animationState = fq3(0)
        animationState.h = d83.a(30, 0.0f, 0.0f)
        b(ky2(delta, animationState, latest, speedFactor, this, maxSpeed, scrollLogic, null))
        var velocity = c55.f((tracker.h as y95).b(Float.MAX_VALUE), (tracker.i as y95).b(Float.MAX_VALUE))
        if (velocity == 0L) {
            // No tracked velocity: derive one from the scrolled distance.
            val min = Math.min(Math.abs(delta.g) / 100.0f, maxSpeed)
            // Example: a delta of 250 with maxSpeed 10 gives min(2.5, 10) = 2.5, so speed is 2500
            // times what scrollLogic.d returns for +1.
            val speed = scrollLogic.d(Math.signum(delta.g)) * min * 1000.0f
            // A zero speed stays 0L; otherwise the speed goes on the x axis for Horizontal and on
            // the y axis for any other orientation.
            velocity = if (speed == 0.0f) {
                0L
            } else if (scrollLogic.d == z93.Horizontal) {
                c55.f(speed, 0.0f)
            } else {
                c55.f(0.0f, speed)
            }
        }
        val onVelocity = b
        onVelocity(v95.a(velocity))
    }

    /**
     * Waits up to [timeoutMillis] for the next scroll event and merges it into the running state.
     */
    suspend fun d(latest: fq3, delta: cq3, scrollLogic: o14, animationState: fq3, timeoutMillis: Long): Boolean {
        // A negative timeout returns false at once, without waiting.
        if (timeoutMillis < 0L) {
            return false
        }
        val next = d43.u0(timeoutMillis, kt(this, null, 21)) as hy2?
        val result: Boolean
        if (next != null) {
            val applyImmediately = (latest.h as hy2).c
            val position = next.a
            val time = next.b
            // Unlike c(), the new event replaces latest rather than being summed into it, and only
            // the old event's c flag carries over.
            latest.h = hy2(position, time, applyImmediately)
            delta.g = scrollLogic.i(scrollLogic.e(position))
            animationState.h = d83.a(30, 0.0f, 0.0f)
            val tracker = e
            val nextTime = next.b
            val nextPosition = next.a
            (tracker.h as y95).a(Float.fromBits((nextPosition shr 32).toInt()), nextTime)
            (tracker.i as y95).a(Float.fromBits((nextPosition and 0xffffffffL).toInt()), nextTime)
            // True only when y92.d does not hold for the new delta, the same test that makes c()
            // return early.
            result = !y92.d(delta.g)
        } else {
            result = false
        }
        return result
    }

    fun e(target: m14, value: Float): Float {
        val logic = a
        val offset = logic.h(logic.d(value))
        val targetLogic = target.a
        return logic.g(logic.e(targetLogic.c(targetLogic.k, offset, 1)))
    }

    fun f(event: vh3): Boolean {
        val config = f.h as ViewConfiguration
        val verticalFactor = -config.scaledVerticalScrollFactor
        val horizontalFactor = -config.scaledHorizontalScrollFactor
        val changes = event.a
        var sum = m63.a(0L)
        val size = changes.size
        var canScroll = false
        for (i in 0 until size) {
            sum = m63.a(m63.f(sum.a, (changes[i] as zh3).j))
        }
        val total = sum.a
        // Example: a summed y of 1 with a scaled vertical factor of 64 gives dy = -64.
        val dx = Float.fromBits((total shr 32).toInt()) * horizontalFactor
        val dy = Float.fromBits((total and 0xffffffffL).toInt()) * verticalFactor
        // x in the high, y in the low 32 bits.
        val packed = (dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL)
        val logic = a
        val scrollDelta = logic.i(logic.e(packed))
        if (scrollDelta != 0.0f) {
            val state = logic.a
            // A positive delta checks state.c() and a negative one state.b(); a zero delta leaves
            // canScroll false.
            canScroll = if (scrollDelta > 0.0f) state.c() else state.b()
        }
        if (canScroll) {
            return g.t(hy2(packed, (te0.N0(event.a) as zh3).b, false)) !is ua0
        }
        return d
    }

    companion object {
        /**
         * Drains the queued scroll events and returns their sum, or null if none were queued.
         */
        @JvmStatic
        fun g(channel: j40): hy2? {
            val receiveNext = gy2(0)
            receiveNext.h = channel
            var sum: hy2? = null
            val iterator = y92.M(y92.a0(op1(receiveNext, null)).b as Function2<Any?, Any?, Any?>)
            while (iterator.hasNext()) {
                // Folds the events in order with hy2.a, so A, B, C yields (A.a(B)).a(C), and an
                // empty channel yields null.
                var next = iterator.next() as hy2
                if (sum != null) {
                    next = sum.a(next)
                }
                sum = next
            }
            return sum
        }
    }
}
