/*
 * Estimates seek positions in an Ogg stream by assuming bytes grow in proportion to granules
 * between the seeker's start and end positions. It also derives the duration from the total
 * granule count and the sample rate. Both methods read their inputs through owner, so owner must
 * be set before either is called.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.math.BigInteger;

public final class LinearSeekMap implements FrameSource {

  public OggPageSeeker owner;

  @Override
  public final boolean isReady() {
    return true;
  }

  @Override
  public final SeekPoints frameAt(long timeUs) {
    OggPageSeeker seeker = owner;
    int seekBackOffset = 30000;

    // Interpolates the byte position linearly from the target granule.
    OggStreamReader streamReader = seeker.streamReader;
    long sampleRate = streamReader.sampleRate;
    long currentGranule = sampleRate * timeUs / 1000000L;
    long streamStart = seeker.startPosition;
    // BigInteger holds granule times byte length, because that product can go beyond the long
    // range.
    BigInteger granuleBig = BigInteger.valueOf(currentGranule);
    long streamEnd = seeker.endPosition;
    BigInteger streamLengthBig = BigInteger.valueOf(streamEnd - streamStart);
    BigInteger numBig = granuleBig.multiply(streamLengthBig);
    BigInteger totalBig = BigInteger.valueOf(seeker.totalGranules);
    BigInteger ratioBig = numBig.divide(totalBig);
    // Example: a rate of 48000 and a timeUs of 2000000 give granule 96000. With 1000000 bytes and
    // 960000 total granules the ratio is 100000, so the result is start + 100000 - 30000, which
    // constrain then keeps within start to end - 1.
    long nextPosition = ratioBig.longValue() + streamStart - ((long) seekBackOffset);
    nextPosition = LocaleUtils.constrain(nextPosition, seeker.startPosition, streamEnd - ((long) 1));

    SeekPoint seekPoint = new SeekPoint(timeUs, nextPosition);
    SeekPoints seekPoints = new SeekPoints();
    seekPoints.first = seekPoint;
    seekPoints.second = seekPoint;
    VarHandle.storeStoreFence();
    return seekPoints;
  }

  @Override
  public final long getDuration() {
    OggPageSeeker seeker = owner;
    OggStreamReader streamReader = seeker.streamReader;
    long durationUs = seeker.totalGranules * 1000000L / streamReader.sampleRate;
    return durationUs;
  }
}
