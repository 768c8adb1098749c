/*
 * Implements FrameRenderListener with an onFrameRendered that ignores every callback and all of
 * its arguments.
 */
package unnamed;

import android.media.MediaFormat;

public final class EmptyFrameListener implements FrameRenderListener {
    @Override
    public final void onFrameRendered(long presentationTimeUs, long releaseTimeNs, AudioTrackFormat format, MediaFormat mediaFormat) {
    }
}
