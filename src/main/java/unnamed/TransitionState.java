/*
 * Holds observable transition state named by a string: snapshot states for visibility, enabled,
 * progress, elapsed time and scale, plus two labeled tracks and four time fields.
 */
package unnamed;

public final class TransitionState {
    public final ParcelableSnapshotMutableState visible = Coroutines.mutableStateOf(Boolean.TRUE);
    public final ParcelableSnapshotMutableState enabled = Coroutines.mutableStateOf(Boolean.FALSE);
    public final ParcelableSnapshotMutableFloatState progress = new ParcelableSnapshotMutableFloatState(0.0f);
    public final ParcelableSnapshotMutableLongState elapsed = new ParcelableSnapshotMutableLongState(0L);
    public final ParcelableSnapshotMutableFloatState scale = new ParcelableSnapshotMutableFloatState(1.0f);
    public final LabeledValue sourceTrack;
    public final LabeledValue targetTrack;
    public long sourceTime;
    public long targetTime;
    public long lastUpdate;
    public long lastFrame;

    public TransitionState(String str) {
        // Labels are built by appending to the given name: "fade" gives "fade source" and "fade
        // target".
        this.sourceTrack = AppFlags.labeled(str.concat(" source"));
        this.targetTrack = AppFlags.labeled(str.concat(" target"));
        this.sourceTime = -1L;
        this.targetTime = -1L;
        this.lastUpdate = -1L;
        this.lastFrame = -1L;
    }
}
