/*
 * Holds ShapeToken.CornerFull as the shared default corner shape.
 */
package unnamed;

public abstract class ShapeDefaults2 {

    public static final ShapeToken defaultCorner = ShapeToken.CornerFull;
}
