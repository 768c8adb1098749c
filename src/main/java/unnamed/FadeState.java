/*
 * Maps a time value to an alpha using fade-in and fade-out settings held in public fields.
 */
package unnamed;

public final class FadeState {
    public long startTime;
    public int fadeInDurationMs;
    public long fadeOutStart;
    public int fadeOutDurationMs;
    public float currentAlpha;
    public float initialAlpha;
    public float targetAlpha;
    public long lastUpdate;
    public int fadeOutDurationMsLong;

    public FadeState() {
    }

    /**
     * Before startTime the result is 0. Once a non-negative fadeOutStart is reached it is 1 -
     * target + target * progress: target 0.4, fadeOutStart 1000, duration 500 and delay 1250 give
     * 0.6 + 0.2 = 0.8. Otherwise it is half the fade-in progress, so startTime 0, fadeInDurationMs
     * 200 and delay 100 give 0.25, and the fade-in never exceeds 0.5. A negative fadeOutStart
     * disables the fade-out branch.
     */
    public final float alphaAt(long delay) {
        if (delay < this.startTime) {
            return 0.0F;
        } else if (this.fadeOutStart >= 0L && delay >= this.fadeOutStart) {
            float target = this.targetAlpha;
            float interpolated = 1.0F - target + target * MathUtils.clamp((float)(delay - this.fadeOutStart) / (float)this.fadeOutDurationMsLong, 0.0F, 1.0F);
            return interpolated;
        } else {
            return 0.5F * MathUtils.clamp((float)(delay - this.startTime) / (float)this.fadeInDurationMs, 0.0F, 1.0F);
        }
    }
}
