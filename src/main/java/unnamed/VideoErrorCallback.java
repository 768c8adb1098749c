package unnamed;

import com.apple.vienna.v4.interaction.presentation.components.MediaAssetView;

/** Told when MediaAssetView's video cannot be played. */
public interface VideoErrorCallback {
    void onVideoError(MediaAssetView assetView);
}
