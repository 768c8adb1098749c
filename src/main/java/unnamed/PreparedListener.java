package unnamed;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.apple.vienna.v4.interaction.presentation.components.MediaAssetView;

/** Starts MediaAssetView's background video once it is prepared, looping it. */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public VideoView videoView;
    public MediaAssetView assetView;

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
        videoView.start();
    }
}
