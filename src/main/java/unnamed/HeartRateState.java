package unnamed;

/**
 * Whether the next heart-rate activating notice is swallowed: BeatsDeviceStateHandler clears it
 * after skipping exactly one notice.
 */
public final class HeartRateState {
    public static volatile boolean suppressNext;

    private HeartRateState() {
    }
}
