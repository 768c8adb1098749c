package unnamed;

/**
 * Reports a tone volume change: the previous and the new value, or -1 for both on failure.
 */
public interface ToneVolumeCallback {
    void onChanged(int previousVolume, int newVolume);
}
