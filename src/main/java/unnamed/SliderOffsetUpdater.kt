/*
 * Runs a decay animation through handler.c from startOffset and writes the result into state.g.
 * The v95 helpers and their argument order are chosen by whether handler.d is Horizontal.
 */
package unnamed

class SliderOffsetUpdater(private val handler: o14, private val state: eq3, private val startOffset: Long) {
    suspend fun invoke(scope: m14) {
        val decay = k14()
        decay.a = handler
        decay.b = scope
        val decayAnimation = handler.c
        val stateOffset = state.g
        val positionAnimation = handler.d(if (handler.d == z93.Horizontal) v95.c(startOffset) else v95.d(startOffset))
        val animate = decayAnimation.a(decay, positionAnimation)
        // The animation's result must be a Number, and it is passed through handler.d before being
        // stored.
        val animatedOffsetPx = handler.d((animate as Number).toFloat())
        state.g = if (handler.d == z93.Horizontal) v95.b(stateOffset, animatedOffsetPx, 0.0f, 2) else v95.b(stateOffset, 0.0f, animatedOffsetPx, 1)
    }
}
