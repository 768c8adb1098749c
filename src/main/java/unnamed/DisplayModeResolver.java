/*
 * Chooses what a media view shows from three observable flags. The fallback wins over everything,
 * video is shown only when both the video and its frame are ready, and the poster covers every
 * other case.
 */
package unnamed;

/**
 * Holds three MutableState flags (videoReady, videoFrameReady, fallbackActive)
 * and derives a MediaDisplayMode from them.
 */
public final class DisplayModeResolver {
    public MutableStateParcelable videoReady;
    public MutableStateParcelable videoFrameReady;
    public MutableStateParcelable fallbackActive;

    public final MediaDisplayMode resolveDisplayMode() {
        final boolean isFallback = (Boolean) fallbackActive.getValue();
        if (isFallback) return MediaDisplayMode.SHOW_FALLBACK;

        if ((Boolean) this.videoFrameReady.getValue() && (Boolean) this.videoReady.getValue()) {
            return MediaDisplayMode.SHOW_VIDEO;
        }
        return MediaDisplayMode.SHOW_POSTER;
    }

    public final void setVideoFrameReady(boolean ready) {
        videoFrameReady.setValue(ready);
    }

}
