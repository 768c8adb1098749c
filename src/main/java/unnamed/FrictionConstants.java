/*
 * Holds one exponent, ln(0.78)/ln(0.9), which is about 2.358.
 */
package unnamed;

public abstract class FrictionConstants {
  public static final float FRICTION_EXPONENT;

  static {
    double log = Math.log(0.78 );
    double log2 = Math.log(0.9 );
    FRICTION_EXPONENT = (float) (log / log2);
  }
}
