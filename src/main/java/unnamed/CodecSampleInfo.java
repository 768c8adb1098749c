/*
 * Mutable record of one media sample's flags, presentation time in microseconds, subsample counts
 * and MediaCodec crypto info.
 */
package unnamed;

import android.media.MediaCodec;

public final class CodecSampleInfo {
    public int flags;

    public long presentationTimeUs;

    public int numSubSamples;

    public int numBytesOfClearData;

    public MediaCodec.CryptoInfo cryptoInfo;
}
