package unnamed;

/**
 * Mutable holder for two scale factors, a maximum scale and a start time.
 */
public final class ZoomState {
    /**
     * Scale 1 means unscaled; maxScale caps zoom at 8.
     */
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float maxScale = 8.0f;
    public long startTime;

    public ZoomState() {
        this.startTime = ZoomDefaults.DEFAULT_START_TIME;
    }
}
