/*
 * Callback that casts the delivered value to PlayerListener and calls one of its methods with
 * fields read from source at delivery time, picked by kind; source must be set before deliver
 * runs.
 */
package unnamed;

/*
 * Passes one part of the source state to a listener, chosen by kind.
 */
public final class StateApplier implements ResultCallback3 {

    public final int kind;
    public eh3 source;

    public StateApplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final void deliver(Object value) {
        PlayerListener listener = (PlayerListener) value;

        switch (this.kind) {
            case 0: {
                boolean isLoading = this.source.g;
                // Only this branch null-checks the listener explicitly with getClass.
                listener.getClass();
                listener.onLoadingChanged(this.source.g);
                break;
            }
            case 1: {
                boolean playbackEnded = this.source.l;
                // Kind 1 passes e and l together; kind 2 passes e alone.
                listener.notifyPlayerState(this.source.e, playbackEnded);
                break;
            }
            case 2:
                listener.onPlaybackStateChanged(this.source.e);
                break;
            case 3: {
                boolean playbackEnded = this.source.l;
                listener.notifyPlayWhenReady(this.source.m, playbackEnded);
                break;
            }
            case 4:
                listener.onPlaybackSuppressionReasonChanged(this.source.n);
                break;
            case 5:
                // Calls the method l(), a different member from the field l read by kinds 1 and 3.
                boolean isPlaying = this.source.l();
                listener.onIsPlayingChanged(isPlaying);
                break;
            case 6:
                listener.onPlaybackParametersChanged(this.source.o);
                break;
            case 7:
                listener.onPlayerError(this.source.f);
                break;
            case 8: {
                listener.onPlaybackErrorChanged(this.source.f);
                break;
            }
            default: {
                // Every kind other than 0 to 8 lands here; source.i.j must hold a
                // TrackSelectionInfo or the cast throws ClassCastException.
                Object trackSelectionInfo = this.source.i.j;
                listener.onTrackSelectionChanged((TrackSelectionInfo) trackSelectionInfo);
                break;
            }
        }
    }
}
