package unnamed;

import android.media.MediaPlayer;

import com.apple.vienna.v4.interaction.presentation.components.MediaAssetView;

/** Hands a video playback error of MediaAssetView to its callback; the error counts as handled. */
public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public VideoErrorCallback callback;
    public MediaAssetView assetView;

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (callback != null) {
            callback.onVideoError(assetView);
        }
        return true;
    }
}
