package unnamed;

/**
 * Told when the heart-rate sensor changes state.
 */
public interface HeartRateSensorListener {
    void onStateChanged(int state);
}
