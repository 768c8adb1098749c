/*
 * Repeatedly moves the value held in animatable toward velocity.g. A gap below threshold, or a set
 * c flag on owner, goes to flingBehavior in one call. A larger gap first jumps one threshold step
 * and is then animated over at most 100 steps. The shared isAnimating flag, also handed to the
 * frame callback, decides whether another pass runs.
 */
package unnamed

class FloatSpringAnimation(
    private val velocity: cq3,
    private val animatable: fq3,
    private val owner: fq3,
    private val threshold: Float,
    private val flingBehavior: my2,
    private val stepSize: Float,
    private val scrollHandler: o14
) {
    public suspend fun invoke(scope: m14) {
        val isAnimating = bq3()
        isAnimating.g = true
        // The flag is cleared at the start of each pass, so the loop ends unless my2.d or the
        // frame callback sets it again.
        while (isAnimating.g) {
            isAnimating.g = false
            val velocityDiff = velocity.g - ((animatable.h as hd).h.value as Number).toFloat()
            if ((owner.h as hy2).c || Math.abs(velocityDiff) < threshold) {
                flingBehavior.e(scope, velocityDiff)
                isAnimating.g = my2.d(flingBehavior, owner, velocity, scrollHandler, animatable, 50L)
            } else {
                // Move by one threshold step at once, then animate towards the target
                val velocityChange = Math.signum(velocityDiff) * threshold
                // Example: with a threshold of 2 and a gap of -5, the value shifts by -2 before
                // animating.
                flingBehavior.e(scope, velocityChange)
                val previous = animatable.h as hd
                val next = d83.l(previous, (previous.h.value as Number).toFloat() + velocityChange, 0.0f, 30)
                animatable.h = next
                val estimatedSteps = ur2.K(Math.abs(velocity.g - (next.h.value as Number).toFloat()) / stepSize)
                // The remaining distance divided by stepSize gives the step count, capped at 100.
                val steps =
                    if (estimatedSteps > 100) 100 else estimatedSteps
                val current = animatable.h as hd
                val targetValue = velocity.g
                val onFrame = jy2()
                onFrame.g = flingBehavior
                onFrame.h = owner
                onFrame.i = velocity
                onFrame.j = scrollHandler
                onFrame.k = isAnimating
                val lastValue = cq3()
                lastValue.g = (current.h.value as Number).toFloat()
                val block = dl0(3)
                block.h = lastValue
                block.i = flingBehavior
                block.j = scope
                block.k = onFrame
                va5.v(current, targetValue, d43.q0(steps, w81.b, 2), true, block)
                // my2.d is consulted only if the callback left isAnimating false, and its time
                // argument is reduced by the steps already used.
                if (!isAnimating.g) {
                    isAnimating.g = my2.d(flingBehavior, owner, velocity, scrollHandler, animatable, 50L - steps)
                }
            }
        }
    }
}
