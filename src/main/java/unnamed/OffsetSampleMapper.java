/*
 * Colour-space transform whose feed returns every value unchanged, so it applies an identity
 * mapping between source and destination.
 */
package unnamed;

public final class OffsetSampleMapper extends ColorSpaceTransform {
   public OffsetSampleMapper(ColorSpace2 source, ColorSpace2 destination, int intent) {
      super(source, destination, intent);
   }

   @Override
   public long feed(long value) {
      return value;
   }
}
