/*
 * Runs a float animation from an initial velocity. It switches to the dispatcher taken from
 * FlowWaitUtil.defaultSelector and hands the frame work to a FloatAnimationBlock that receives
 * this animator and the clock.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FloatAnimator implements FloatAnimation {
    public DecaySpec owner;
    public final ModeSelector dispatcher = FlowWaitUtil.defaultSelector;

    public FloatAnimator(DecaySpec owner) {
        this.owner = owner;
    }

    @Override
    public final Object animate(FrameClock frameClock, float velocity, Continuation continuation) {
        FloatAnimationBlock block = new FloatAnimationBlock(velocity, this, frameClock, null);
        return CoroutineHelpers.withContext(this.dispatcher, block, continuation);
    }
}
