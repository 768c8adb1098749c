package unnamed;

import com.apple.beats.BeatsClient;

/**
 * Told when the amplify partner mode changes.
 */
public interface AmplifyListener {
    void onAmplifyModeChanged(BeatsClient.TwsMode mode);
}
