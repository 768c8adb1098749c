package unnamed;

import com.apple.beats.BeatsClient;

/**
 * Told when the stereo partner mode changes.
 */
public interface StereoListener {
    void onStereoModeChanged(BeatsClient.TwsMode mode);
}
