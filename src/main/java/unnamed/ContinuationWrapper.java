/*
 * Coroutine continuation for FloatSpringAnimator.animateAndGet. On resume it stores the result and
 * sets the sign bit of label, the flag that marks a resumed call, then calls animateAndGet again
 * with itself and null or 0 arguments.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {

    public Object result;
    public int label;
    public final FloatSpringAnimator animator;

    public ContinuationWrapper(FloatSpringAnimator animationState, ContinuationImpl continuation) {
        super(continuation);
        this.animator = animationState;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.animator.animateAndGet(null, 0.0f, null, this);
    }
}
