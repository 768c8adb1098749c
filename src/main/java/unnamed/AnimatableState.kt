/*
 * Moves currentValue toward zero one frame at a time on the coroutine context's frame clock,
 * calling ticker.tick() after every frame. DecayFrameStep and SettleFrame get this object as owner
 * and do the per-frame work; the finally block resets the fields.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.absoluteValue

public class AnimatableState() {
    public var isAnimating: Boolean = false
    public var currentValue: Float = 0.0f
    public var valueHolder: FloatValue? = null
    public var lastFrameNanos: Long = 0
    public var state: FloatAnimator2? = null

    public suspend fun animateToZero(consumer: EndCallV2Callback, ticker: ResumableTask) {
        if (this.isAnimating) {
            ThrowingHelper.throwIllegalState("animateToZero called while previous animation is running")
        }

        // A context without the duration-scale element counts as scale 1. A scale of 0 ends the
        // loop after one decay frame.
        val decayRate = (coroutineContext[ContextKeys.durationScale] as ClipCoroutine?)?.scale() ?: 1.0f

        isAnimating = true

        try {
            animationLoop@ while (true) {
                if (currentValue.absoluteValue < 0.01f) {
                    break@animationLoop
                }

                val step = DecayFrameStep()
                step.owner = this
                step.scale = decayRate
                step.consumer = consumer
                FrameClocks.frameClockOf(coroutineContext).withFrame(step)
                ticker.tick()

                if (decayRate == 0.0f) {
                    break@animationLoop
                }
            }

            // The loop exits below 0.01, so a value such as 0.004 still gets one settle frame. A
            // value of exactly 0 skips it.
            if (currentValue.absoluteValue != 0.0f) {
                val settle = SettleFrame(10)
                settle.owner = this
                settle.consumer = consumer
                FrameClocks.frameClockOf(coroutineContext).withFrame(settle)
                ticker.tick()
            }
        } finally {
            valueHolder = ZERO_VALUE
            lastFrameNanos = Long.MIN_VALUE
            isAnimating = false
        }
    }

    public companion object {
        @JvmField
        public val ZERO_VALUE: FloatValue = FloatValue(0.0f)
    }
}
