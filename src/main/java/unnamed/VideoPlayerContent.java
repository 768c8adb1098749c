/*
 * Two-argument callback that passes its captured player, uri, size, autoplay flag, position and
 * volume to VideoPlayerComposables.videoPlayer along with the composer from the first argument,
 * then returns Unit.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.exoplayer.ExoPlayer;
import kotlin.Unit;

public final class VideoPlayerContent implements Lambda2 {
    public ExoPlayer player;
    public Uri uri;
    public int width;
    public int height;
    public boolean autoPlay;
    public long positionMs;
    public float volume;
    public int changed;

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ExoPlayer player = this.player;
        Uri uri = this.uri;
        int width = this.width;
        int height = this.height;
        boolean autoPlay = this.autoPlay;
        long positionMs = this.positionMs;
        float volume = this.volume;
        int changed = this.changed;
        Composer2 composer = (Composer2) composerObj;
        ((Integer) changedObj).getClass();
        // The second argument must be an Integer but its value is unused. The stored flags get
        // their low bit forced on, so 6 becomes 7.
        int $changed = Checks.changedFlags(changed | 1);

        VideoPlayerComposables.videoPlayer(player, uri, width, height, autoPlay, positionMs, volume, composer, $changed);

        return Unit.INSTANCE;
    }
}
