/*
 * Samples an animation state at a play time given in nanoseconds. Once isFinishedAt reports the
 * end, both getters return the stored final vector or cached value. Before that, getVectorAt hands
 * the work to holder.computeVector. getValueAt builds each component itself from a fling that
 * ExponentialDecayCalculator computes from the endVector component. The components go into a
 * scratch vector kept in holder.slot and shared by every call, and source.wakeLock, cast to
 * Callback, turns that vector into the returned value. isEnded always returns false, so the end is
 * known only through isFinishedAt.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class KeyframeSampler implements TimelineSource2 {
    public Object initialValue;
    public Object cachedValue;
    public WakeLockHolder source;
    public long duration;
    public ValueVector startVector;
    public ValueVector endVector;
    public ValueVector finalVector;
    public TransitionContext holder;

    @Override
    public final boolean isEnded() {
        return false;
    }

    @Override
    public final long getDuration() {
        return this.duration;
    }

    @Override
    public final WakeLockHolder getSource() {
        return this.source;
    }

    @Override
    public final ValueVector getVectorAt(long playTime) {
        if (isFinishedAt(playTime)) {
            return this.finalVector;
        } else {
            return this.holder.computeVector(playTime, this.startVector, this.endVector);
        }
    }

    @Override
    public final Object getValueAt(long playTime) {
        if (isFinishedAt(playTime)) {
            return this.cachedValue;
        }
        Callback callback = (Callback) this.source.wakeLock;
        TransitionContext impl = this.holder;
        ValueVector initialVector = this.startVector;
        ValueVector exponentialVector = this.endVector;
        // The scratch vector is created lazily from startVector and then reused, so each call
        // overwrites the vector that the previous call handed to the callback.
        if ((ValueVector) impl.slot == null) {
            impl.slot = initialVector.newInstance();
        }
        ValueVector result = (ValueVector) impl.slot;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("valueVector");
            throw null;
        }
        int n = result.getSize();
        int i2 = 0;
        ValueVector current;
        while (true) {
            current = (ValueVector) impl.slot;
            if (i2 >= n) {
                break;
            }
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("valueVector");
                throw null;
            }
            ServiceAdapter bVar = (ServiceAdapter) impl.adapter;
            float start = initialVector.get(i2);
            float targetValue = exponentialVector.get(i2);
            // Integer division drops the sub-millisecond part: 16,666,667 ns becomes 16 ms.
            long millis = playTime / 1000000L;
            FlingResult fling = ((ExponentialDecayCalculator) bVar.target).computeFling(targetValue);
            long flingDuration = fling.duration;
            // For example, 150 ms into a 300 ms fling gives 0.5. A fling with zero or negative
            // duration uses 1.0, so the spline is read at its end.
            float fraction = flingDuration > 0L ? (float) millis / flingDuration : 1.0F;
            float distance = fling.distance;
            // The offset takes its direction from the sign of the fling's initial velocity. With
            // start 10, distance 40, negative velocity and coefficient 0.5, the component becomes
            // 10 - 20 = -10.
            current.set(i2, Math.signum(fling.initialVelocity) * distance * FlingSpline.evaluate(fraction).distanceCoefficient + start);
            i2++;
        }
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("valueVector");
            throw null;
        }
        Object obj = callback.a(current);
        return obj;
    }

    @Override
    public final Object getCachedValue() {
        return this.cachedValue;
    }
}
