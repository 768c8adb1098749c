/*
 * Shape constants: a full corner as the default, plus small and large corner sizes of 8 and 24.
 */
package unnamed;

public abstract class ShapeDefaults {
   public static final CornerShape DEFAULT_CORNER = CornerShape.CornerFull;
   public static final float SMALL_CORNER_SIZE;
   public static final float LARGE_CORNER_SIZE;

    static {
      SMALL_CORNER_SIZE = 8.0F;
      LARGE_CORNER_SIZE = 24.0F;
   }
}
