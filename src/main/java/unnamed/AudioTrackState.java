/*
 * Mutable bookkeeping for one AudioTrack: frame and position counters, latency, and an
 * AudioTimestamp with a boolean flag beside it.
 */
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTrackState {
    public AudioTrack audioTrack;
    public long bufferedFrames;
    public long lastPosition;
    public long latency;
    public long startPosition;
    public boolean timestampReceived;
    public AudioTimestamp timestamp;
}
