/*
 * Smooths the rate at which timestamps advance against a clock. Each update divides the change in
 * timestamp by the change in time, clamps the result to range, and blends it into smoothedValue.
 */
package unnamed;

import android.util.Range;

public final class SmoothingFilter {

    public double smoothedValue;
    public Range<Double> range = new Range<>(0.0, 1.0);
    public long previousTime = -9223372036854775807L;
    public long previousValue = -9223372036854775807L;

    public SmoothingFilter() {
        this.smoothedValue = range.getUpper();
    }

    public final void update(long timeNanos, long timestampNanos) {
        Assertions.require(timeNanos != -9223372036854775807L);
        Assertions.require(timestampNanos != -9223372036854775807L);

        double rate;
        if (previousTime != -9223372036854775807L &&
                previousValue != -9223372036854775807L &&
                timeNanos != previousTime) {
            rate = ((double)(timestampNanos - previousValue)) / ((double)(timeNanos - previousTime));
        } else {
            // When there is no usable earlier sample, or the two times are equal, the upper bound
            // is used as the rate.
            rate = range.getUpper();
        }

        // Exponential moving average of the clamped rate
        double clampedRate = range.clamp(rate);
        // With range [0, 1] and smoothedValue 1.0, a step of 1000 in time and 500 in timestamp
        // gives rate 0.5 and a new value of 0.8 + 0.1 = 0.9.
        this.smoothedValue = smoothedValue * 0.8f + clampedRate * 0.2f;
        this.previousTime = timeNanos;
        this.previousValue = timestampNanos;
    }

    public final void reset() {
        this.smoothedValue = range.getUpper();
        this.previousTime = -9223372036854775807L;
        this.previousValue = -9223372036854775807L;
    }

    public final void setPeriod(float period) {
        Assertions.require(period > 0.0f);
        // A period of 0.5 gives range [0, 2]; reset then restarts smoothing from that upper bound.
        this.range = new Range<>(0.0, 1.0 / period);
        reset();
    }
}
