/*
 * Seeds the callback's velocity vector, value and running flag, then drives animate on a separate
 * AnimationState built from the callback's internal state. A FrameCallback holding the owner, that
 * state and a flag goes along with it. When animate returns, the flag picks BoundReached or
 * Finished, and endAnimation runs. The end state and reason come back in an ErrorResult.
 */
package unnamed

import java.util.concurrent.CancellationException

/**
 * Runs [animationSpec] starting from the current state of [tintAnimationCallback] and returns
 * the end state together with the reason the run ended.
 */
class TimedOperationCoroutine(
  val tintAnimationCallback: TintAnimationCallback,
  val initialValue: Any?,
  val animationSpec: Callback,
  val targetValue: Long
) : suspend () -> ErrorResult {

  override suspend fun invoke(): ErrorResult {
    try {
      // Set initial values from the arguments
      tintAnimationCallback.internalState.velocityVector =
        tintAnimationCallback.typeConverter.convertToVector(initialValue)
      tintAnimationCallback.valueState.value = animationSpec.endValue
      tintAnimationCallback.isRunning.value = true
      val state = tintAnimationCallback.internalState

      // The velocity vector is copied, so each frame updates this copy rather than the vector held
      // in internalState.
      val endState = AnimationState(
        state.typeConverter,
        state.value,
        state.velocityVector.copy(),
        state.lastFrameTimeNanos,
        Long.MIN_VALUE,
        state.isRunning
      )
      val boundReached = BooleanRef()

      val frameCallback = FrameCallback(0)
      frameCallback.owner = tintAnimationCallback
      frameCallback.endState = endState
      frameCallback.boundReached = boundReached
      animate(endState, animationSpec, targetValue, frameCallback)

      // boundReached can only change through the frame callback during animate, so if it stays
      // false the run counts as Finished.
      val reason = if (boundReached.element) EndAnimationHandler.BoundReached else EndAnimationHandler.Finished
      tintAnimationCallback.endAnimation()
      val result = ErrorResult(5)
      result.first = endState
      result.second = reason
      return result
    } catch (e: CancellationException) {
      tintAnimationCallback.endAnimation()
      throw e
    }
  }
}
