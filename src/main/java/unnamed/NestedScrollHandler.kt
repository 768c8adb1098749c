/*
 * Handles scroll and fling for content that scrolls along one axis. Two-axis values are packed
 * into a Long, with x in the upper 32 bits and y in the lower 32 bits. When reverse is set, values
 * are flipped before and after they reach the scroll scope. dispatchScroll offers each delta to
 * the nested-scroll parent before and after the scope consumes it, and it triggers the view tree's
 * scroll-changed listeners. doFling and settleScroll run their blocks through scrollableState via
 * runInScope.
 */
package unnamed

import android.view.ViewTreeObserver

import java.lang.reflect.Method

import kotlin.math.abs
import kotlin.math.atan2

class NestedScrollHandler {

    lateinit var scrollableState: i14

    var overscroll: u9? = null

    lateinit var keyWatcher: ml1

    lateinit var orientation: z93

    var reverse: Boolean = false

    lateinit var dispatcher: g33

    lateinit var node: h14

    lateinit var handler: d14

    /**
     * This flag is true only while doFling runs. It is cleared in finally, even if the fling
     * throws or is cancelled.
     */
    var flinging: Boolean = false

    var flingCount: Int = 0

    lateinit var scrollScope: v04

    lateinit var nestedScope: m14

    lateinit var stateHolder: yw3

    /**
     * If the fling block never writes to the reference, the full input velocity is returned.
     */
    suspend fun doFling(velocity: Long): v95 {
        // The fling block writes the velocity that is left over into this reference.
        val remaining = eq3()
        remaining.g = velocity
        flinging = true
        try {
            runInScope(a13.Default, l14(this, remaining, velocity, null))
        } finally {
            flinging = false
        }
        return v95.a(remaining.g)
    }

    suspend fun settleScroll(
        vector: Long,
        shouldFling: Boolean
    ) {
        // It returns early only when shouldFling is true and keyWatcher is an sw0.
        if (shouldFling) {
            if (keyWatcher is sw0) {
                return
            }
        }
        // The last argument is 1 for Horizontal and 2 otherwise, the same axis choice that
        // dispatchScroll passes to m63.b.
        val axisVelocity = v95.b(vector, 0.0f, 0.0f, if (orientation == z93.Horizontal) 1 else 2)
        val block = n14(this, null)
        val effect = overscroll
        // The overscroll effect gets the block only when an effect is set and either
        // scrollableState.c() or b() is true. Otherwise the block is invoked directly.
        if (effect != null && (scrollableState.c() || scrollableState.b())) {
            effect.b(axisVelocity, block)
        } else {
            block.invoke(v95.a(axisVelocity))
        }
    }

    /**
     * The parent's J sees the raw delta first. The scope then sees only the main-axis part of what
     * remains, and reverse is applied both before and after the scope. Last, the parent's T gets
     * the scope's consumption and the leftover. The return combines all three steps. If there is
     * no parent, its step counts as 0L.
     */
    fun dispatchScroll(scope: v04, delta: Long, source: Int): Long {
        val parent = dispatcher.a?.x0()
        val preConsumed = if (parent != null) parent.J(delta, source) else 0L
        val available = m63.e(delta, preConsumed)
        val consumed = reverseVector(
            floatToVector(
                scope.a(
                    vectorToFloat(
                        reverseVector(
                            if (orientation == z93.Horizontal) m63.b(available, 1) else m63.b(available, 2)
                        )
                    )
                )
            )
        )
        val viewNode: kx2 = node
        if (viewNode.t) {
            val viewTreeObserver: ViewTreeObserver = (kn5.i0(viewNode) as s8).viewTreeObserver
            // Scroll listeners of the view tree are notified through a hidden method; failures are ignored.
            try {
                // The Method is cached in the static s8.V0, so the lookup happens once. If the
                // lookup throws, V0 stays null and the lookup is tried again on the next call.
                if (s8.V0 == null) {
                    val declaredMethod: Method = viewTreeObserver.javaClass
                        .getDeclaredMethod("dispatchOnScrollChanged")
                    declaredMethod.isAccessible = true
                    s8.V0 = declaredMethod
                }
                val method = s8.V0
                method?.invoke(viewTreeObserver)
            } catch (e: Exception) {
            }
        }
        val postAvailable = m63.e(available, consumed)
        val postParent = dispatcher.a?.x0()
        val postConsumed = if (postParent != null) postParent.T(source, consumed, postAvailable) else 0L
        return m63.f(m63.f(preConsumed, consumed), postConsumed)
    }

    suspend fun runInScope(priority: a13, block: Function2<Any?, Any?, Any?>) {
        scrollableState.d(priority, t33(this, block, null, 5))
    }

    /**
     * For example, 1.0f in Horizontal has raw bits 0x3F800000, which gives 0x3F80000000000000.
     * Because -0f == 0f, both zeros return 0L.
     */
    fun floatToVector(value: Float): Long {
        return if (value == 0f) {
            0L
        } else {
            // x is kept in the upper 32 bits, y in the lower 32 bits
            if (orientation == z93.Horizontal) {
                (value.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
            } else {
                // In Vertical the value goes into the low 32 bits and zero goes into the high 32
                // bits.
                val zeroBits = 0.0f.toRawBits().toLong()
                (value.toRawBits().toLong() and 0xffffffffL) or (zeroBits shl 32)
            }
        }
    }

    /**
     * This reverses floatToVector for the current orientation. The half for the other axis is
     * ignored.
     */
    fun vectorToFloat(vector: Long): Float {
        return if (orientation == z93.Horizontal) {
            Float.fromBits((vector shr 32).toInt())
        } else {
            Float.fromBits((vector and 0xffffffffL).toInt())
        }
    }

    /**
     * It keeps the main-axis value, sign included, only when the vector's angle falls on the
     * orientation's side of 45 degrees. For example, in Vertical, (x=1, y=2) gives atan2 of about
     * 1.107, which is at least π/4 (about 0.785), so it returns 2. But (x=2, y=1) gives about
     * 0.464, so it returns 0. An angle of exactly 45 degrees counts as vertical.
     */
    fun mainAxisComponent(vector: Long): Float {
        val yBits = (vector and 0xffffffffL).toInt()
        val ay = abs(Float.fromBits(yBits))
        val xBits = (vector shr 32).toInt()
        val ax = abs(Float.fromBits(xBits))
        val radians = atan2(ay, ax).toDouble()
        val maybeFlipAxes = if (radians >= Math.PI / 4)
            orientation == z93.Vertical
        else
            orientation == z93.Horizontal
        return if (maybeFlipAxes) {
            if (orientation == z93.Horizontal)
                Float.fromBits(xBits)
            else
                Float.fromBits(yBits)
        } else {
            0f
        }
    }

    fun reverseVector(vector: Long): Long {
        var vector = vector
        if (reverse) {
            vector = m63.g(-1f, vector)
        }
        return vector
    }

    /**
     * This is the scalar counterpart of reverseVector: the sign flips only when reverse is set.
     */
    fun reverseIfNeeded(delta: Float): Float {
        var delta = delta
        if (reverse) {
            delta *= -1
        }
        return delta
    }
}
