/*
 * Plain mutable holder with no behavior: format callbacks, duration, three lifecycle flags, a
 * track group and a source.
 */
package unnamed;

public final class SessionState2 {
    public StreamCallbacks format;
    public long durationUs;
    public boolean enabled;
    public boolean prepared;
    public boolean released;
    public TrackGroupData trackGroup;
    public SourceData source;
}
