/*
 * Picks a scale factor and sample mode from the source and requested sizes, with a choosing the
 * rule. Mode 2 fits inside the target, 1 fills it, and 0 fits without upscaling by capping the
 * result of instance b at 1. The key g has f as its default, and f is the same instance as d.
 */
package unnamed;

public final class DownsampleStrategy {
  public final int a;

  public static final DownsampleStrategy b = new DownsampleStrategy(2);
  public static final DownsampleStrategy c = new DownsampleStrategy(0);
  public static final DownsampleStrategy d = new DownsampleStrategy(1);
  public static final DownsampleStrategy e = new DownsampleStrategy(3);
  public static final DownsampleStrategy f = d;
  public static final GlideKey g;
  public static final boolean h;

  static {
    g = GlideKey.of(f, "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy");
    h = true;
  }

  public DownsampleStrategy(int i) {
    this.a = i;
  }

  public final SampleMode a(
      int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
    switch (a) {
      case 2:
        // h is set true in the static block, so this returns QUALITY.
        return h ? SampleMode.QUALITY : SampleMode.MEMORY;
      case 0:
        float effectiveScaleFactor =
            b(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
        // A factor of exactly 1 means no scaling, so QUALITY is chosen; otherwise b decides.
        if (effectiveScaleFactor == 1.f) {
          return SampleMode.QUALITY;
        }
        return b.a(
            sourceWidth, sourceHeight, requestedWidth, requestedHeight);
      case 1:
        return SampleMode.QUALITY;
    }
    return SampleMode.QUALITY;
  }

  public final float b(
      int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
    switch (a) {
      case 2:
        if (h) {
          // Example: a 1000x800 source with a 500x500 target gives min(0.5, 0.625) = 0.5.
          return Math.min((float) requestedWidth / sourceWidth, (float) requestedHeight / sourceHeight);
        }
        // Example: 1000x800 to 300x300 gives max(2, 3) = 3, highestOneBit 2, factor 0.5. A target
        // larger than the source gives 0, hence 1.
        int maxIntegerFactor = Math.max(sourceHeight / requestedHeight, sourceWidth / requestedWidth);

        return maxIntegerFactor == 0
            ? 1f : 1f / Integer.highestOneBit(maxIntegerFactor);
      case 0:
        // Example: 200x100 to 400x400 gives min(1, 2) = 1, so nothing is upscaled.
        return Math.min(
            1F, b.b(sourceWidth, sourceHeight, requestedWidth, requestedHeight));
      case 1:
        float widthScaleFactor = (float) requestedWidth / sourceWidth;
        float heightScaleFactor = (float) requestedHeight / sourceHeight;
        // Example: 1000x800 to 500x500 gives max(0.5, 0.625) = 0.625.
        return Math.max(widthScaleFactor, heightScaleFactor);
    }

    return (float) 1;
  }
}
