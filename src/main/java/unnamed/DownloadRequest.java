package unnamed;

import com.apple.vienna.v4.interaction.presentation.components.BeatsImageView;

import java.io.File;

import kotlin.jvm.internal.Ref;

/**
 * A BeatsImageView's wait for its image file: when the download manager reports, the downloading
 * flag for the file is cleared and the downloaded image (or else the fallback one) replaces the
 * default picture.
 */
public final class DownloadRequest implements DownloadCallback {
    public AppContainer container;
    public String fileName;
    public Ref.ObjectRef remoteTarget;
    public String remoteUrl;
    public FileDownloadManager downloadManager;
    public BeatsImageView imageView;
    public boolean useAnimation;
    public float blurRadius;
    public EarSide earSide;
    public Ref.ObjectRef fallbackTarget;
    public String fallbackUrl;

    @Override
    public void onResult(boolean result) {
        container.preferences.edit().putBoolean("key_is_downloading_default_beats_image".concat(fileName), false).apply();
        for (Ref.ObjectRef target : new Ref.ObjectRef[] {remoteTarget, fallbackTarget}) {
            File file = (File) target.element;
            if (file != null && file.exists() && file.length() > 0) {
                ImageLoaderUtils.loadFileInto(imageView.getContext(), file, imageView, useAnimation, earSide);
                return;
            }
        }
    }
}
