/*
 * Animates a float offset toward rest, choosing for each call between a decay animation and a
 * timing-spec animation. computeSpring picks the animator from the offset and velocity.
 * animateAndGet runs a SpringAnimationBlock inside context, passes 0 to the callback and returns
 * the final velocity. All four lateinit fields must be assigned before any animation, equals or
 * hashCode call.
 */
package unnamed

import kotlin.math.abs

/**
 * Animates a float value with either a decay or a spec based animation.
 */
class FloatSpringAnimator : FloatAnimation {
	lateinit var anchor: ModeSelector
	lateinit var scope: DecayHolder
	lateinit var timing: StyledSize
	lateinit var context: MotionContext

	suspend fun computeSpring(
		frameClock: ScrollTarget,
		offset: Float,
		velocity: Float,
		onUpdate: OffsetCallback
	): AnimationProgress {
		// When either value is zero there is nothing to animate, so a state is built straight from
		// the inputs and no animator runs.
		if (abs(offset) == 0f || abs(velocity) == 0f) {
			return AnimationStates.create(28, offset, velocity)
		}

		val decayCalculator = DecayCalculator(26)
		decayCalculator.source = scope.spec

		// Use the decay when its projected distance covers the offset, else the timing spec
		val resolver: OffsetAnimator =
			if (abs(decayCalculator.calculateTarget(Sized(0f), Sized(velocity)).value) >= abs(offset)) {
				DecayAnimator(28).also { it.source = scope }
			} else {
				SpecAnimator(12).also { it.source = timing }
			}

		return resolver.run(frameClock, offset, velocity, onUpdate).state
	}

	override suspend fun animate(frameClock: FrameClock, initialVelocity: Float): Float {
		return animateAndGet(frameClock, initialVelocity, Delay.emptyCallback)
	}

	suspend fun animateInternal(
		frameClock: ScrollTarget,
		initialVelocity: Float,
		hs: Callback
	): AnimationResult {
		val result: AnimationResult = ContextLauncher.runInContext(
			context,
			SpringAnimationBlock(this, initialVelocity, hs, frameClock, null)
		)

		// This runs only after the context block has returned, so the last value the callback
		// receives is 0.
		hs.onValue(0f)
		return result
	}

	suspend fun animateAndGet(
		frameClock: ScrollTarget,
		initialVelocity: Float,
		hs: Callback
	): Float {
		val animator = animateInternal(frameClock, initialVelocity, hs)
		// A zero remaining offset returns 0 without reading the state velocity.
		return if (animator.remainingOffset == 0f) {
			0f
		} else {
			(animator.state.velocity() as Number).toFloat()
		}
	}

	override fun equals(other: Any?): Boolean {
		if (other !is FloatSpringAnimator) return false
		return other.timing == timing && other.scope == scope && other.anchor === anchor
	}


	override fun hashCode(): Int {
		var result = timing.hashCode()
		result = 31 * result + scope.hashCode()
		result = 31 * result + anchor.hashCode()
		return result
	}
}
