/*
 * Turns an IndexSet into a sequence of Long values sent to a YieldScope in three phases. Before
 * each send, the position is saved in wordIndex, bitWords and wordCount, and label is set to the
 * phase. A resume then starts one past the item that was sent and skips the earlier phases. call
 * runs a fresh copy from create, which stores the scope.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Intrinsics

// Yields the extra values first, then base + bit for every set bit of the lower mask,
// then base + 64 + bit for every set bit of the upper mask.
public class LongBitIterator(public val source: IndexSet,
    continuation: Continuation<Any?>?) : ContinuationImpl2(continuation), BinaryBlock {
    /**
     * This keeps the extra array across suspensions in phase 1. It is set to null once the bit
     * phases begin.
     */
    public var bitWords: LongArray? = null
    /**
     * This is the index into extra in label 1, or the bit position 0 to 63 in labels 2 and 3.
     */
    public var wordIndex: Int = 0
    public var wordCount: Int = 0
    /**
     * 0 means a fresh start, 1 means inside extra, 2 means inside the lower mask and 3 means
     * inside the upper mask. Any other value throws.
     */
    public var label: Int = 0
    public var scope: Any? = null

    override fun call(p1: Any?, p2: Any?): Any? {
        val out = p1 as YieldScope?
        return (this.create((p2 as Continuation<Any?>?), out) as LongBitIterator).invokeSuspend(Unit)
    }

    override fun create(continuation: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val op = LongBitIterator(this.source, continuation)
        op.scope = value
        return op
    }

    override fun invokeSuspend(result: Any?): Any? {
        val source = this.source
        val upper: Long = source.upperMask
        val base: Long = source.base
        val lower: Long = source.lowerMask
        val coroutine_SUSPENDED: Any = SuspendSignal.COROUTINE_SUSPENDED
        val out: YieldScope?
        var words: LongArray? = null
        var count = 0
        var extraStart = 0
        // A value of -1 means the phase has not started. Resume labels set the start index of
        // their phase so the earlier phases are skipped.
        var lowerStart = -1
        var upperStart = -1
        when (this.label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                out = this.scope as YieldScope?
                words = source.extra
                if (words != null) {
                    // A null extra gives count 0, so phase 1 sends nothing.
                    count = words.size
                }
            }
            1 -> {
                count = this.wordCount
                val index = this.wordIndex
                words = this.bitWords
                out = this.scope as YieldScope?
                ResultChecks.throwOnFailure(result)
                // Resuming continues with the element after the one already sent.
                extraStart = index + 1
            }
            2 -> {
                val bit = this.wordIndex
                out = this.scope as YieldScope?
                ResultChecks.throwOnFailure(result)
                lowerStart = bit + 1
            }
            3 -> {
                val bit = this.wordIndex
                out = this.scope as YieldScope?
                ResultChecks.throwOnFailure(result)
                upperStart = bit + 1
            }
            else -> {
                Intrinsics.throwJavaNpe("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // When resuming in the upper phase, both the extra loop and the lower loop are skipped.
        if (upperStart < 0) {
            if (lowerStart < 0) {
                var index = extraStart
                while (index < count) {
                    val value = words!![index]
                    this.scope = out
                    this.bitWords = words
                    this.wordIndex = index
                    this.wordCount = count
                    this.label = 1
                    if (out!!.send(this, value) === coroutine_SUSPENDED) {
                        return coroutine_SUSPENDED
                    }
                    index++
                }
                // A zero lower mask leaves lowerStart at -1, so the lower loop is skipped
                // entirely.
                if (lower != 0L) {
                    lowerStart = 0
                }
            }
            if (lowerStart >= 0) {
                var bit = lowerStart
                while (bit < 64) {
                    // Bits are tested from low to high. For example, with lower = 0b101 and base
                    // 10, the loop sends 10 and then 12.
                    if (((1L shl bit) and lower) != 0L) {
                        this.scope = out
                        this.bitWords = null
                        this.wordIndex = bit
                        this.label = 2
                        if (out!!.send(this, bit + base) === coroutine_SUSPENDED) {
                            return coroutine_SUSPENDED
                        }
                    }
                    bit++
                }
            }
            // A zero upper mask ends the sequence after the lower phase.
            if (upper == 0L) {
                return Unit
            }
            upperStart = 0
        }
        var bit = upperStart
        while (bit < 64) {
            if (((1L shl bit) and upper) != 0L) {
                this.scope = out
                this.bitWords = null
                this.wordIndex = bit
                this.label = 3
                // Example: upper bit 3 with base 10 sends 3 + 10 + 64 = 77.
                if (out!!.send(this, bit + base + 64L) === coroutine_SUSPENDED) {
                    return coroutine_SUSPENDED
                }
            }
            bit++
        }
        return Unit
    }
}
