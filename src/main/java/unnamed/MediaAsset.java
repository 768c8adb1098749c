package unnamed;

import android.graphics.drawable.AnimationDrawable;

import com.apple.vienna.v4.interaction.presentation.components.MediaAssetView;

/**
 * Background media of the welcome screen: the frame animation shown behind the logo, and shown
 * in place of the video when the video cannot be played.
 */
public final class MediaAsset implements VideoErrorCallback {
    public AnimationDrawable drawable;

    @Override
    public void onVideoError(MediaAssetView assetView) {
        assetView.showAnimation(drawable);
    }
}
