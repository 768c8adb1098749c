/*
 * Plain mutable holder of media parser track, format, DRM and playback-position state. The
 * constructor sets nothing, so every field starts at the Java default of null, false or zero.
 */
package unnamed;

import android.util.SparseArray;

public final class MediaParserState {
    public SparseArray tracks;
    public SparseArray formats;
    public DrmInitInfo drmInit;
    public boolean enabled;
    public SampleSink track;
    public SampleFormat nextFormat;
    public SampleFormat currentFormat;
    public int index;
    public long lastSample;
    public boolean released;
    public boolean paused;
    public int state;
    public boolean active;
    public boolean seekPending;
    public boolean eos;
    public byte[] pendingData;
    public long position;
    public long timestamp;
    public long duration;

    public MediaParserState() {
    }
}
