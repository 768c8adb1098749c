/*
 * Relays AudioTrack stream events to the listeners of the PlayerState held in host.tertiary: data
 * requests and tear-downs both send IllegalStateCall(11), and presentation end sends
 * IllegalStateCall(12), always with -1 as the first argument.
 */
package unnamed;

import android.media.AudioTrack;

public final class AudioTrackCallback extends AudioTrack.StreamEventCallback {
    public final MultiRoleHolder host;

    public AudioTrackCallback(MultiRoleHolder holder) {
        this.host = holder;
    }

    @Override
    public final void onDataRequest(AudioTrack audioTrack, int i) {
        ((PlayerState) this.host.tertiary).listeners.sendEvent(-1, new IllegalStateCall(11));
    }

    @Override
    public final void onPresentationEnded(AudioTrack audioTrack) {
        ((PlayerState) this.host.tertiary).listeners.sendEvent(-1, new IllegalStateCall(12));
    }

    @Override
    public final void onTearDown(AudioTrack audioTrack) {
        ((PlayerState) this.host.tertiary).listeners.sendEvent(-1, new IllegalStateCall(11));
    }
}
