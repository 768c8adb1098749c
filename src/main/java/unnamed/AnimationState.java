/*
 * Holds an animation's current value, velocity and frame timing. The value lives in an observable
 * mutable state, which getValue reads. The velocity is kept as an AnimationVector and turned back
 * into a value by the typeConverter's unvectorize function. The shorter constructor starts both
 * timestamps at Long.MIN_VALUE and isRunning at false.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class AnimationState implements ValueSupplier {
    public final WakeLockManager typeConverter;
    public final MutableStateParcelable valueState;
    public AnimationVector velocityVector;
    public long lastFrameTimeNanos;
    public long finishedTimeNanos;
    public boolean isRunning;

    public AnimationState(WakeLockManager typeConverter, Object initialValue, AnimationVector initialVelocityVector, long lastFrameTimeNanos, long finishedTimeNanos, boolean isRunning) {
        this.typeConverter = typeConverter;
        this.valueState = Coroutines.mutableStateOf(initialValue);
        AnimationVector velocity;
        if (initialVelocityVector != null) {
            velocity = ColorFilter3.copyOf(initialVelocityVector);
        } else {
            // With no velocity given, one is built by vectorizing the initial value and calling
            // reset() on the result, so the velocity vector comes from the same converter as the
            // value.
            velocity = (AnimationVector) ((Function1) typeConverter.vectorize).invoke(initialValue);
            velocity.reset();
        }
        this.velocityVector = velocity;
        this.lastFrameTimeNanos = lastFrameTimeNanos;
        this.finishedTimeNanos = finishedTimeNanos;
        this.isRunning = isRunning;
    }

    public AnimationState(WakeLockManager typeConverter, Object initialValue, AnimationVector initialVelocityVector, int flags) {
        // Bit 4 of flags discards the passed velocity, so the main constructor derives one from
        // the value instead; e.g. flags 4 ignores initialVelocityVector while flags 0 keeps it.
        this(typeConverter, initialValue, (flags & 4) != 0 ? null : initialVelocityVector, Long.MIN_VALUE, Long.MIN_VALUE, false);
    }

    public final Object getVelocity() {
        // The vector is converted on each call, so the result reflects any later assignment to
        // velocityVector.
        return ((Function1) this.typeConverter.unvectorize).invoke(this.velocityVector);
    }

    @Override
    public final Object getValue() {
        return this.valueState.getValue();
    }

    @Override
    public final String toString() {
        return "AnimationState(value=" + this.valueState.getValue() + ", velocity=" + this.getVelocity() + ", isRunning=" + this.isRunning + ", lastFrameTimeNanos=" + this.lastFrameTimeNanos + ", finishedTimeNanos=" + this.finishedTimeNanos + ')';
    }
}
