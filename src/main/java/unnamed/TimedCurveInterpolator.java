/*
 * Interpolates between a start and an end value over a span that begins at startTimeUs. getValue
 * clamps elapsed time to the span, turns it into a fraction, eases that fraction and blends the
 * two endpoints. getVelocity differences two getValue samples, and getDurationUs reports the
 * absolute end time.
 */
package unnamed;

public final class TimedCurveInterpolator implements ValueAnimationSpec {
    /**
     * 0 makes getValue use fraction 1 at every time. Any other value scales by elapsed time.
     */
    public int mode;
    public Object easing;
    public long durationUs;
    public long startTimeUs;

    public TimedCurveInterpolator(int mode, AnimationCurve easing, long durationUs, long startTimeUs) {
        this.mode = mode;
        this.easing = easing;
        this.durationUs = durationUs;
        this.startTimeUs = startTimeUs;
    }

    @Override
    public float getVelocity(long currentTimeUs, float startValue, float endValue, float defaultValue) {
        long elapsedTimeUs = currentTimeUs - this.startTimeUs;
        // Clamped to the span as in getValue, so past the end the slope of the final step is
        // returned.
        if (elapsedTimeUs < 0) {
            elapsedTimeUs = 0;
        }
        if (elapsedTimeUs > this.durationUs) {
            elapsedTimeUs = this.durationUs;
        }
        // At or before the start, defaultValue is returned instead of a computed slope.
        if (elapsedTimeUs == 0) {
            return defaultValue;
        }
        // The times are nanoseconds: compares against the value one millisecond (1,000,000 ns)
        // earlier and scales the difference by 1000 to units per second. For example, 0.4 then 0.5
        // gives 100.
        long prevTimeUs = elapsedTimeUs - 1000000;
        float prevValue = getValue(this.startTimeUs + prevTimeUs, startValue, endValue, defaultValue);
        float currentValue = getValue(this.startTimeUs + elapsedTimeUs, startValue, endValue, defaultValue);
        return (currentValue - prevValue) * 1000;
    }

    @Override
    public long getDurationUs(float startValue, float endValue, float defaultValue) {
        // Returns start plus duration, an absolute end time rather than the length. For example,
        // start 500 and duration 1000 give 1500.
        return this.startTimeUs + this.durationUs;
    }

    @Override
    public float getValue(long currentTimeUs, float startValue, float endValue, float defaultVelocity) {
        long elapsedTimeUs = currentTimeUs - this.startTimeUs;
        long durationUs = this.durationUs;
        if (elapsedTimeUs < 0) {
            elapsedTimeUs = 0;
        }
        if (elapsedTimeUs > durationUs) {
            elapsedTimeUs = durationUs;
        }
        // Example with mode 1, duration 1000 and elapsed 250: x = 0.25. If the easing returns x
        // unchanged, start 0 and end 10 give 2.5.
        float x = this.mode == 0 ? 1f : (float) elapsedTimeUs / durationUs;
        // The field is declared as Object but must hold an Easing here.
        float easedX = ((Easing) this.easing).transform(x);
        // easedX 0 yields startValue and 1 yields endValue. Values outside 0 to 1 extrapolate past
        // the endpoints.
        return endValue * easedX + (1.0F - easedX) * startValue;
    }

    /**
     * Leaves mode 0, a null easing and zero times. These must be set before getValue can run.
     */
    public TimedCurveInterpolator() {
    }
}
